package com.univ.objetspartages.om;

/**
 * Substitut du CMS hôte (stubs/) : l'état d'une fiche, tel que le garde la colonne ETAT de la table FICHE.
 */
public enum EtatFiche {

    EN_LIGNE("EN_LIGNE");

    private final String etat;

    EtatFiche(String etat) {
        this.etat = etat;
    }

    public String getEtat() {
        return etat;
    }
}
