package com.univ.utils;

/**
 * Substitut du CMS hôte (stubs/) : URL d'une ressource servie par l'application.
 */
public final class URLResolver {

    private URLResolver() {
    }

    public static String getRessourceUrl(String chemin, ContexteUniv ctx) {
        return ctx.getRequeteHTTP().getContextPath() + chemin;
    }
}
