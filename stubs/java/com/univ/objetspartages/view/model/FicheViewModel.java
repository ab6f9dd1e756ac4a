package com.univ.objetspartages.view.model;

import java.io.Serializable;

/**
 * Substitut du CMS hôte (stubs/) : le modèle de vue d'une fiche. Les vues de l'extension n'en lisent rien.
 */
public class FicheViewModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
