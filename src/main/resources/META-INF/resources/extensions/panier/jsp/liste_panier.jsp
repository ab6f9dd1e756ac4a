<%@ page pageEncoding="UTF-8" import="com.ixtevo.panier.dto.FichePanierDto, com.ixtevo.panier.dto.PanierTagVueDto, com.ixtevo.panier.util.PanierMessageUtil, org.apache.commons.text.StringEscapeUtils" %><%--
    Tag de liste du panier : ses fiches dans leur ordre, chacune avec son formulaire de retrait, et leur nombre.
--%><%
    PanierTagVueDto panier = (PanierTagVueDto) request.getAttribute("panierBean");
    String type = panier.getTypePanier();
    String urlSuppression = request.getContextPath() + panier.getUrlPanier() + panier.getUrlPanierSuppression();
%><div class="panier panier-<%= type %>">
<h2><%= PanierMessageUtil.getMessageByTypePanier(PanierMessageUtil.PANIER_CONTENU_TITRE, type) %> (<span class="panier-nombre"><%= panier.getNbFichesPanier() %></span>)</h2><%
    if (panier.getFichesPanier().isEmpty()) { %>
<p><%= PanierMessageUtil.getMessageByTypePanier(PanierMessageUtil.PANIER_CONTENU_VIDE, type) %></p><%
    }
    for (FichePanierDto fiche : panier.getFichesPanier()) { %>
<div class="panier-fiche" data-id="<%= fiche.getId() %>"><%= StringEscapeUtils.escapeHtml4(fiche.getTitre()) %><%
        if (panier.isPanierQuantifiable()) { %> x <span class="panier-quantite"><%= fiche.getQuantite() %></span><% } %>
    <form method="post" action="<%= urlSuppression %>">
        <input type="hidden" name="type" value="<%= type %>">
        <input type="hidden" name="idFiche" value="<%= fiche.getId() %>">
        <button type="submit"><%= PanierMessageUtil.getMessageByTypePanier(PanierMessageUtil.PANIER_BOUTON_SUPPRESSION, type) %></button>
    </form>
</div><%
    } %>
</div>
