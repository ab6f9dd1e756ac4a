package com.univ.objetspartages.om;

import com.univ.objetspartages.bean.AbstractFicheBean;

/**
 * Substitut du CMS hôte (stubs/) : une fiche vue par les extensions.
 */
public class FicheUniv {

    private final AbstractFicheBean persistanceBean;

    public FicheUniv(AbstractFicheBean persistanceBean) {
        this.persistanceBean = persistanceBean;
    }

    public String getLibelleAffichable() {
        return persistanceBean.getLibelle();
    }

    public AbstractFicheBean getPersistanceBean() {
        return persistanceBean;
    }
}
