package com.univ.objetspartages.bean;

/**
 * Substitut du CMS hôte (stubs/) : la méta d'une fiche. Le CMS de substitution garde chaque fiche et sa méta
 * dans une même ligne de sa table FICHE : la méta et la fiche ont le même identifiant.
 */
public class MetatagBean extends AbstractPersistenceBean {

    private static final long serialVersionUID = 1L;

    private final String metaCodeObjet;

    private final String metaLibelleFiche;

    private final String metaEtatObjet;

    public MetatagBean(Long id, String metaCodeObjet, String metaLibelleFiche, String metaEtatObjet) {
        setId(id);
        this.metaCodeObjet = metaCodeObjet;
        this.metaLibelleFiche = metaLibelleFiche;
        this.metaEtatObjet = metaEtatObjet;
    }

    /**
     * @return l'identifiant de la fiche décrite.
     */
    public Long getIdMetatag() {
        return getId();
    }

    public String getMetaCodeObjet() {
        return metaCodeObjet;
    }

    public String getMetaLibelleFiche() {
        return metaLibelleFiche;
    }

    public String getMetaEtatObjet() {
        return metaEtatObjet;
    }
}
