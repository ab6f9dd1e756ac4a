/*
 * Renders the tag listing the fiches of the current user's basket of a given type through the
 * plugin JSP. It reads the type from the tag, loads the basket and converts its fiches to DTOs,
 * counts items with the service's counting rule, and passes a PanierTagVueDto holding the sorted
 * fiches, action URLs, image URLs and display flags as a request attribute. It returns an empty
 * string when the basket may not be shown or no JSP or request is available.
 */
package com.ixtevo.panier.tag.interpreteur;

import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.converter.PanierBeanConverter;
import com.ixtevo.panier.dto.FichePanierDto;
import com.ixtevo.panier.dto.PanierTagVueDto;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.util.PanierUtil;
import com.kportal.extension.IExtension;
import com.univ.utils.ContexteUniv;
import com.univ.utils.ContexteUtil;
import com.univ.utils.RequeteUtil;
import com.univ.utils.URLResolver;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

public class InterpreteurTagListeFichesPanier extends AbstractInterpreteurPanier {

	public String interpreterTag(final String texteAInterpreter, final String baliseOuvrante, final String baliseFermante)
			throws Exception {
		String contenuTag = StringUtils.substringBetween(texteAInterpreter, baliseOuvrante, baliseFermante);
		contenuTag = StringEscapeUtils.unescapeHtml4(contenuTag);
		String typePanier = RequeteUtil.renvoyerParametre(contenuTag, PARAM_TYPE_PANIER);

		if (!isPanierAffichable(typePanier)) {
			return "";
		}

		ServicePanier servicePanier = this.panierServices.get(typePanier);
		PanierBean panier = servicePanier.getByTypeAndCodeUtilisateur(typePanier, PanierUtil.getCodeUtilisateur());

		// With no basket the page still renders, with an empty list and a count of 0.
		List<FichePanierDto> items = Collections.emptyList();
		int nbItem = 0;

		if (panier != null) {
			items = servicePanier.getListFichePanier(panier).stream()
					.map(PanierBeanConverter::fichePanierBeanToFichePanierDto)
					.collect(Collectors.toList());
			// The count comes from the service, so for a quantifiable basket it is the sum of
			// quantities and can exceed the number of fiches listed.
			nbItem = servicePanier.getItemCountByCodePanier(panier.getCodePanier());
		}

		ContexteUniv ctx = ContexteUtil.getContexteUniv();
		if (this.pluginTag != null && StringUtils.isNotEmpty(this.pathJsp) && ctx.getRequeteHTTP() != null) {

			PanierProperties panierProperties = servicePanier.getProperties();
			ctx.getRequeteHTTP().setAttribute(PARAM_TAG_PANIER, createPanierTagDto(panierProperties, items, nbItem));
			return getOutputJsp(ctx.getJspWriter(), ctx.getServletContext(), ctx.getRequeteHTTP(),
					ctx.getReponseHTTP());
		}

		return "";
	}

	private static PanierTagVueDto createPanierTagDto(final PanierProperties panierProperties,
			final List<FichePanierDto> items, final int nbItem) {
		IExtension extension = PanierUtil.getExtension();
		String urlImageSuppression = URLResolver.getRessourceUrl(
				extension.getRelativePath() + "/resources/styles/img/suppression.png",
				ContexteUtil.getContexteUniv());
		String urlImageRenommage = URLResolver.getRessourceUrl(
				extension.getRelativePath() + "/resources/styles/img/rename.png",
				ContexteUtil.getContexteUniv());
		String urlImageWarning = URLResolver.getRessourceUrl(
				extension.getRelativePath() + "/resources/styles/img/warning.png",
				ContexteUtil.getContexteUniv());

		PanierTagVueDto panierTagVueDto = new PanierTagVueDto();
		panierTagVueDto.setTypePanier(panierProperties.getType());
		panierTagVueDto.setUrlPanier(PanierUtil.getProperty("panier.mapping"));
		panierTagVueDto.setUrlPanierAjout(PanierUtil.getProperty("panier.ajouter.mapping"));
		panierTagVueDto
				.setUrlPanierSuppression(PanierUtil.getProperty("panier.supprimer.mapping"));
		panierTagVueDto.setUrlPanierRenommer(PanierUtil.getProperty("panier.renommer.mapping"));
		panierTagVueDto.setUrlImageSuppression(urlImageSuppression);
		panierTagVueDto.setUrlImageRenommage(urlImageRenommage);
		panierTagVueDto.setUrlImageWarning(urlImageWarning);
		panierTagVueDto.setModale(panierProperties.isModale());
		panierTagVueDto.setPanierQuantifiable(panierProperties.isQuantifiable());
		panierTagVueDto.setDragAndDrop(panierProperties.isDragAndDrop());
		// Fiches whose ordre is Integer.MAX_VALUE are ordered by id among themselves, the rest by
		// ordre. The second sort by ordre alone is stable and keeps that id order among equal
		// values, e.g. ordres 2, MAX (id 9), 1, MAX (id 4) end as 1, 2, id 4, id 9.
		items.sort((f1, f2) -> {
			if(f1.getOrdre() == Integer.MAX_VALUE && f2.getOrdre() == Integer.MAX_VALUE){
				return f1.getId().intValue() - f2.getId().intValue();
			}
			return f1.getOrdre() - f2.getOrdre();
		});
		items.sort(Comparator.comparingInt(FichePanierDto::getOrdre));
		panierTagVueDto.setFichesPanier(items);
		panierTagVueDto.setNbFichesPanier(nbItem);
		panierTagVueDto.setUrlPanierChangerOrdre(PanierUtil.getProperty("panier.changer-ordre.mapping"));
		return panierTagVueDto;
	}
}
