package com.kportal.extension;

/**
 * Substitut du CMS hôte (stubs/) : accès au gestionnaire des extensions.
 */
public final class ExtensionHelper {

    private static final ExtensionManager EXTENSION_MANAGER = new ExtensionManager();

    private ExtensionHelper() {
    }

    public static ExtensionManager getExtensionManager() {
        return EXTENSION_MANAGER;
    }
}
