package com.ixtevo.panier.controller;

import com.jsbsoft.jtf.core.ApplicationContextManager;
import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.dto.ActionPanierRequest;
import com.ixtevo.panier.dto.ActionPanierResponse;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.ixtevo.panier.util.PanierUtil;
import com.ixtevo.utils.PatchAnnotation;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.http.MediaType;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Classe relative à la gestion des paniers. Cette classe permet de réaliser
 * des actions sur les items des paniers (ajout, suppression, renommage, ...)
 *
 */
@RestController
@RequestMapping ( "${" + PanierController.URL_PROPERTY + ":/panier}" )
public class PanierController {

    public static final String URL_PROPERTY                    = "panier.mapping";
    public static final String URL_PROPERTY_AJOUTER            = "panier.ajouter.mapping";
    public static final String URL_PROPERTY_SUPPRIMER          = "panier.supprimer.mapping";
    public static final String URL_PROPERTY_CHANGER_ORDRE      = "panier.changer-ordre.mapping";
    public static final String URL_PROPERTY_RENOMMER           = "panier.renommer.mapping";

    // Shared by all requests and keyed by cart type; filled lazily on the first call to any
    // endpoint.
    private static Map<String, ServicePanier> panierServices;

    @PatchAnnotation( date = "03/04/2019", ticket = "CORE-4048", commentaire = "En attente du ticket CORE-4048 sur la contextualisation scopée des extensions produit. A convertir en injection Spring classique après correction")
    private static synchronized void initPanierServices() {
        if (panierServices == null) {
            // Unchecked cast: the "panierServices" bean of the "panier" context is taken to be a
            // map from cart type to its service.
            panierServices = (Map<String, ServicePanier>) ApplicationContextManager.getBean("panier", "panierServices", Map.class);
        }
    }

    //-----------------------------------------------------------------------------------------
    //                                Actions panier
    //-----------------------------------------------------------------------------------------

    /**
     * Permet d'ajouter une fiche au panier.
     *
     * @param panierRequest toutes les informations pour ajouter une fiche.
     * @param result         le résultat de la validation.
     * @param request       la requête entrante.
     * @return l'état du panier. On y retrouve la quantité, la fiche, le type de panier et son identifiant.
     */
    @PostMapping ( produces = MediaType.APPLICATION_JSON_VALUE, path = "${" + URL_PROPERTY_AJOUTER
            + ":/ajouter}" )
    public ActionPanierResponse ajouterFichepanier( @Valid @ModelAttribute ( "panierRequest" ) ActionPanierRequest panierRequest,
                                                    BindingResult result, HttpServletRequest request ) {

        // Must run before panierServices is read below.
        initPanierServices();
        // Binding errors become an ExceptionPanier, so PanierExceptionHandler answers with the
        // code ERREUR_PARAMETRES_REQUETE instead of Spring's default error.
        if ( result.hasErrors() ) {
            throw new ExceptionPanier( PanierConstants.ERREUR_PARAMETRES_REQUETE, "Les paramètres envoyés sont incorrects");
        }

        // The request type must match a configured cart type; for any other type get returns null.
        ServicePanier servicePanier = panierServices.get( panierRequest.getType() );
        FichePanierBean fichePanier = servicePanier.addItem( panierRequest.getIdMeta(), panierRequest.getTitreFiche(),
                panierRequest.getType(), PanierUtil.getCodeUtilisateur() );

        ActionPanierResponse panierResponse = new ActionPanierResponse();
        // Counted after the add, so the total includes the item just added.
        int nbItem = servicePanier.getItemCountByCodePanier( fichePanier.getCodePanier() );
        // A quantifiable cart holding more than one item, where this item was already present,
        // gets only the new quantity with updateQuantite true. Otherwise the client receives a
        // title and a URL to draw a new line. With nbItem 1 the else branch is taken even for a
        // quantifiable cart.
        if (servicePanier.getProperties().isQuantifiable() && nbItem > 1 && servicePanier.containsItem( fichePanier.getId(), panierRequest.getType(), PanierUtil.getCodeUtilisateur() ) ) {
            panierResponse.setQuantite( fichePanier.getQuantite() );
            panierResponse.setUpdateQuantite( true );
        } else {
            panierResponse.setTitre( fichePanier.getTitre() );
            panierResponse.setUrlFiche( servicePanier.getUrlFromFichePanier( fichePanier ) );
            panierResponse.setUpdateQuantite( false );
        }
        panierResponse.setIdPanier( fichePanier.getId() );
        // Always mirrors the configuration, so the client knows whether to show quantities.
        panierResponse.setQuantified( servicePanier.getProperties().isQuantifiable() );
        panierResponse.setNbItem( nbItem );
        panierResponse.setTypePanier( panierRequest.getType() );
        return panierResponse;
    }

