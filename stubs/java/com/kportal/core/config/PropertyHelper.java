package com.kportal.core.config;

import com.jsbsoft.jtf.core.ApplicationContextManager;

import org.springframework.core.env.Environment;

/**
 * Substitut du CMS hôte (stubs/) : les réglages d'une extension, que le CMS de substitution charge dans son environnement.
 */
public final class PropertyHelper {

    private PropertyHelper() {
    }

    public static String getProperty(String idExtension, String cle) {
        return ApplicationContextManager.getCoreContextBean("environment", Environment.class).getProperty(cle);
    }
}
