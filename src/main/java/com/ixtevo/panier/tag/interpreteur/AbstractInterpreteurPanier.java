/*
 * Base for the basket tag interpreters: holds the map from basket type to its ServicePanier and
 * decides whether a basket of a type may be shown.
 */
package com.ixtevo.panier.tag.interpreteur;

import com.ixtevo.panier.configuration.ComportementPanier;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.util.PanierUtil;
import com.kportal.tag.interpreteur.impl.DefaultInterpreteurTemplateTag;

import java.util.Map;

public abstract class AbstractInterpreteurPanier extends DefaultInterpreteurTemplateTag {
	protected static final String PARAM_TYPE_PANIER = "TYPE_PANIER";
	/**
	 * Name of the request attribute under which subclasses hand their DTO to the JSP.
	 */
	protected static final String PARAM_TAG_PANIER = "panierBean";

	protected Map<String, ServicePanier> panierServices;

	/**
	 * The type must be a key of panierServices. A basket is shown only if active, and, when no
	 * user code is present, only if its behaviour is SESSION.
	 */
	public boolean isPanierAffichable(final String type) {
		PanierProperties properties = this.panierServices.get(type).getProperties();

		if (!properties.isActif() || (PanierUtil.getCodeUtilisateur().isEmpty()
				&& properties.getComportement() != ComportementPanier.SESSION)) {
			return false;
		}

		return true;
	}

	public Map<String, ServicePanier> getPanierServices() {
		return panierServices;
	}

	public void setPanierServices(Map<String, ServicePanier> panierServices) {
		this.panierServices = panierServices;
	}

}
