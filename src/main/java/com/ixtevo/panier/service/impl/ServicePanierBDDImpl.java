/*
 * Manages database-backed baskets: PanierDAO stores the baskets and ServiceFichePanierBDDImpl
 * stores their items, and the two are linked by the basket code. Methods that read or change items
 * first call PanierUtil.verifieUtilisateurConnecte. They then look up the user's basket and check
 * that the item belongs to it before acting. addItem creates the basket on first use, enforces the
 * size limit and saves the basket, then adds the item or increments its quantity. Failures are
 * raised as ExceptionPanier with a PanierConstants code, except in containsItem, which logs and
 * returns false.
 */
package com.ixtevo.panier.service.impl;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.dao.PanierDAO;
import com.ixtevo.panier.service.ServiceFichePanier;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.ixtevo.panier.util.PanierUtil;
import com.ixtevo.service.impl.AbstractServiceBean;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gestion panier basé sur une table de base de données
 */
public class ServicePanierBDDImpl extends AbstractServiceBean<PanierBean, PanierDAO> implements ServicePanier {

    private final PanierProperties panierProperties;
    /**
     * Typed as the database implementation because getByCodePanier is not part of
     * ServiceFichePanier.
     */
    private final ServiceFichePanierBDDImpl serviceFichePanier;

    private static final Logger LOG = LoggerFactory.getLogger(ServicePanierBDDImpl.class);

    public ServicePanierBDDImpl(PanierProperties panierProperties,
                                ServiceFichePanierBDDImpl serviceFichePanier,
                                PanierDAO dao) {
        this.panierProperties = panierProperties;
        this.serviceFichePanier = serviceFichePanier;
        this.dao = dao;
    }

    @Override
    public PanierBean getByCode(String code) {
        return dao.getByCode(code);
    }

    @Override
    public int getItemCountByCodePanier(String codePanier) {
        PanierUtil.verifieUtilisateurConnecte();
        List<FichePanierBean> items = serviceFichePanier.getByCodePanier(codePanier);
        // Items with quantities 2 and 3 count as 5 in a quantifiable basket and as 2 otherwise.
        if (panierProperties.isQuantifiable()) {
            return items.stream().mapToInt(FichePanierBean::getQuantite).sum();
        }
        return items.size();
    }

    @Override
    public FichePanierBean deleteItem(long id, String codeUtilisateur) {
        PanierUtil.verifieUtilisateurConnecte();
        FichePanierBean item = serviceFichePanier.getById(id);
        // A missing item is not an error: nothing is deleted and null is returned.
        if (item != null) {
            PanierBean panier = dao.getByCode(item.getCodePanier());
            if (panier == null) {
                throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas, impossible de supprimer un item");
            }
            // The item's basket must be of this service's configured type and must belong to
            // codeUtilisateur, or deletion is refused with MAUVAIS_PANIER.
            if (!panierProperties.getType().equals(panier.getTypePanier())) {
                throw new ExceptionPanier(PanierConstants.MAUVAIS_PANIER, "Tentative de suppression d'une fiche dans le mauvais panier");
            }
            if (!panier.getCodeProprietaire().equals(codeUtilisateur)) {
                throw new ExceptionPanier(PanierConstants.MAUVAIS_PANIER, "Impossible de supprimer un item d'un panier qui n'est pas à l'utilisateur courant");
            }
            // In a quantifiable basket this removes one copy rather than the row, and the returned
            // bean carries the lowered quantity.
            serviceFichePanier.delete(item);
        }
        return item;
    }

    @Override
    public FichePanierBean addItem(long idMeta, String titre, String type, String codeUtilisateur) {
        PanierUtil.verifieUtilisateurConnecte();
        PanierBean panier = dao.getByTypeAndCodeUtilisateur(type, codeUtilisateur);
        // The user's first add creates the basket, which is stored only by the save call further
        // down.
        if (panier == null) {
            panier = newPanierBean(type, codeUtilisateur);
        }

        // A size of -1 means no limit. Otherwise the count comes from getItemCountByCodePanier, so
        // copies count too: with size 5 and quantities 2 and 3, any further add is refused.
        if (panierProperties.getTaille() != -1 && getItemCountByCodePanier(panier.getCodePanier()) >= panierProperties.getTaille()) {
            throw new ExceptionPanier(PanierConstants.TAILLE_DEPASSEE, new StringBuilder("Le panier ").append(panier.getTypePanier()).append(" est plein. Impossible d'ajouter de nouvelles fiches.").toString());
        }
        panier.setDateModification(new Date(System.currentTimeMillis()));
        // The basket is saved, with its new modification date, before its item is looked up or
        // stored, so a new basket exists before its first item does.
        save(panier);
        FichePanierBean fichePanierBean = serviceFichePanier.getByMetaAndCodePanier(idMeta, panier.getCodePanier());
        // An item already in the basket for this meta id is reused, so save raises its quantity,
        // or refuses it with FICHE_EXISTANTE in a non-quantifiable basket.
        if (fichePanierBean == null) {
            fichePanierBean = serviceFichePanier.newFichePanierBean(idMeta, titre, panier.getCodePanier());
        }
        serviceFichePanier.save(fichePanierBean);
        return fichePanierBean;
    }

