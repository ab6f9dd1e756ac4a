/*
 * Converts basket items between their stored bean form and the DTO used for display, and builds a
 * new item DTO from a metatag id. Both public methods first fetch the MetatagBean through the
 * ServiceMetatag returned by ServiceManager. They then share a private helper that finds the
 * shared-object type from the metatag's object code, loads the fiche through that type's
 * ServiceFiche and builds its common view model. When no fiche or view model comes back, the DTO's
 * view model is simply left unset.
 */
package com.ixtevo.panier.converter;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.dto.FichePanierDto;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.ixtevo.service.impl.ServiceFiche;
import com.ixtevo.service.impl.ServiceManager;
import com.kportal.cms.objetspartages.Objetpartage;
import com.univ.objetspartages.bean.AbstractFicheBean;
import com.univ.objetspartages.bean.MetatagBean;
import com.univ.objetspartages.om.EtatFiche;
import com.univ.objetspartages.om.ReferentielObjets;
import com.univ.objetspartages.services.ServiceMetatag;
import com.univ.objetspartages.view.model.FicheViewModel;

import java.util.Optional;

public final class PanierBeanConverter {
    
    /**
     * Private constructor: the class only holds static methods and is never instantiated.
     */
    private PanierBeanConverter() {}
    
    /**
     * Transforme un bean de fiche du panier en DTO de fiche du panier.
     *
     * @param fichePanierBean le bean
     * @return le DTO
     */
    public static FichePanierDto fichePanierBeanToFichePanierDto(FichePanierBean fichePanierBean) {
        FichePanierDto fichePanierDto = new FichePanierDto();
        
        // The metatag is looked up by the item's idMeta; when it returns null, the active flag and
        // view model keep the DTO's defaults, while the fields copied below are still filled.
        ServiceMetatag serviceMetatag = ServiceManager.getServiceForBean(MetatagBean.class);
        MetatagBean metatagBean = serviceMetatag.getById(fichePanierBean.getIdMeta());
        if (metatagBean != null) {
            // The item counts as active only when the metatag's state string equals the EN_LIGNE
            // state; any other state gives false.
            fichePanierDto.setActive(metatagBean.getMetaEtatObjet()
                    .equals(EtatFiche.EN_LIGNE.getEtat()));
            getFicheViewModelFromMetatag(metatagBean)
                    .ifPresent(ficheViewModel -> fichePanierDto.setFicheViewModel(ficheViewModel));
            
        }
        // These copies run whether or not the metatag was found, so id, quantity, order, idMeta
        // and title always mirror the bean.
        fichePanierDto.setId(fichePanierBean.getId());
        fichePanierDto.setQuantite(fichePanierBean.getQuantite());
        fichePanierDto.setOrdre(fichePanierBean.getOrdre());
        fichePanierDto.setIdMeta(fichePanierBean.getIdMeta());
        fichePanierDto.setTitre(fichePanierBean.getTitre());
        return fichePanierDto;
    }
    
    /**
     * Crée une nouvelle fiche panier.
     *
     * @param idMeta l'id de la meta
     * @return la nouvelle fiche panier
     */
    public static FichePanierDto newFichePanierDto(Long idMeta) {
        ServiceMetatag serviceMetatag = ServiceManager.getServiceForBean(MetatagBean.class);
        MetatagBean metatagBean = serviceMetatag.getById(idMeta);
        // An unknown metatag id throws ExceptionPanier with FICHE_UNIV_INEXISTANTE, so no DTO is
        // ever returned for it.
        if (metatagBean == null) {
            throw new ExceptionPanier(PanierConstants.FICHE_UNIV_INEXISTANTE, "Problème de récupération de la fiche parente");
        }
        
        FichePanierDto fichePanierDto = new FichePanierDto();
        // A new item is marked active without checking the metatag state, unlike the conversion
        // above; its title is the metatag label, and id, quantity and order are left unset.
        fichePanierDto.setActive(true);
        fichePanierDto.setTitre(metatagBean.getMetaLibelleFiche());
        fichePanierDto.setIdMeta(idMeta);
        getFicheViewModelFromMetatag(metatagBean).ifPresent(ficheViewModel -> fichePanierDto.setFicheViewModel(ficheViewModel));
        return fichePanierDto;
    }
    
    private static Optional<FicheViewModel> getFicheViewModelFromMetatag(MetatagBean metatagBean) {
        // The metatag's object code selects the shared-object definition, whose bean class in turn
        // picks the ServiceFiche to use.
        Objetpartage objetpartage = ReferentielObjets.getObjetByCode(metatagBean.getMetaCodeObjet());
        ServiceFiche serviceFiche = ServiceManager.getServiceForBean(objetpartage.getClasseBean());
        // The fiche is fetched by the metatag's getIdMetatag value, and an absent fiche yields
        // Optional.empty().
        Optional<AbstractFicheBean> optionalFiche = serviceFiche.getFiche(metatagBean.getIdMetatag());
        if (optionalFiche.isPresent()) {
            // The service's view model is returned as is, so it may itself be empty.
            return serviceFiche.getCommonViewModel(optionalFiche.get());
        }
        return Optional.empty();
    }
}
