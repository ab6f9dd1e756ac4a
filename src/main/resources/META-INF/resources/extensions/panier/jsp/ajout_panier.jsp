<%@ page pageEncoding="UTF-8" import="com.ixtevo.panier.dto.PanierTagAjoutDto, com.ixtevo.panier.util.PanierMessageUtil, org.apache.commons.text.StringEscapeUtils" %><%--
    Tag d'ajout au panier : le formulaire d'ajout de la fiche, ou celui de son retrait quand un panier non quantifiable la contient.
--%><%
    PanierTagAjoutDto panier = (PanierTagAjoutDto) request.getAttribute("panierBean");
    String type = panier.getTypePanier();
    String urlPanier = request.getContextPath() + panier.getUrlPanier();
    if (panier.isFicheDansPanier()) {
%><form class="panier-suppression" method="post" action="<%= urlPanier + panier.getUrlPanierSuppression() %>">
    <input type="hidden" name="type" value="<%= type %>">
    <input type="hidden" name="idFiche" value="<%= panier.getIdFichePanierCourante() %>">
    <button type="submit"><%= PanierMessageUtil.getMessageByTypePanier(PanierMessageUtil.PANIER_BOUTON_SUPPRESSION, type) %></button>
</form><%
    } else {
%><form class="panier-ajout" method="post" action="<%= urlPanier + panier.getUrlPanierAjout() %>">
    <input type="hidden" name="type" value="<%= type %>">
    <input type="hidden" name="idMeta" value="<%= panier.getFichePanierDto().getIdMeta() %>"><%
        if (panier.isModale()) { %>
    <label><%= PanierMessageUtil.getMessageByTypePanier(PanierMessageUtil.PANIER_MODALE_LABEL, type) %>
        <input type="text" name="titreFiche" value="<%= StringEscapeUtils.escapeHtml4(panier.getFichePanierDto().getTitre()) %>"></label><%
        } %>
    <button type="submit"><%= PanierMessageUtil.getMessageByTypePanier(PanierMessageUtil.PANIER_BOUTON_AJOUT, type) %></button>
</form><%
    }
%>
