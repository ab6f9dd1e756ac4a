/*
 * Serializable view data for rendering a basket. It holds the basket type, URLs for removing,
 * adding, reordering and renaming, the list of item DTOs and their count, and display flags for
 * modal use, drag and drop and whether quantities apply. It has only getters and setters.
 */
package com.ixtevo.panier.dto;

import java.io.Serializable;
import java.util.List;

public class PanierTagVueDto implements Serializable {

    private static final long serialVersionUID = 6419981079528897855L;

    private String typePanier;
    private String urlImageSuppression;
    private String urlPanier;
    private String urlPanierAjout;
    private String urlPanierSuppression;
    private String urlPanierChangerOrdre;
    /**
     * The field isPanierQuantifiable is exposed through isPanierQuantifiable and
     * setPanierQuantifiable as the property "panierQuantifiable".
     */
    private boolean isPanierQuantifiable;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<FichePanierDto> fichesPanier;
    /**
     * The count is set on its own and is not computed from fichesPanier, so whoever fills this
     * object must keep the two in step.
     */
    private int nbFichesPanier;
    private boolean modale;
    /**
     * Display flag for drag-and-drop, defaulting to false; it sits alongside the reordering URL
     * below.
     */
    private boolean dragAndDrop;
    private String urlImageRenommage;
    private String urlPanierRenommer;
    /**
     * Image URL for a warning, set like the other URLs and null until given.
     */
    private String urlImageWarning;

    public String getTypePanier() {
        return typePanier;
    }

    public void setTypePanier(String typePanier) {
        this.typePanier = typePanier;
    }

    public String getUrlImageSuppression() {
        return urlImageSuppression;
    }

    public void setUrlImageSuppression(String urlImageSuppression) {
        this.urlImageSuppression = urlImageSuppression;
    }

    public String getUrlPanier() {
        return urlPanier;
    }

    public void setUrlPanier(String urlPanier) {
        this.urlPanier = urlPanier;
    }

    public String getUrlPanierAjout() {
        return urlPanierAjout;
    }

    public void setUrlPanierAjout(String urlPanierAjout) {
        this.urlPanierAjout = urlPanierAjout;
    }

    public String getUrlPanierSuppression() {
        return urlPanierSuppression;
    }

    public void setUrlPanierSuppression(String urlPanierSuppression) {
        this.urlPanierSuppression = urlPanierSuppression;
    }

    public boolean isPanierQuantifiable() {
        return isPanierQuantifiable;
    }

    public void setPanierQuantifiable(boolean panierQuantifiable) {
        isPanierQuantifiable = panierQuantifiable;
    }

    public List<FichePanierDto> getFichesPanier() {
        return fichesPanier;
    }

    public void setFichesPanier(List<FichePanierDto> fichesPanier) {
        this.fichesPanier = fichesPanier;
    }

    public int getNbFichesPanier() {
        return nbFichesPanier;
    }

    public void setNbFichesPanier(int nbFichesPanier) {
        this.nbFichesPanier = nbFichesPanier;
    }

    public String getUrlPanierChangerOrdre() {
        return urlPanierChangerOrdre;
    }

    public void setUrlPanierChangerOrdre(String urlPanierChangerOrdre) {
        this.urlPanierChangerOrdre = urlPanierChangerOrdre;
    }

    public boolean isModale() {
        return modale;
    }

    public void setModale(boolean modale) {
        this.modale = modale;
    }

    public boolean isDragAndDrop() {
        return dragAndDrop;
    }

    public void setDragAndDrop(boolean dragAndDrop) {
        this.dragAndDrop = dragAndDrop;
    }

    public String getUrlImageRenommage() {
        return urlImageRenommage;
    }

    public void setUrlImageRenommage(String urlImageRenommage) {
        this.urlImageRenommage = urlImageRenommage;
    }

    public String getUrlPanierRenommer() {
        return urlPanierRenommer;
    }

    public void setUrlPanierRenommer(String urlPanierRenommer) {
        this.urlPanierRenommer = urlPanierRenommer;
    }

    public String getUrlImageWarning() {
        return urlImageWarning;
    }

    public void setUrlImageWarning(String urlImageWarning) {
        this.urlImageWarning = urlImageWarning;
    }
}
