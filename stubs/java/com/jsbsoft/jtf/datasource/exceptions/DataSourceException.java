package com.jsbsoft.jtf.datasource.exceptions;

/**
 * Substitut du CMS hôte (stubs/) : erreur d'accès aux données.
 */
public class DataSourceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DataSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
