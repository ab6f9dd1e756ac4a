/*
 * Stores basket items in the database through FichePanierDAO and applies the basket's quantity
 * rules from PanierProperties. In a quantifiable basket, saving an item adds one to its quantity
 * and deleting removes one, and the row is dropped only when a single copy is left. In any other
 * basket, an item can be added only once.
 */
package com.ixtevo.panier.service.impl;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.dao.FichePanierDAO;
import com.ixtevo.panier.service.ServiceFichePanier;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.kportal.extension.module.plugin.service.AbstractPluginService;

import java.util.List;

public class ServiceFichePanierBDDImpl extends AbstractPluginService<FichePanierBean, FichePanierDAO> implements ServiceFichePanier {

    private final PanierProperties panierProperties;

    public ServiceFichePanierBDDImpl(PanierProperties panierProperties, FichePanierDAO dao) {
        this.panierProperties = panierProperties;
        this.dao = dao;
    }

    public List<FichePanierBean> getByCodePanier(String codePanier) {
        return dao.getByCodePanier(codePanier);
    }

    public FichePanierBean getByMetaAndCodePanier(long idMeta, String codePanier) {
        return dao.getByMetaAndCodePanier(idMeta, codePanier);
    }

    @Override
    public void save(FichePanierBean item) {
        if (panierProperties.isQuantifiable()) {
            // A new item built with quantity 0 becomes 1 here, and an existing item with quantity
            // 2 becomes 3.
            item.setQuantite(item.getQuantite() + 1);
        } else {
            // An id other than null or 0 means the item is already stored, so adding it again to a
            // non-quantifiable basket is refused with FICHE_EXISTANTE.
            if (item.getId() != null && !item.getId().equals(0L)) {
                throw new ExceptionPanier(PanierConstants.FICHE_EXISTANTE, "Impossible d'ajouter un item dans un panier s'il existe déjà");
            }
            item.setQuantite(1);
        }
        super.save(item);
    }

    @Override
    public void delete(FichePanierBean item) {
        // With quantity 3 the row is saved with 2; with quantity 1, or in a non-quantifiable
        // basket, the row is deleted by its id.
        if (panierProperties.isQuantifiable() && item.getQuantite() > 1) {
            item.setQuantite(item.getQuantite() - 1);
            super.save(item);
        } else {
            delete(item.getId());
        }
    }

    @Override
    public void update(FichePanierBean item) {
        // Unlike save, update writes the bean as it is, so changes to order or title leave the
        // quantity alone.
        dao.update(item);
    }
}
