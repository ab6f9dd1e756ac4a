package com.kportal.extension.module.plugin.objetspartages;

/**
 * Substitut du CMS hôte (stubs/) : un plugin des fiches, enregistré dans le contexte de l'extension.
 */
public class DefaultPluginFiche {
}
