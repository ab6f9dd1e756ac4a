package com.univ.utils;

/**
 * Substitut du CMS hôte (stubs/) : le contexte de la requête en cours, par fil d'exécution.
 */
public final class ContexteUtil {

    private static final ThreadLocal<ContexteUniv> CONTEXTE = new ThreadLocal<>();

    private ContexteUtil() {
    }

    public static ContexteUniv getContexteUniv() {
        return CONTEXTE.get();
    }

    public static void setContexteUniv(ContexteUniv contexteUniv) {
        CONTEXTE.set(contexteUniv);
    }
}
