/*
 * Defines the operations on a user's basket of a given type. These cover lookup by code or by type
 * and owner, adding, removing and testing items, and reordering, retitling and counting them. Each
 * implementation exposes its PanierProperties and the ServiceFichePanier that stores its items,
 * and the default methods rely on them. newPanierBean builds a basket that is not yet saved.
 * getUrlFromFichePanier resolves an item's page link through the item's parent FicheUniv.
 */
package com.ixtevo.panier.service;

import com.jsbsoft.jtf.core.ApplicationContextManager;
import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.service.ServiceBean;
import com.univ.objetspartages.om.FicheUniv;
import com.univ.url.provider.UrlProvider;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface ServicePanier extends ServiceBean<PanierBean> {
    PanierBean getByCode(String code);

    /**
     * Permet d'ajouter un item dans un panier
     *
     * @throws ExceptionPanier Si le panier existe déjà pour l'item donné
     */
    FichePanierBean addItem(long idMeta, String titre,String type, String codeUtilisateur);

    /**
     * Suppression d'un item panier par son identifiant
     */
    FichePanierBean deleteItem(long id, String codeUtilisateur);

    /**
     * Teste si le panier contient un item donné
     */
    boolean containsItem(long id,String type, String codeUtilisateur);

    /**
     * Méthode permettant de récupérer les propriétés du panier
     */
    PanierProperties getProperties();



    /**
     * Returns how many items the basket with this code holds; ServicePanierBDDImpl sums quantities
     * instead when the basket is quantifiable.
     */
    int getItemCountByCodePanier(String code);


    default PanierBean newPanierBean(String type, String codeUtilisateur) {
        PanierBean panier = new PanierBean();
        // A random UUID gives each new basket a unique code with no lookup, and items point to
        // their basket through this code.
        panier.setCodePanier(UUID.randomUUID().toString());
        panier.setCodeProprietaire(codeUtilisateur);
        panier.setDateCreation(new Date(System.currentTimeMillis()));
        panier.setTypePanier(type);
        return panier;
    }

    List<FichePanierBean> getListFichePanier(PanierBean panierBean);

    PanierBean getByTypeAndCodeUtilisateur(String type, String codeUtilisateur);

    void updateOrdreFichesPanier(Long[] fiches, String codeUtilisateur);

    FichePanierBean updateTitreFichePanier(String codeUtilisateur, Long idFiche, String titre);

    ServiceFichePanier getServiceFichePanier();

    default String getUrlFromFichePanier(FichePanierBean fichePanierBean){
        // The URL provider is fetched from the core application context on every call.
        UrlProvider urlProvider = ApplicationContextManager.getCoreContextBean("urlProvider", UrlProvider.class);
        FicheUniv parent = getServiceFichePanier().getFicheUnivPourIdMetaFichePanier(fichePanierBean);
        // A failed lookup already throws ExceptionPanier; if the lookup returns null instead, "#"
        // gives a link to the current page.
        if (parent != null) {
           return  urlProvider.provideAbsoluteUrl(parent.getPersistanceBean());
        }
        return "#";
    }
}
