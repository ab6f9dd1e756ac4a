/*
 * Renders the add-to-basket tag. It reads the basket type and an optional meta id from the tag
 * text, and when the basket may be shown and the metatag exists, it puts a PanierTagAjoutDto in
 * the request and renders the plugin JSP. The DTO tells the page whether the meta already has a
 * fiche in the current user's basket and carries the action URLs and image URLs. In every other
 * case the tag yields an empty string.
 */
package com.ixtevo.panier.tag.interpreteur;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.converter.PanierBeanConverter;
import com.ixtevo.panier.dto.PanierTagAjoutDto;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.util.PanierUtil;
import com.ixtevo.service.impl.ServiceManager;
import com.kportal.extension.IExtension;
import com.univ.objetspartages.bean.MetatagBean;
import com.univ.objetspartages.services.ServiceMetatag;
import com.univ.utils.ContexteUniv;
import com.univ.utils.ContexteUtil;
import com.univ.utils.RequeteUtil;
import com.univ.utils.URLResolver;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterpreteurTagAjoutPanier extends AbstractInterpreteurPanier {

	private static final String PARAM_ID_META = "ID_META";

	private static final Logger LOG = LoggerFactory.getLogger(InterpreteurTagAjoutPanier.class);

	public String interpreterTag(String texteAInterpreter, String baliseOuvrante, String baliseFermante)
			throws Exception {
		String contenuTag = StringUtils.substringBetween(texteAInterpreter, baliseOuvrante, baliseFermante);
		// Parameters are read from the decoded text, so HTML entities in the tag, such as &amp;,
		// are turned back into characters first.
		contenuTag = StringEscapeUtils.unescapeHtml4(contenuTag);

		String typePanier = RequeteUtil.renvoyerParametre(contenuTag, PARAM_TYPE_PANIER);

		if (!isPanierAffichable(typePanier)) {
			return "";
		}

		// Null when ID_META is not a number or when neither the tag nor the context gives a meta;
		// both cases are only logged and render nothing.
		Long idMeta = getIdMetaFromTag(contenuTag);

		if (idMeta != null) {

			ServiceMetatag serviceMetatag = ServiceManager.getServiceForBean(MetatagBean.class);
			MetatagBean metatagBean = serviceMetatag.getById(idMeta);

			ContexteUniv ctx = ContexteUtil.getContexteUniv();
			if (metatagBean != null) {
				// Rendu de la JSP du plugin si elle est configurée
				if (this.pluginTag != null && StringUtils.isNotEmpty(this.pathJsp) && ctx.getRequeteHTTP() != null) {

					PanierProperties panierProperties = this.panierServices.get(typePanier).getProperties();
					ctx.getRequeteHTTP().setAttribute(PARAM_TAG_PANIER,
							createPanierTagDto(panierProperties, idMeta));
					return getOutputJsp(ctx.getJspWriter(), ctx.getServletContext(), ctx.getRequeteHTTP(),
							ctx.getReponseHTTP());
				}
			} else {
				LOG.error(String.format("Le metatagBean est inexistant, ID Meta : %d", idMeta));
			}
		} else {
			LOG.error("L'ID Meta est inexistant");
		}

		return "";

	}

	private PanierTagAjoutDto createPanierTagDto(final PanierProperties panierProperties, final Long idMeta) {
		IExtension extension = PanierUtil.getExtension();
		ContexteUniv ctx = ContexteUtil.getContexteUniv();
		String urlImageAjout = URLResolver.getRessourceUrl(
				extension.getRelativePath() + "/resources/styles/img/ajout.png", ctx);
		String urlImageSuppression = URLResolver.getRessourceUrl(
				extension.getRelativePath() + "/resources/styles/img/suppression.png", ctx);
		ServicePanier servicePanier = this.panierServices.get(panierProperties.getType());
		PanierBean panier = servicePanier.getByTypeAndCodeUtilisateur(panierProperties.getType(),
				PanierUtil.getCodeUtilisateur());
		// getListFichePanier returns an empty list for a null basket, so a user with no basket of
		// this type gets a fresh fiche DTO for idMeta below.
		Optional<FichePanierBean> opFichePanierBean = servicePanier.getListFichePanier(panier).stream()
				.filter(f -> f.getIdMeta().equals(idMeta))
				.findFirst();

		PanierTagAjoutDto panierTagAjoutDto = new PanierTagAjoutDto();
		opFichePanierBean.map(PanierBeanConverter::fichePanierBeanToFichePanierDto)
				.ifPresent(f -> {
					// Only a non-quantifiable basket marks the meta as already present and passes
					// on the fiche id; a quantifiable basket just receives the fiche DTO.
					if(!panierProperties.isQuantifiable()) {
						panierTagAjoutDto.setIdFichePanierCourante(f.getId());
						panierTagAjoutDto.setFicheDansPanier(true);
					}
					panierTagAjoutDto.setFichePanierDto(f);
				});
		if (!opFichePanierBean.isPresent()) {
			panierTagAjoutDto.setFichePanierDto(PanierBeanConverter.newFichePanierDto(idMeta));
		}
		panierTagAjoutDto.setTypePanier(panierProperties.getType());
		panierTagAjoutDto.setUrlImageAjout(urlImageAjout);
		panierTagAjoutDto.setUrlImageSuppression(urlImageSuppression);
		// The action URLs come from plugin properties, not from the tag.
		panierTagAjoutDto.setUrlPanier(PanierUtil.getProperty("panier.mapping"));
		panierTagAjoutDto.setUrlPanierAjout(PanierUtil.getProperty("panier.ajouter.mapping"));
		panierTagAjoutDto
				.setUrlPanierSuppression(PanierUtil.getProperty("panier.supprimer.mapping"));
		panierTagAjoutDto.setModale(panierProperties.isModale());
		return panierTagAjoutDto;
	}

	/**
	 * On recherche l'idMeta à partir :
	 * <ul>
	 * <li>d'un metatag associé au tag le cas échéant</li>
	 * <li>à défaut du metatag en cours dans le contexte</li>
	 * </ul>
	 *
	 * @param contenuTag le contenu du tag
	 * @return l'identifiant du metatag, ou null s'il est introuvable ou incorrect
	 */
	private static Long getIdMetaFromTag(String contenuTag) {
		// On consulte le tag pour vérifier la présence d'un idMeta qui écrase celui du
		// contexte
		String idMetaRaw = RequeteUtil.renvoyerParametre(contenuTag, PARAM_ID_META);
		Long idMeta = null;
		if (StringUtils.isNotEmpty(idMetaRaw)) {
			try {
				idMeta = Long.parseLong(idMetaRaw);
			} catch (NumberFormatException e) {
				LOG.error("L'id metatag positionné sur le tag d'ajout de panier est incorrect", e);

				// An unparsable ID_META returns null at once without falling back to the context
				// meta: "ID_META=abc" renders nothing, while a tag with no ID_META uses the
				// current meta.
				return null;
			}
		}
		ContexteUniv ctx = ContexteUtil.getContexteUniv();
		if (idMeta == null && ctx.getMetaCourant() != null) {
			idMeta = ctx.getMetaCourant().getId();
		}

		return idMeta;
	}
}
