package com.ixtevo.service;

/**
 * Substitut du CMS hôte (stubs/) : service d'un bean persisté.
 *
 * @param <T> le bean
 */
public interface ServiceBean<T> {

    T getById(Long id);

    void save(T bean);

    void delete(Long id);
}
