/*
 * Renders page text holding basket tags through the started host and checks the HTML that the
 * extension's JSPs produce. Each test gets a new Visiteur, and so a new session with empty session
 * baskets. Where a tag needs a logged-in user or existing items, the test first logs in or adds
 * items through the REST actions, in that same session.
 */
package com.ixtevo.panier;

import static org.assertj.core.api.Assertions.assertThat;

import hote.HoteCms;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;

/**
 * Les tags du panier rendus dans une page du programme démarré, par les JSP de l'extension.
 */
@SpringBootTest(classes = HoteCms.class, webEnvironment = WebEnvironment.RANDOM_PORT)
class PanierTagsTest {

    @LocalServerPort
    private int port;

    private Visiteur visiteur;

    @BeforeEach
    void visiteur() {
        visiteur = new Visiteur(port);
    }

    @Test
    void leTagDAjoutRendLeFormulaireDAjoutDeLaFiche() throws Exception {
        String page = visiteur.page("[panier_ajout;TYPE_PANIER=commande;ID_META=3]");

        assertThat(page).contains("class=\"panier-ajout\"", "action=\"/panier/ajouter\"",
                "name=\"type\" value=\"commande\"", "name=\"idMeta\" value=\"3\"");
    }

    @Test
    void leTagDAjoutNeRendRienPourUnPanierInactifNiPourUnPanierEnBaseSansUtilisateur() throws Exception {
        // The wrapping <, | and > show that both tags render the empty string: archive is
        // inactive, and favoris needs a logged-in user.
        assertThat(visiteur.page("<[panier_ajout;TYPE_PANIER=archive;ID_META=3]|[panier_ajout;TYPE_PANIER=favoris;ID_META=3]>"))
                .isEqualTo("<|>");
    }

    @Test
    void leTagDAjoutRendLeRetraitQuandUnPanierNonQuantifiableContientLaFiche() throws Exception {
        // connecte returns the same Visiteur, so the page request below shares the logged-in
        // session that added the fiche; favoris, which is not quantifiable, then offers removal of
        // that item instead of adding it.
        long idFiche = visiteur.connecte().ajoute("favoris", 1);

        assertThat(visiteur.page("[panier_ajout;TYPE_PANIER=favoris;ID_META=1]"))
                .contains("class=\"panier-suppression\"", "action=\"/panier/supprimer\"", "name=\"idFiche\" value=\"" + idFiche + "\"")
                .doesNotContain("panier-ajout");
    }

    @Test
    void leTagDAjoutSansFichePrendLaFicheCouranteDeLaPage() throws Exception {
        // Without ID_META the tag takes idMeta from the page request's own parameters, here 2.
        assertThat(visiteur.page("[panier_ajout;TYPE_PANIER=commande]", "idMeta", "2")).contains("name=\"idMeta\" value=\"2\"");
    }

    @Test
    void leTagDeListeRendLesFichesDansLeurOrdreAvecLeurNombre() throws Exception {
        long premiere = visiteur.ajoute("commande", 1);
        long seconde = visiteur.ajoute("commande", 2);
        long troisieme = visiteur.ajoute("commande", 3);
        // Ajoutée de nouveau, la première passe en fin de session : hors ordre donné, les fiches vont par identifiant.
        visiteur.ajoute("commande", 1);
        // Only troisieme is named, so it comes first and the other two follow by id: troisieme,
        // premiere, seconde.
        visiteur.post("/panier/changerOrdre", "type", "commande", "fichesOrdonnees", String.valueOf(troisieme));

        String page = visiteur.page("[panier_liste;TYPE_PANIER=commande]");
        List<Long> ordre = new ArrayList<>();
        // Collects item ids in the order they appear in the rendered list.
        Matcher fiche = Pattern.compile("data-id=\"(\\d+)\"").matcher(page);
        while (fiche.find()) {
            ordre.add(Long.valueOf(fiche.group(1)));
        }
        assertThat(ordre).containsExactly(troisieme, premiere, seconde);
        // Fiche 1 has quantity 2 after the second add, so the count is 2 + 1 + 1 = 4, a sum of
        // quantities.
        assertThat(page).contains("Visite du campus x <span class=\"panier-quantite\">2</span>",
                "<span class=\"panier-nombre\">4</span>");
    }

    @Test
    void leTagDeListeRendLeMessageDuPanierVide() throws Exception {
        // A fresh session has an empty commande, which gives the empty message and a count of 0.
        assertThat(visiteur.page("[panier_liste;TYPE_PANIER=commande]"))
                .contains("Votre panier est vide.", "<span class=\"panier-nombre\">0</span>");
    }

    @Test
    void lesLibellesPrennentLeMessageDuTypeDePanierSinonLeMessageGeneral() throws Exception {
        // Logging in lets the favoris tag render at all; favoris then shows its own label, while
        // commande falls back to the general one.
        visiteur.connecte();

        assertThat(visiteur.page("[panier_ajout;TYPE_PANIER=favoris;ID_META=4]")).contains("Ajouter aux favoris");
        assertThat(visiteur.page("[panier_ajout;TYPE_PANIER=commande;ID_META=4]")).contains("Ajouter au panier");
    }
}
