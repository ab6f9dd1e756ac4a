package com.univ.url.provider;

import com.univ.objetspartages.bean.AbstractFicheBean;
import com.univ.utils.ContexteUtil;

import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * Substitut du CMS hôte (stubs/) : l'URL d'une fiche, la page du CMS de substitution qui l'affiche.
 */
public class UrlProvider {

    public String provideAbsoluteUrl(AbstractFicheBean fiche) {
        return ServletUriComponentsBuilder.fromContextPath(ContexteUtil.getContexteUniv().getRequeteHTTP())
                .path("/page").queryParam("idMeta", fiche.getId()).toUriString();
    }
}
