/*
 * Serializable result of a basket action: the basket type and id, a quantity, an item count, a
 * fiche URL, a title and two flags. It is filled through setters, and toString prints every field
 * for logging.
 */
package com.ixtevo.panier.dto;

import java.io.Serializable;

/**
 * DTO renvoyé en réponse à une action sur un panier.
 */
public class ActionPanierResponse implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps serialized responses readable across builds with the same
     * fields.
     */
    private static final long serialVersionUID = -1742520557305529226L;
    
    private String typePanier;
    /**
     * The primitive fields idPanier, quantite and nbItem default to 0, and the boolean flags to
     * false, until a setter runs.
     */
    private long idPanier;
    private int quantite;
    private int nbItem;
    private String urlFiche;
    /**
     * The field is named isQuantified, but the getter isQuantified and setter setQuantified expose
     * it as the bean property "quantified".
     */
    private boolean isQuantified;
    private boolean updateQuantite;
    private String titre;
    
    public String getTypePanier() {
        return typePanier;
    }
    
    public void setTypePanier(String typePanier) {
        this.typePanier = typePanier;
    }
    
    public long getIdPanier() {
        return idPanier;
    }
    
    public void setIdPanier(long idPanier) {
        this.idPanier = idPanier;
    }
    
    public int getQuantite() {
        return quantite;
    }
    
    public void setQuantite(int quantite) {
        this.quantite = quantite;
    }
    
    public int getNbItem() {
        return nbItem;
    }
    
    public void setNbItem(int nbItem) {
        this.nbItem = nbItem;
    }
    
    public String getUrlFiche() {
        return urlFiche;
    }
    
    public void setUrlFiche(String urlFiche) {
        this.urlFiche = urlFiche;
    }
    
    public boolean isQuantified() {
        return isQuantified;
    }
    
    public void setQuantified(boolean quantified) {
        isQuantified = quantified;
    }
    
    public String getTitre() {
        return titre;
    }
    
    public void setTitre(String titre) {
        this.titre = titre;
    }
    
    public boolean isUpdateQuantite() {
        return updateQuantite;
    }
    
    public void setUpdateQuantite(boolean updateQuantite) {
        this.updateQuantite = updateQuantite;
    }
    
    /**
     * Every field is printed, with string values in single quotes; a null string shows as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "ActionPanierResponse{" +
                "typePanier='" + typePanier + '\'' +
                ", idPanier=" + idPanier +
                ", quantite=" + quantite +
                ", nbItem=" + nbItem +
                ", urlFiche='" + urlFiche + '\'' +
                ", isQuantified=" + isQuantified +
                ", updateQuantite=" + updateQuantite +
                ", titre='" + titre + '\'' +
                '}';
    }
}
