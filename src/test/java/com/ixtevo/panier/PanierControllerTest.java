/*
 * Exercises the basket's REST actions over real HTTP against the started host on a random port,
 * through Visiteur clients that each keep their own cookie session. Each test asserts the JSON
 * fields of a success or the codeRetour of a refusal. The codes seen are 1 for a duplicate, 2 for
 * an unknown item, 3 for bad parameters, 4 for a full basket, 5 when not logged in, 7 for a
 * missing basket, 8 for an item outside the caller's basket, and 9 for an action the type does not
 * allow. The last test checks the configured services instead of HTTP.
 */
package com.ixtevo.panier;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.service.impl.ServicePanierBDDImpl;
import com.ixtevo.panier.service.impl.ServicePanierSessionImpl;

import hote.HoteCms;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;

/**
 * Les actions REST du panier sur le programme démarré (CMS de substitution, MariaDB) : "favoris" est en base,
 * non quantifiable, de trois fiches au plus et renommable ; "commande" est en session, quantifiable et réordonnable ;
 * "archive" est en session et inactif.
 */
@SpringBootTest(classes = HoteCms.class, webEnvironment = WebEnvironment.RANDOM_PORT)
class PanierControllerTest {

    @LocalServerPort
    private int port;

    /**
     * Spring fills this with every ServicePanier bean keyed by bean name, so the key check in the
     * last test relies on the beans being named after the basket types.
     */
    @Autowired
    private Map<String, ServicePanier> panierServices;

    private Visiteur visiteur;

    private Visiteur connecte;

    /**
     * Runs before each test with new HttpClients, hence new sessions and, for connecte, a new user
     * whose database baskets are empty.
     */
    @BeforeEach
    void visiteurs() throws Exception {
        visiteur = new Visiteur(port);
        connecte = new Visiteur(port).connecte();
    }

    @Test
    void ajouteUneFicheAvecSonTitreEtSonUrl() throws Exception {
        // An empty titreFiche falls back to the fiche's own title, here for idMeta 1; the second
        // call shows that a given title is kept.
        JsonNode reponse = connecte.json("/panier/ajouter", "type", "favoris", "idMeta", "1", "titreFiche", "");

        assertThat(reponse.get("idPanier").asLong()).isPositive();
        assertThat(reponse.get("titre").asText()).isEqualTo("Visite du campus");
        assertThat(reponse.get("urlFiche").asText()).endsWith("/page?idMeta=1");
        assertThat(reponse.get("nbItem").asInt()).isEqualTo(1);
        assertThat(connecte.json("/panier/ajouter", "type", "favoris", "idMeta", "2", "titreFiche", "Ma fiche")
                .get("titre").asText()).isEqualTo("Ma fiche");
    }

    @Test
    void unPanierQuantifiableCompteLaQuantiteEtUnAutreRefuseLeDoublon() throws Exception {
        // Adding idMeta 1 twice to commande raises one item's quantity to 2 rather than making two
        // items; nbItem then counts quantities, giving 2.
        visiteur.ajoute("commande", 1);
        JsonNode reponse = visiteur.json("/panier/ajouter", "type", "commande", "idMeta", "1");
        assertThat(reponse.get("quantite").asInt()).isEqualTo(2);
        assertThat(reponse.get("updateQuantite").asBoolean()).isTrue();
        assertThat(reponse.get("nbItem").asInt()).isEqualTo(2);

        // favoris is not quantifiable, so the same fiche is refused with code 1.
        connecte.ajoute("favoris", 1);
        assertThat(connecte.erreur("/panier/ajouter", "type", "favoris", "idMeta", "1")).isEqualTo(1);
    }

    @Test
    void unPanierPleinRefuseLAjout() throws Exception {
        // Three fiches fill favoris, whose taille is 3, so the fourth gets code 4.
        for (long idMeta = 1; idMeta <= 3; idMeta++) {
            connecte.ajoute("favoris", idMeta);
        }
        assertThat(connecte.erreur("/panier/ajouter", "type", "favoris", "idMeta", "4")).isEqualTo(4);
    }

    @Test
    void unPanierEnBaseDemandeUnUtilisateurConnecte() throws Exception {
        // visiteur never logged in and favoris is stored in the database, so the add is refused
        // with code 5 and this message.
        JsonNode erreur = visiteur.json("/panier/ajouter", "type", "favoris", "idMeta", "1");

        assertThat(erreur.get("codeRetour").asInt()).isEqualTo(5);
        assertThat(erreur.get("msgRetour").asText()).isEqualTo("Vous devez être connecté pour utiliser ce panier.");
    }

    @Test
    void retireUneFicheEnBaissantSaQuantitePuisEnLaSupprimant() throws Exception {
        // Both adds hit the same item, so idFiche is that item at quantity 2; the first removal
        // lowers it to 1 and the second deletes it.
        visiteur.ajoute("commande", 2);
        long idFiche = visiteur.ajoute("commande", 2);

        JsonNode reponse = visiteur.json("/panier/supprimer", "type", "commande", "idFiche", String.valueOf(idFiche));
        assertThat(reponse.get("quantite").asInt()).isEqualTo(1);
        assertThat(reponse.get("updateQuantite").asBoolean()).isTrue();
        reponse = visiteur.json("/panier/supprimer", "type", "commande", "idFiche", String.valueOf(idFiche));
        assertThat(reponse.get("updateQuantite").asBoolean()).isFalse();
        assertThat(reponse.get("nbItem").asInt()).isZero();

        // Without quantities, favoris drops the item in a single removal.
        long idFavori = connecte.ajoute("favoris", 3);
        assertThat(connecte.json("/panier/supprimer", "type", "favoris", "idFiche", String.valueOf(idFavori))
                .get("nbItem").asInt()).isZero();
    }

