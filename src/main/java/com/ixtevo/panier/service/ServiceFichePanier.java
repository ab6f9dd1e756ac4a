/*
 * Defines the storage contract for basket items (FichePanierBean) and builds new items with their
 * defaults. When newFichePanierBean gets no title, it loads the parent FicheUniv by its meta id
 * and uses that fiche's displayable label. A failure in that lookup is rethrown as an
 * ExceptionPanier with code FICHE_UNIV_INEXISTANTE.
 */
package com.ixtevo.panier.service;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.kportal.extension.module.plugin.service.PluginService;
import com.univ.objetspartages.om.FicheUniv;
import com.univ.utils.FicheUnivHelper;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public interface ServiceFichePanier extends PluginService<FichePanierBean> {
    @Override
    void save(FichePanierBean item);

    void delete(FichePanierBean item);

    void update(FichePanierBean item);

    FichePanierBean getByMetaAndCodePanier(long idMeta, String codePanier);

    default FichePanierBean newFichePanierBean(long idMeta, String titre, String codePanier) {
        FichePanierBean fichePanierBean = new FichePanierBean();
        // Quantity starts at 0 because both save implementations set it to 1 or increase it when
        // the item is first stored.
        fichePanierBean.setQuantite(0);
        fichePanierBean.setDateAjout(new Date(System.currentTimeMillis()));
        fichePanierBean.setIdMeta(idMeta);
        fichePanierBean.setCodePanier(codePanier);
        // Integer.MAX_VALUE puts a new item after every item whose order was set, since
        // updateOrdreFichesPanier assigns orders 1 to n.
        fichePanierBean.setOrdre(Integer.MAX_VALUE);
        if (StringUtils.isNotEmpty(titre)) {
            fichePanierBean.setTitre(titre);
        } else {
            // The meta id must be set on the bean before this call, because the lookup reads it
            // from the bean.
            FicheUniv ficheUniv = getFicheUnivPourIdMetaFichePanier(fichePanierBean);
            fichePanierBean.setTitre(ficheUniv.getLibelleAffichable());
        }
        return fichePanierBean;
    }


    /**
     * Méthode permettant de récupérer la fiche parente de type FicheUniv à partir d'un fiche panier
     */
    default FicheUniv getFicheUnivPourIdMetaFichePanier(FichePanierBean fichePanierBean) {
        try {
            return FicheUnivHelper.getFicheParIdMeta(fichePanierBean.getIdMeta());
        } catch (Exception e) {
            // Any exception, checked or not, is wrapped, so callers only have to handle
            // ExceptionPanier.
            throw new ExceptionPanier(PanierConstants.FICHE_UNIV_INEXISTANTE,"Problème de récupération de la fiche parente",e);
        }
    }
}
