package com.univ.utils;

/**
 * Substitut du CMS hôte (stubs/) : lecture des paramètres d'un tag, écrits NOM=valeur et séparés par ';' ou '&amp;'.
 */
public final class RequeteUtil {

    private RequeteUtil() {
    }

    /**
     * @return la valeur du paramètre dans le texte, "" s'il n'y figure pas.
     */
    public static String renvoyerParametre(String texte, String nom) {
        for (String parametre : texte.split("[;&]")) {
            String[] nomValeur = parametre.split("=", 2);
            if (nomValeur.length == 2 && nomValeur[0].trim().equals(nom)) {
                return nomValeur[1].trim();
            }
        }
        return "";
    }
}
