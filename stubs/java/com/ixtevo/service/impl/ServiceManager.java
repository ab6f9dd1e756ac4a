package com.ixtevo.service.impl;

import com.jsbsoft.jtf.core.ApplicationContextManager;
import com.univ.objetspartages.bean.MetatagBean;

/**
 * Substitut du CMS hôte (stubs/) : le service de chaque classe de bean, les métas (serviceMetatag) ou les fiches
 * (serviceFiche).
 */
public final class ServiceManager {

    private ServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getServiceForBean(Class<?> classeBean) {
        String nomService = MetatagBean.class.equals(classeBean) ? "serviceMetatag" : "serviceFiche";
        return (T) ApplicationContextManager.getCoreContextBean(nomService, Object.class);
    }
}
