package com.ixtevo.service.impl;

import com.ixtevo.service.ServiceBean;
import com.jsbsoft.jtf.datasource.dao.impl.mysql.AbstractCommonDAO;
import com.univ.objetspartages.bean.AbstractPersistenceBean;

/**
 * Substitut du CMS hôte (stubs/) : service d'un bean passant par son DAO. Un bean sans identifiant
 * (null ou 0) est inséré, les autres sont mis à jour.
 *
 * @param <T> le bean
 * @param <D> son DAO
 */
public abstract class AbstractServiceBean<T extends AbstractPersistenceBean, D extends AbstractCommonDAO<T>> implements ServiceBean<T> {

    protected D dao;

    @Override
    public T getById(Long id) {
        return dao.getById(id);
    }

    @Override
    public void save(T bean) {
        if (bean.getId() == null || bean.getId().equals(0L)) {
            dao.add(bean);
        } else {
            dao.update(bean);
        }
    }

    @Override
    public void delete(Long id) {
        dao.delete(id);
    }
}
