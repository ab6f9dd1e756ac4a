package com.univ.objetspartages.om;

import com.kportal.cms.objetspartages.Objetpartage;
import com.univ.objetspartages.bean.AbstractFicheBean;

/**
 * Substitut du CMS hôte (stubs/) : les types de fiches. Les fiches du CMS de substitution, quel que soit leur
 * code objet, sont toutes de la même classe.
 */
public final class ReferentielObjets {

    private ReferentielObjets() {
    }

    public static Objetpartage getObjetByCode(String code) {
        return new Objetpartage(AbstractFicheBean.class);
    }
}
