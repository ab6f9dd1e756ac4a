/*
 * Holds one basket's code, owner code and type, plus its creation and modification dates, as a
 * bean extending AbstractPersistenceBean. Identity rests only on the code, owner and type: equals
 * and hashCode compare those three fields, so two beans differing only in their dates are equal
 * and share a hash.
 */
package com.ixtevo.panier.bean;

import com.univ.objetspartages.bean.AbstractPersistenceBean;

import java.util.Date;
import java.util.Objects;

/**
 * Classe Panier. Cette classe correspond au panier
 * contenant les items.
 *
 */
public class PanierBean extends AbstractPersistenceBean {

    private static final long serialVersionUID = 990038938842494972L;

    private String               codePanier;
    private String               codeProprietaire;
    private String               typePanier;
    /**
     * Neither date takes part in equals or hashCode, so updating them leaves a bean's place in a
     * hash-based collection unchanged.
     */
    private Date dateCreation;
    private Date dateModification;

    //-----------------------------------------------------------------------------------------
    //                                Accesseurs
    //-----------------------------------------------------------------------------------------

    public String getCodePanier() {
        return codePanier;
    }

    public void setCodePanier( String codePanier ) {
        this.codePanier = codePanier;
    }

    public String getCodeProprietaire() {
        return codeProprietaire;
    }

    public void setCodeProprietaire( String codeProprietaire ) {
        this.codeProprietaire = codeProprietaire;
    }

    public String getTypePanier() {
        return typePanier;
    }

    public void setTypePanier( String typePanier ) {
        this.typePanier = typePanier;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation( Date dateCreation ) {
        this.dateCreation = dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public void setDateModification( Date dateModification ) {
        this.dateModification = dateModification;
    }

    //-----------------------------------------------------------------------------------------
    //                                equals && hashcode
    //-----------------------------------------------------------------------------------------

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        // An exact class match rather than instanceof means a subclass instance is never equal to
        // a PanierBean, which keeps equals symmetric.
        if ( o == null || !PanierBean.class.equals( o.getClass() ) ) {
            return false;
        }
        PanierBean that = ( PanierBean ) o;
        // Objects.equals is null-safe: two null codes count as equal, while null against a value
        // does not.
        if ( !Objects.equals( getCodePanier(), that.getCodePanier() ) ) {
            return false;
        }
        if ( !Objects.equals( getCodeProprietaire(), that.getCodeProprietaire() ) ) {
            return false;
        }
        return Objects.equals( getTypePanier(), that.getTypePanier() );
    }

    @Override
    public int hashCode() {

        // Hashes exactly the fields equals compares, in the same order, and accepts nulls, so
        // equal beans always produce equal hashes.
        return Objects.hash( getCodePanier(), getCodeProprietaire(), getTypePanier() );
    }
}