    @Test
    void refuseDeRetirerLaFicheDUnAutreUtilisateurOuDUnAutrePanier() throws Exception {
        long idFavori = connecte.ajoute("favoris", 1);
        // A second logged-in user with its own code cannot remove the first user's item: code 8.
        Visiteur autre = new Visiteur(port).connecte();
        assertThat(autre.erreur("/panier/supprimer", "type", "favoris", "idFiche", String.valueOf(idFavori))).isEqualTo(8);

        // An item of commande sent as an archive item is refused with code 8 too.
        long idFiche = visiteur.ajoute("commande", 1);
        assertThat(visiteur.erreur("/panier/supprimer", "type", "archive", "idFiche", String.valueOf(idFiche))).isEqualTo(8);
    }

    @Test
    void changeLOrdreSeulementAvecLeDragAndDropEtDesFichesConnues() throws Exception {
        long premiere = visiteur.ajoute("commande", 1);
        long seconde = visiteur.ajoute("commande", 2);

        // Reordering commande with both known ids gives status 200; a list naming the unknown id 0
        // gets code 2.
        assertThat(visiteur.post("/panier/changerOrdre", "type", "commande", "fichesOrdonnees", seconde + "," + premiere)
                .statusCode()).isEqualTo(200);
        assertThat(visiteur.erreur("/panier/changerOrdre", "type", "commande", "fichesOrdonnees", "0")).isEqualTo(2);
        // favoris has dragAndDrop off, as the last test checks, so its reordering is refused with
        // code 9.
        assertThat(connecte.erreur("/panier/changerOrdre", "type", "favoris", "fichesOrdonnees", "1")).isEqualTo(9);
    }

    @Test
    void renommeUneFicheSeulementAvecLaModaleEtDansSonPanier() throws Exception {
        String idFiche = String.valueOf(connecte.ajoute("favoris", 1));

        assertThat(connecte.json("/panier/renommer", "type", "favoris", "idFiche", idFiche, "titreFiche", "À relire")
                .get("titre").asText()).isEqualTo("À relire");
        Visiteur autre = new Visiteur(port).connecte();
        autre.ajoute("favoris", 2);
        // Even with a favori of its own, autre cannot rename the first user's item: code 8.
        assertThat(autre.erreur("/panier/renommer", "type", "favoris", "idFiche", idFiche, "titreFiche", "Autre")).isEqualTo(8);
        // Renaming in commande is refused with code 9.
        assertThat(visiteur.erreur("/panier/renommer", "type", "commande", "idFiche", "1", "titreFiche", "X")).isEqualTo(9);
    }

    @Test
    void uneErreurDuPanierRevientEnJsonAvecLeStatut500() throws Exception {
        // idMeta "abc" is not a number, so the error comes back as status 500 with a JSON body
        // holding only code 3 and its message.
        HttpResponse<String> reponse = visiteur.post("/panier/ajouter", "type", "commande", "idMeta", "abc");

        assertThat(reponse.statusCode()).isEqualTo(500);
        assertThat(reponse.headers().firstValue("Content-Type")).hasValueSatisfying(type -> assertThat(type).startsWith("application/json"));
        assertThat(reponse.body()).isEqualTo("{\"codeRetour\":3,\"msgRetour\":\"Les paramètres envoyés sont incorrects\"}");
    }

    @Test
    void laSessionQuiCommenceContientLesPaniersEnSessionActifs() throws Exception {
        // Le panier existe dès la première requête : la fiche inconnue est refusée (2), pas le panier (7).
        assertThat(visiteur.erreur("/panier/changerOrdre", "type", "commande", "fichesOrdonnees", "0")).isEqualTo(2);
        // archive is inactive, so no archive basket was put in the session: code 7 instead of 2.
        assertThat(visiteur.erreur("/panier/changerOrdre", "type", "archive", "fichesOrdonnees", "0")).isEqualTo(7);
    }

    @Test
    void laConfigurationDonneAChaqueTypeSesProprietesEtSonService() {
        assertThat(panierServices).containsOnlyKeys("favoris", "commande", "archive");
        assertThat(panierServices.get("favoris")).isInstanceOf(ServicePanierBDDImpl.class);
        assertThat(panierServices.get("commande")).isInstanceOf(ServicePanierSessionImpl.class);
        // extracting reads these properties in this order, so the values pair up as taille 3, not
        // quantifiable, modal on, drag and drop off and active.
        assertThat(panierServices.get("favoris").getProperties()).extracting("taille", "quantifiable", "modale", "dragAndDrop", "actif")
                .containsExactly(3, false, true, false, true);
        assertThat(panierServices.get("archive").getProperties().isActif()).isFalse();
    }
}
