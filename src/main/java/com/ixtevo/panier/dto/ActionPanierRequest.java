/*
 * Serializable holder for the parameters of one basket action: an action type, fiche and metatag
 * ids, a title, and an array of item ids in a chosen order. It has only plain getters and setters
 * with no checks, so every field is null until set.
 */
package com.ixtevo.panier.dto;

import java.io.Serializable;

/**
 * DTO reçu lors d'une action sur un panier.
 */
public class ActionPanierRequest implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the field set stays the
     * same.
     */
    private static final long serialVersionUID = -8276558423493990765L;
    
    private String type;
    private Long idFiche;
    private Long idMeta;
    private String titreFiche;
    /**
     * The setter stores the caller's array and the getter returns that same reference, so the
     * order of ids is exactly what the caller supplied.
     */
    private Long[] fichesOrdonnees;
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public Long getIdFiche() {
        return idFiche;
    }
    
    public void setIdFiche(Long idFiche) {
        this.idFiche = idFiche;
    }
    
    public Long getIdMeta() {
        return idMeta;
    }
    
    public void setIdMeta(Long idMeta) {
        this.idMeta = idMeta;
    }
    
    public String getTitreFiche() {
        return titreFiche;
    }
    
    public void setTitreFiche(String titreFiche) {
        this.titreFiche = titreFiche;
    }
    
    public Long[] getFichesOrdonnees() {
        return fichesOrdonnees;
    }
    
    public void setFichesOrdonnees(Long[] fichesOrdonnees) {
        this.fichesOrdonnees = fichesOrdonnees;
    }
}
