package com.univ.utils;

import com.ixtevo.service.impl.ServiceFiche;
import com.ixtevo.service.impl.ServiceManager;
import com.univ.objetspartages.bean.AbstractFicheBean;
import com.univ.objetspartages.om.FicheUniv;

/**
 * Substitut du CMS hôte (stubs/) : accès aux fiches par leur méta.
 */
public final class FicheUnivHelper {

    private FicheUnivHelper() {
    }

    /**
     * @throws java.util.NoSuchElementException si la fiche n'existe pas
     */
    public static FicheUniv getFicheParIdMeta(Long idMeta) {
        ServiceFiche serviceFiche = ServiceManager.getServiceForBean(AbstractFicheBean.class);
        return new FicheUniv(serviceFiche.getFiche(idMeta).orElseThrow());
    }
}
