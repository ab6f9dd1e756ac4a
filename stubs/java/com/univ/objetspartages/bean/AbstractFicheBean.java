package com.univ.objetspartages.bean;

/**
 * Substitut du CMS hôte (stubs/) : une fiche de contenu.
 */
public abstract class AbstractFicheBean extends AbstractPersistenceBean {

    private static final long serialVersionUID = 1L;

    private String libelle;

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }
}
