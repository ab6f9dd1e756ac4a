package com.jsbsoft.jtf.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Substitut du CMS hôte (stubs/) : accès statique aux beans. Le CMS de substitution charge le contexte
 * des extensions dans le sien : un seul contexte sert les deux.
 */
public class ApplicationContextManager implements ApplicationContextAware {

    private static ApplicationContext contexte;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        contexte = applicationContext;
    }

    public static <T> T getBean(String idExtension, String nomBean, Class<T> classe) {
        return contexte.getBean(nomBean, classe);
    }

    public static <T> T getCoreContextBean(String nomBean, Class<T> classe) {
        return contexte.getBean(nomBean, classe);
    }
}
