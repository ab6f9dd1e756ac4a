package com.ixtevo.panier.configuration;

/**
 * Classe correspondant aux propriétés de chaque type de panier. Les propriétés sont renseignées dans le
 * fichier de configuration.
 *
 */
public class PanierProperties {

    /**
     * Le type du panier.
     */
    private String type;

    /**
     * La taille du panier.
     */
    private int taille                            = -1;

    /**
     * Le comportement du panier. Soit dans la bdd, soit sur la session.
     */
    private ComportementPanier comportement                = ComportementPanier.BDD;

    /**
     * Permet de savoir si un panier est quantifiable ou non.
     */
    private boolean quantifiable                = true;

    /**
     * Permet de savoir si un panier est actif ou non. Si un panier n'est pas actif, l'utilisateur ne pourra pas ajouter
     * d'éléments. La classe qui instanciera les paniers pourra savoir lesquels sont actifs ou non grâce à cet attribut.
     */
    private boolean actif                        = true;

    /**
     * Permet de savoir s'il est possible d'afficher une modale sur la fiche.
     */
    private boolean modale                        = false;

    /**
     * Permet de savoir si un panier peut déplacer les items par drag and drop.
     */
    private boolean dragAndDrop                = false;

    /**
     * @return le type du panier.
     */
    public String getType() {
        return type;
    }

    /**
     * Permet de définir le type du panier.
     *
     * @param type le type du panier.
     */
    public void setType( String type ) {
        this.type = type;
    }

    /**
     *
     * @return La taille du panier.
     */
    public int getTaille() {
        // Stays -1 when the configuration gives no size; this class applies no range check.
        return taille;
    }

    /**
     * Permet de définir la taille du panier.
     *
     * @param taille La taille du panier.
     */
    public void setTaille( int taille ) {
        // Any int is accepted, including 0 and negative values.
        this.taille = taille;
    }

    /**
     *
     * @return Le comportement du panier. Soit d'enregistrer dans la bdd, soit sur la session.
     */
    public ComportementPanier getComportement() {
        // BDD unless configured otherwise; a null passed to the setter is returned as is.
        return comportement;
    }

    /**
     * Permet de définir le comportement du panier. Soit d'enregistrer dans la bdd, soit sur la session.
     *
     * @param comportement le comportement du panier.
     */
    public void setComportement( ComportementPanier comportement ) {
        this.comportement = comportement;
    }

    /**
     *
     * @return vrai si les éléments du panier sont quantifiables, faux sinon
     */
    public boolean isQuantifiable() {
        // When true, the add and delete endpoints can answer with a quantity update for an item
        // already in the cart instead of a full line.
        return quantifiable;
    }

    /**
     * Permet de définir si un panier est quantifiable.
     *
     * @param quantifiable si le panier est quantifiable ou non.
     */
    public void setQuantifiable( boolean quantifiable ) {
        this.quantifiable = quantifiable;
    }

    /**
     *
     * @return vrai si un panier est actif, faux sinon.
     */
    public boolean isActif() {
        // Defaults to true, so a type left out of the configuration counts as active.
        return actif;
    }

    /**
     * Permet de définir si un panier est actif ou non. Si un panier n'est pas actif, l'utilisateur ne pourra pas ajouter
     * d'éléments. La classe qui instanciera les paniers pourra savoir lesquels sont actifs ou non grâce à cet attribut.
     *
     * @param actif le panier est actif ou non.
     */
    public void setActif( boolean actif ) {
        this.actif = actif;
    }

    /**
     *
     * @return vrai s'il est possible d'afficher une modale sur la fiche, faux sinon.
     */
    public boolean isModale() {
        // The rename endpoint refuses to run when this is false, so this flag also controls
        // renaming.
        return modale;
    }

    /**
     * Permet de définir si une fiche peut afficher une modale dessus.
     *
     * @param modale le panier est modale ou non.
     */
    public void setModale( boolean modale ) {
        this.modale = modale;
    }

    /**
     *
     * @return vrai si drag and drop est possible, faux sinon.
     */
    public boolean isDragAndDrop() {
        // The change-order endpoint throws FONCTIONNALITE_DESACTIVEE when this is false.
        return dragAndDrop;
    }

    /**
     * Permet de définir si drag and drop est possible sur les items du panier.
     *
     * @param dragAndDrop si le drag and drop est possible.
     */
    public void setDragAndDrop( boolean dragAndDrop ) {
        this.dragAndDrop = dragAndDrop;
    }
}
