package com.ixtevo.panier.configuration;

/**
 * Permet de retenir le comportement d'un panier.
 * Soit la valeur est stockée dans la bdd, soit dans la session.
 *
 */
public enum ComportementPanier {

    /**
     * BDD is the default behaviour in PanierProperties when the configuration sets none.
     */
    BDD,
    SESSION
}
