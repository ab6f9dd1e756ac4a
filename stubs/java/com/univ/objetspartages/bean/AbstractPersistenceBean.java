package com.univ.objetspartages.bean;

import java.io.Serializable;

/**
 * Substitut du CMS hôte (stubs/) : base des beans persistés, porteuse de leur identifiant.
 */
public abstract class AbstractPersistenceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
