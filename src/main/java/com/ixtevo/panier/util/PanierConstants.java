package com.ixtevo.panier.util;

import java.io.Serializable;

/**
 * Les constantes globales.
 */
public final class PanierConstants implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 5199572036755615053L;

    /** Le code OK. */
    public static final int OK = 0;

    /** Le code Fiche panier existante. */
    public static final int FICHE_EXISTANTE = 1;

    /** Le code Fiche panier inexistante. */
    public static final int FICHE_INEXISTANTE = 2;

    /** Le code Mauvais parametres de requetes. */
    public static final int ERREUR_PARAMETRES_REQUETE = 3;

    /** Le code taille panier depassée. */
    public static final int TAILLE_DEPASSEE = 4;

    /** Le code panier depuis login. */
    public static final int PANIER_LOGIN = 5;

    /** Le code Fiche Univ inexistante. */
    public static final int FICHE_UNIV_INEXISTANTE = 6;

    /** Le code panier inexistant. */
    public static final int PANIER_INEXISTANT = 7;

    /** Le code mauvais panier. */
    public static final int MAUVAIS_PANIER = 8;

    /**
     * Each error code is distinct, so a new code must not reuse any value from 0 to 9.
     */
    public static final int FONCTIONNALITE_DESACTIVEE = 9;

    /**
     * Instanciation du PanierConstants.
     */
    private PanierConstants() {
        // The private constructor keeps this holder of int codes from being instantiated.
        super();
    }
}
