package com.kportal.cms.objetspartages;

/**
 * Substitut du CMS hôte (stubs/) : un type de fiche.
 */
public class Objetpartage {

    private final Class<?> classeBean;

    public Objetpartage(Class<?> classeBean) {
        this.classeBean = classeBean;
    }

    public Class<?> getClasseBean() {
        return classeBean;
    }
}
