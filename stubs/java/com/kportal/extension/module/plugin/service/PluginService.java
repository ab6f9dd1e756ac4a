package com.kportal.extension.module.plugin.service;

import com.ixtevo.service.ServiceBean;

/**
 * Substitut du CMS hôte (stubs/) : service d'un bean persisté par une extension.
 *
 * @param <T> le bean
 */
public interface PluginService<T> extends ServiceBean<T> {
}
