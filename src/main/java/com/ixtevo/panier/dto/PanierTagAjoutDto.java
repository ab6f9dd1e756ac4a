/*
 * Serializable view data for a single "add to basket" control. It holds the basket type, image and
 * action URLs for adding and removing, whether the current fiche is already in the basket, that
 * item's id, a modal flag and the item's DTO. It has only getters and setters.
 */
package com.ixtevo.panier.dto;

import java.io.Serializable;

public class PanierTagAjoutDto implements Serializable {
    private static final long serialVersionUID = 8097269746769661342L;
    
    private String typePanier;
    private String urlImageAjout;
    private String urlImageSuppression;
    private String urlPanier;
    private String urlPanierAjout;
    private String urlPanierSuppression;
    /**
     * Flag telling the view whether the current fiche is already in the basket; false until set.
     */
    private boolean ficheDansPanier;
    /**
     * Id of the basket item for the current fiche; null until set, for instance when the fiche is
     * not in the basket.
     */
    private Long idFichePanierCourante;
    private boolean modale;
    /**
     * Item DTO passed along with the control; null unless a setter provides it.
     */
    private FichePanierDto fichePanierDto;
    
    public String getTypePanier() {
        return typePanier;
    }
    
    public void setTypePanier(String typePanier) {
        this.typePanier = typePanier;
    }
    
    public String getUrlImageAjout() {
        return urlImageAjout;
    }
    
    public void setUrlImageAjout(String urlImageAjout) {
        this.urlImageAjout = urlImageAjout;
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
    
    public boolean isFicheDansPanier() {
        return ficheDansPanier;
    }
    
    public void setFicheDansPanier(boolean ficheDansPanier) {
        this.ficheDansPanier = ficheDansPanier;
    }
    
    public Long getIdFichePanierCourante() {
        return idFichePanierCourante;
    }
    
    public void setIdFichePanierCourante(Long idFichePanierCourante) {
        this.idFichePanierCourante = idFichePanierCourante;
    }
    
    public boolean isModale() {
        return modale;
    }
    
    public void setModale(boolean modale) {
        this.modale = modale;
    }
    
    public FichePanierDto getFichePanierDto() {
        return fichePanierDto;
    }
    
    public void setFichePanierDto(FichePanierDto fichePanierDto) {
        this.fichePanierDto = fichePanierDto;
    }
}
