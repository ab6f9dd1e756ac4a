/*
 * Carries one basket item to the tags' rendering: its identifiers, title, quantity and order, plus
 * an active flag and the fiche's view model for display. It has plain accessors only; nothing is
 * derived or checked here.
 */
package com.ixtevo.panier.dto;

import com.univ.objetspartages.view.model.FicheViewModel;

import java.io.Serializable;

/**
 * DTO d'un item du panier tel qu'affiché par les tags.
 */
public class FichePanierDto implements Serializable {
    
    private static final long serialVersionUID = -3356214089870325181L;
    
    /**
     * Stays null until set, while the primitive fields start at 0 or false.
     */
    private Long id;
    private Long idMeta;
    private String titre;
    private int quantite;
    private int ordre;
    private boolean active;
    /**
     * Part of the serialized state: serializing this DTO needs the FicheViewModel held here to be
     * serializable too, or Java serialization fails with NotSerializableException; null is fine.
     */
    private FicheViewModel ficheViewModel;
    
    public Long getId() {
        return id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public Long getIdMeta() {
        return idMeta;
    }
    
    public void setIdMeta(Long idMeta) {
        this.idMeta = idMeta;
    }
    
    public String getTitre() {
        return titre;
    }
    
    public void setTitre(String titre) {
        this.titre = titre;
    }
    
    public int getQuantite() {
        return quantite;
    }
    
    public void setQuantite(int quantite) {
        this.quantite = quantite;
    }
    
    public int getOrdre() {
        return ordre;
    }
    
    public void setOrdre(int ordre) {
        this.ordre = ordre;
    }
    
    public boolean isActive() {
        return active;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public FicheViewModel getFicheViewModel() {
        return ficheViewModel;
    }
    
    public void setFicheViewModel(FicheViewModel ficheViewModel) {
        this.ficheViewModel = ficheViewModel;
    }
}
