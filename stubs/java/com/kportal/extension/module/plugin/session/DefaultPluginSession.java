package com.kportal.extension.module.plugin.session;

import javax.servlet.http.HttpSession;

/**
 * Substitut du CMS hôte (stubs/) : un plugin appelé par le CMS quand la session d'un visiteur commence.
 */
public abstract class DefaultPluginSession {

    public abstract void setDonneesSession(HttpSession session);
}
