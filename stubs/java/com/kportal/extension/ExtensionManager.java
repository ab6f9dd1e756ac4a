package com.kportal.extension;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Substitut du CMS hôte (stubs/) : les extensions. Une extension d'identifiant id sert ses ressources web sous
 * /extensions/id et lit ses messages dans le fichier id_messages.properties de son classpath.
 */
public class ExtensionManager {

    public IExtension getExtension(String idExtension) {
        return new IExtension() {

            @Override
            public String getRelativePath() {
                return "/extensions/" + idExtension;
            }

            @Override
            public String getMessage(Locale locale, String cle) {
                try {
                    return ResourceBundle.getBundle(idExtension + "_messages", locale).getString(cle);
                } catch (MissingResourceException e) {
                    return "";
                }
            }
        };
    }
}
