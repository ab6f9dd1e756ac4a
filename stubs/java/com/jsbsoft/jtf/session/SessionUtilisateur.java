package com.jsbsoft.jtf.session;

import java.io.Serializable;

/**
 * Substitut du CMS hôte (stubs/) : ce que porte l'attribut de session "session" d'un utilisateur connecté.
 */
public class SessionUtilisateur implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String code;

    public SessionUtilisateur(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
