/*
 * Declares a basket fiche plugin that adds nothing to the behaviour it inherits from
 * DefaultPluginFiche.
 */
package com.ixtevo.panier.plugin;

import com.kportal.extension.module.plugin.objetspartages.DefaultPluginFiche;

public class PluginFichePanier extends DefaultPluginFiche {

}
