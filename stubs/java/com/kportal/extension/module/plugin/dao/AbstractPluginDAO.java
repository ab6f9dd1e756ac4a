package com.kportal.extension.module.plugin.dao;

import com.jsbsoft.jtf.datasource.dao.impl.mysql.AbstractCommonDAO;
import com.univ.objetspartages.bean.AbstractPersistenceBean;

import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Substitut du CMS hôte (stubs/) : base des DAO des extensions.
 *
 * @param <T> le bean persisté
 */
public abstract class AbstractPluginDAO<T extends AbstractPersistenceBean> extends AbstractCommonDAO<T> {

    public List<T> select(String sql, MapSqlParameterSource parametres) {
        return namedParameterJdbcTemplate.query(sql, parametres, rowMapper);
    }
}
