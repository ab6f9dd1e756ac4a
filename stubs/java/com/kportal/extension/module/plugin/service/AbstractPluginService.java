package com.kportal.extension.module.plugin.service;

import com.ixtevo.service.impl.AbstractServiceBean;
import com.kportal.extension.module.plugin.dao.AbstractPluginDAO;
import com.univ.objetspartages.bean.AbstractPersistenceBean;

/**
 * Substitut du CMS hôte (stubs/) : service d'un bean d'extension passant par son DAO.
 *
 * @param <T> le bean
 * @param <D> son DAO
 */
public abstract class AbstractPluginService<T extends AbstractPersistenceBean, D extends AbstractPluginDAO<T>>
        extends AbstractServiceBean<T, D> implements PluginService<T> {
}
