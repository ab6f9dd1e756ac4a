package com.kportal.core.config;

import com.kportal.extension.ExtensionHelper;
import com.univ.utils.ContexteUtil;

/**
 * Substitut du CMS hôte (stubs/) : les messages d'une extension, dans la langue de la requête en cours.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    public static String getMessage(String idExtension, String cle) {
        return ExtensionHelper.getExtensionManager().getExtension(idExtension)
                .getMessage(ContexteUtil.getContexteUniv().getLocale(), cle);
    }
}
