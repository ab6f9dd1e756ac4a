package com.ixtevo.panier.util;

/**
 * Exception personnalisé.
 */
public class ExceptionPanier extends RuntimeException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -4678445629209553585L;

    /** The code erreur. */
    private final int codeErreur;

    /**
     * Constructeur de l'exception.
     *
     * @param codeErreur le code erreur
     * @param message le message d'erreur
     */
    public ExceptionPanier(final int codeErreur, final String message) {
        super(message);
        // The code is kept apart from the message so callers can branch on a value such as
        // PanierConstants.PANIER_LOGIN without parsing text.
        this.codeErreur = codeErreur;
    }

    /**
     * Constructeur de l'exception.
     *
     * @param codeErreur le code erreur
     * @param message le message d'erreur
     * @param t la cause de l'exception
     */
    public ExceptionPanier(final int codeErreur, final String message, final Throwable t) {
        // The cause is chained so its stack trace stays attached to this exception.
        super(message, t);
        this.codeErreur = codeErreur;
    }

    /**
     * Retourne le code erreur.
     *
     * @return the codeErreur
     */
    public int getCodeErreur() {
        return codeErreur;
    }
}
