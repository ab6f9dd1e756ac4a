package com.kportal.extension;

import java.util.Locale;

/**
 * Substitut du CMS hôte (stubs/) : une extension chargée par le CMS.
 */
public interface IExtension {

    /**
     * @return le chemin web des ressources de l'extension.
     */
    String getRelativePath();

    /**
     * @return le message de l'extension pour cette clé, "" s'il n'existe pas.
     */
    String getMessage(Locale locale, String cle);
}
