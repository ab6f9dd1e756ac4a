/*
 * Keeps basket items in the HTTP session rather than the database, inside the PanierSessionDto
 * returned by PanierUtil. Each write reads the DTO, changes it and stores it back with
 * PanierUtil.setPanierIntoSession, in that order. Item ids come from one static counter. The
 * quantity rules follow PanierProperties just as the database service does: a quantifiable basket
 * counts copies, and any other basket refuses an item that is already stored.
 */
package com.ixtevo.panier.service.impl;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.dao.FichePanierDAO;
import com.ixtevo.panier.dto.PanierSessionDto;
import com.ixtevo.panier.service.ServiceFichePanier;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.ixtevo.panier.util.PanierUtil;
import com.kportal.extension.module.plugin.service.AbstractPluginService;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implémentation de la gestion d'items panier dans la session
 */
public class ServiceFichePanierSessionImpl extends AbstractPluginService<FichePanierBean, FichePanierDAO> implements ServiceFichePanier {
    private final PanierProperties panierProperties;
    /**
     * Shared by every session and instance; incrementAndGet is atomic, so concurrent saves get
     * distinct ids. The counter starts at 0 when the class loads, so the first id is 1.
     */
    private static final AtomicLong atomicLongIDFichePanier = new AtomicLong(0L);


    public ServiceFichePanierSessionImpl(PanierProperties panierProperties) {
        this.panierProperties = panierProperties;
    }


    @Override
    public void delete(Long id) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        panierSession.deleteFichePanier(id);
        PanierUtil.setPanierIntoSession(panierSession);
    }

    @Override
    public FichePanierBean getById(Long id) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        return panierSession.getFichePanierById(id);
    }

    @Override
    public void save(FichePanierBean item) {
        // A null or 0 id marks an item not yet stored in the session.
        boolean isNew = item.getId() == null || item.getId().equals(0L);
        if (!panierProperties.isQuantifiable() && !isNew) {
            throw new ExceptionPanier(PanierConstants.FICHE_EXISTANTE, "Impossible d'ajouter un item dans un panier s'il existe déjà");
        }
        // For a new item in a quantifiable basket, the quantity is incremented here and then reset
        // to 1 below; an existing item with quantity 2 becomes 3.
        if (panierProperties.isQuantifiable()) {
            item.setQuantite(item.getQuantite() + 1);
        }
        if (isNew) {
            // The id is assigned only here, so getById, delete and getByMetaAndCodePanier can find
            // the item afterwards.
            item.setId(atomicLongIDFichePanier.incrementAndGet());
            item.setQuantite(1);
        }
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        panierSession.saveFichePanier(item);
        PanierUtil.setPanierIntoSession(panierSession);
    }

    @Override
    public void delete(FichePanierBean item) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        // Quantity 3 becomes 2 and the item is written back; quantity 1, or a non-quantifiable
        // basket, removes the item through delete(Long).
        if (panierProperties.isQuantifiable() && item.getQuantite() > 1) {
            item.setQuantite(item.getQuantite() - 1);
            panierSession.saveFichePanier(item);
            PanierUtil.setPanierIntoSession(panierSession);
        } else {
            delete(item.getId());
        }
    }

    @Override
    public FichePanierBean getByMetaAndCodePanier(long idMeta, String codePanier) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        List<FichePanierBean> items = panierSession.getFichesPanierByCodePanier(codePanier);
        // Returns the first item in that basket with the given meta id, or null when there is
        // none.
        return items.stream().filter(f -> f.getIdMeta().equals(idMeta)).findFirst().orElse(null);
    }

    @Override
    public void update(FichePanierBean fichePanierBean) {
        // Unlike save, update changes neither the id nor the quantity, so it fits title and order
        // changes.
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        panierSession.saveFichePanier(fichePanierBean);
        PanierUtil.setPanierIntoSession(panierSession);
    }
}