    /**
     * Permet de supprimer une fiche du panier.
     *
     * @param panierRequest toutes les informations pour supprimer une fiche.
     * @param result         le résultat de la validation.
     * @param request       la requête entrante.
     * @return l'état du panier. On y retrouve la quantité, la fiche, le type de panier et son identifiant.
     */
    @PostMapping ( produces = MediaType.APPLICATION_JSON_VALUE, value = "${" + URL_PROPERTY_SUPPRIMER
            + ":/supprimer}" )
    public ActionPanierResponse supprimerFichepanier( @Valid @ModelAttribute( "panierRequest" ) ActionPanierRequest panierRequest, BindingResult result,
                                                      HttpServletRequest request ) {
        initPanierServices();
        if ( result.hasErrors() ) {
            throw new ExceptionPanier( PanierConstants.ERREUR_PARAMETRES_REQUETE, "Les paramètres envoyés sont incorrects");
        }

        ServicePanier servicePanier = panierServices.get( panierRequest.getType() );
        // The returned bean's codePanier is used below to count what remains in the cart.
        FichePanierBean fichePanier = servicePanier.deleteItem( panierRequest.getIdFiche(), PanierUtil.getCodeUtilisateur() );
        ActionPanierResponse panierResponse = new ActionPanierResponse();
        // Counted after deletion; 0 means the cart is now empty.
        int nbItem = servicePanier.getItemCountByCodePanier( fichePanier.getCodePanier() );
        // Here the test is nbItem > 0 rather than > 1: if the cart is not empty and this item is
        // still in it, only its remaining quantity is sent. Otherwise the client drops the line.
        if (servicePanier.getProperties().isQuantifiable() && nbItem > 0 && servicePanier.containsItem( fichePanier.getId(), panierRequest.getType(), PanierUtil.getCodeUtilisateur() ) ) {
            panierResponse.setQuantite( fichePanier.getQuantite() );
            panierResponse.setUpdateQuantite( true );
        } else {
            // The line is removed on the client side, so no title or URL is sent.
            panierResponse.setUpdateQuantite( false );
        }
        panierResponse.setIdPanier( fichePanier.getId() );
        panierResponse.setQuantified( servicePanier.getProperties().isQuantifiable() );
        panierResponse.setTypePanier( panierRequest.getType() );
        panierResponse.setNbItem( nbItem );
        return panierResponse;
    }

    /**
     * Permet de modifier l'ordre des fiches d'un panier.
     *
     * @param panierRequest toutes les informations pour changer l'ordre d'une fiche.
     * @param result         le résultat de la validation.
     */
    @PostMapping ( path = {"${" + URL_PROPERTY_CHANGER_ORDRE + ":/changerOrdre}"} )
    public void changerOrdreFichePanier( @Valid @ModelAttribute ( "panierRequest" ) ActionPanierRequest panierRequest,
                                         BindingResult result ) {
        initPanierServices();
        if ( result.hasErrors() ) {
            throw new ExceptionPanier( PanierConstants.ERREUR_PARAMETRES_REQUETE, "Les paramètres envoyés sont incorrects");
        }

        ServicePanier servicePanier = panierServices.get( panierRequest.getType() );
        // The configuration is checked before any update, so a cart type with drag and drop
        // disabled is left unchanged.
        if (!servicePanier.getProperties().isDragAndDrop() ) {
            throw new ExceptionPanier(PanierConstants.FONCTIONNALITE_DESACTIVEE, "Impossible de changer l'ordre, le drag'n drop est désactivé");
        }
        servicePanier.updateOrdreFichesPanier( panierRequest.getFichesOrdonnees(), PanierUtil.getCodeUtilisateur() );
    }

    /**
     * Permet de renommer une fiche panier.
     *
     * @param panierRequest toutes les informations pour changer le nom d'une fiche.
     * @param result         le résultat de la validation.
     * @return l'état du panier. On y retrouve le titre, le type de panier et son identifiant.
     */
    @PostMapping( produces = MediaType.APPLICATION_JSON_VALUE, path = "${" + URL_PROPERTY_RENOMMER + ":/renommer}" )
    public ActionPanierResponse renommerFichePanier( @Valid @ModelAttribute( "panierRequest" ) ActionPanierRequest panierRequest,
                                                       BindingResult result) {
        initPanierServices();
        if ( result.hasErrors() ) {
            throw new ExceptionPanier( PanierConstants.ERREUR_PARAMETRES_REQUETE, "Les paramètres envoyés sont incorrects" );
        }

        ServicePanier servicePanier = panierServices.get( panierRequest.getType() );
        // Renaming is gated by the modale flag, as there is no dedicated flag for it.
        if( !servicePanier.getProperties().isModale() ) {
            throw new ExceptionPanier( PanierConstants.FONCTIONNALITE_DESACTIVEE, "Impossible de renommer une fiche, cette fonctionnalité est désactivée" );
        }
        FichePanierBean fichePanierBean = servicePanier.updateTitreFichePanier( PanierUtil.getCodeUtilisateur(), panierRequest.getIdFiche(), panierRequest.getTitreFiche() );
        ActionPanierResponse panierResponse = new ActionPanierResponse();
        panierResponse.setIdPanier(fichePanierBean.getId());
        panierResponse.setTypePanier(panierRequest.getType());
        panierResponse.setTitre(fichePanierBean.getTitre());

        return panierResponse;
    }
}