    @Override
    public boolean containsItem(long id, String type, String codeUtilisateur) {
        PanierUtil.verifieUtilisateurConnecte();
        PanierBean panier = dao.getByTypeAndCodeUtilisateur(type, codeUtilisateur);
        if (panier == null) {
            // The exception is built only so the log records a stack trace; the caller just gets
            // false.
            LOG.error("Le panier n'existe pas", new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas"));
            return false;
        }
        FichePanierBean item = serviceFichePanier.getById(id);
        if (item == null) {
            LOG.error("La fiche testée n'existe pas.", new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE, new StringBuilder("La fiche ").append(id).append(" testée n'existe pas.").toString()));
            return false;
        }
        // True only when the item's basket code equals the code of the user's basket of that type.
        return item.getCodePanier().equals(panier.getCodePanier());
    }

    @Override
    public PanierProperties getProperties() {
        return this.panierProperties;
    }


    @Override
    public List<FichePanierBean> getListFichePanier(PanierBean panierBean) {
        PanierUtil.verifieUtilisateurConnecte();
        // A null basket, such as the one getByTypeAndCodeUtilisateur returns when no user code is
        // given, yields an empty list.
        if (panierBean == null) {
            return Collections.emptyList();
        }
        return serviceFichePanier.getByCodePanier(panierBean.getCodePanier());
    }

    @Override
    public PanierBean getByTypeAndCodeUtilisateur(String type, String codeUtilisateur) {
        // With a user code, the lookup runs without the connected-user check; without one, the
        // check runs and null is returned if it does not throw.
        if (StringUtils.isNotEmpty(codeUtilisateur)) {
            return dao.getByTypeAndCodeUtilisateur(type, codeUtilisateur);
        }
        PanierUtil.verifieUtilisateurConnecte();
        return null;
    }

    @Override
    public void updateOrdreFichesPanier(Long[] idFichesOrdonnees, String codeUtilisateur) {
        PanierUtil.verifieUtilisateurConnecte();
        PanierBean panier = dao.getByTypeAndCodeUtilisateur(panierProperties.getType(), codeUtilisateur);
        if (panier == null) {
            throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas");
        }
        List<FichePanierBean> fichesPanier = serviceFichePanier.getByCodePanier(panier.getCodePanier());
        // Position i in the array becomes order i+1, so ids [7, 3] give item 7 order 1 and item 3
        // order 2. Items left out of the array keep their order.
        IntStream.range(0, idFichesOrdonnees.length).forEach(i -> {
            FichePanierBean fiche = fichesPanier
                    .stream()
                    .filter(f -> f.getId().equals(idFichesOrdonnees[i]))
                    .findFirst()
                    .orElseThrow(() -> new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE, "Impossible de changer l'ordre d'une fiche qui n'existe pas"));
            fiche.setOrdre(i+1);
            serviceFichePanier.update(fiche);
        });
    }

    @Override
    public FichePanierBean updateTitreFichePanier(String codeUtilisateur, Long idFiche, String titre) {
        PanierUtil.verifieUtilisateurConnecte();
        PanierBean panier = dao.getByTypeAndCodeUtilisateur(panierProperties.getType(), codeUtilisateur);
        if (panier == null) {
            throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas");
        }
        FichePanierBean fichePanierBean = serviceFichePanier.getById(idFiche);
        if (fichePanierBean == null) {
            throw new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE,"Impossible de trouver la fiche à modifier");
        }
        // The item must belong to the user's basket of the configured type; the title is the only
        // field changed.
        if (!fichePanierBean.getCodePanier().equals(panier.getCodePanier())) {
            throw new ExceptionPanier(PanierConstants.MAUVAIS_PANIER, "Impossible de modifier l'item du panier, il n'appartient pas à l'utilisateur");
        }
        fichePanierBean.setTitre(titre);
        serviceFichePanier.update(fichePanierBean);
        return fichePanierBean;
    }

    @Override
    public ServiceFichePanier getServiceFichePanier() {
        return serviceFichePanier;
    }

}
