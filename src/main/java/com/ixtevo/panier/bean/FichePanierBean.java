/*
 * Holds one item of a basket as a persistable bean: which basket (codePanier), which fiche
 * (idMeta), the title shown, the quantity, the position in the list and when it was added. It has
 * plain accessors only and no checks, so callers must keep quantite and ordre meaningful
 * themselves.
 */
package com.ixtevo.panier.bean;

import com.univ.objetspartages.bean.AbstractPersistenceBean;

import java.util.Date;

/**
 * Classe FichePanier. Cette classe correspond à un item
 * d'un panier : une fiche ajoutée au panier.
 *
 */
public class FichePanierBean extends AbstractPersistenceBean {

    private static final long serialVersionUID = 4623117808291735562L;

    private String               codePanier;
    /**
     * Boxed, so it stays null until set, unlike quantite and ordre, which start at 0.
     */
    private Long                 idMeta;
    private String               titre;
    private int                  quantite;
    private int                  ordre;
    /**
     * The setter keeps, and the getter returns, the same Date instance, so changing that object
     * from either side changes this bean.
     */
    private Date dateAjout;

    //-----------------------------------------------------------------------------------------
    //                                Accesseurs
    //-----------------------------------------------------------------------------------------

    public String getCodePanier() {
        return codePanier;
    }

    public void setCodePanier( String codePanier ) {
        this.codePanier = codePanier;
    }

    public Long getIdMeta() {
        return idMeta;
    }

    public void setIdMeta( Long idMeta ) {
        this.idMeta = idMeta;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre( String titre ) {
        this.titre = titre;
    }

    public int getQuantite() {
        return quantite;
    }

    public void setQuantite( int quantite ) {
        this.quantite = quantite;
    }

    public int getOrdre() {
        return ordre;
    }

    public void setOrdre( int ordre ) {
        this.ordre = ordre;
    }

    public Date getDateAjout() {
        return dateAjout;
    }

    public void setDateAjout( Date dateAjout ) {
        this.dateAjout = dateAjout;
    }
}
