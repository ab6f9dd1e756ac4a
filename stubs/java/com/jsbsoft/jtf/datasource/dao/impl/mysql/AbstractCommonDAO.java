package com.jsbsoft.jtf.datasource.dao.impl.mysql;

import com.univ.objetspartages.bean.AbstractPersistenceBean;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.core.GenericTypeResolver;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Substitut du CMS hôte (stubs/) : base des DAO. Chaque propriété du bean est une colonne de la table
 * {@link #tableName} (codePanier : CODE_PANIER), l'identifiant est la colonne ID, auto-incrémentée.
 *
 * @param <T> le bean persisté
 */
public abstract class AbstractCommonDAO<T extends AbstractPersistenceBean> {

    protected String tableName;

    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    protected RowMapper<T> rowMapper;

    private final List<String> proprietes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected AbstractCommonDAO() {
        Class<T> classeBean = (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(), AbstractCommonDAO.class);
        rowMapper = BeanPropertyRowMapper.newInstance(classeBean);
        for (PropertyDescriptor descripteur : BeanUtils.getPropertyDescriptors(classeBean)) {
            if (descripteur.getWriteMethod() != null && !"id".equals(descripteur.getName())) {
                proprietes.add(descripteur.getName());
            }
        }
    }

    /**
     * La source de données que le CMS donne à ses DAO.
     */
    public void setDataSource(DataSource dataSource) {
        namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
    }

    public void add(T bean) {
        List<String> colonnes = new ArrayList<>();
        List<String> valeurs = new ArrayList<>();
        proprietes.forEach(propriete -> {
            colonnes.add(colonne(propriete));
            valeurs.add(":" + propriete);
        });
        KeyHolder cle = new GeneratedKeyHolder();
        namedParameterJdbcTemplate.update(String.format("INSERT INTO %s (%s) VALUES (%s)", tableName,
                String.join(", ", colonnes), String.join(", ", valeurs)), new BeanPropertySqlParameterSource(bean), cle,
                new String[] {"ID"});
        bean.setId(cle.getKey().longValue());
    }

    public void update(T bean) {
        List<String> affectations = new ArrayList<>();
        proprietes.forEach(propriete -> affectations.add(colonne(propriete) + " = :" + propriete));
        namedParameterJdbcTemplate.update(String.format("UPDATE %s SET %s WHERE ID = :id", tableName,
                String.join(", ", affectations)), new BeanPropertySqlParameterSource(bean));
    }

    public void delete(Long id) {
        namedParameterJdbcTemplate.update(String.format("DELETE FROM %s WHERE ID = :id", tableName),
                new MapSqlParameterSource("id", id));
    }

    public T getById(Long id) {
        List<T> resultats = namedParameterJdbcTemplate.query(String.format("SELECT * FROM %s WHERE ID = :id", tableName),
                new MapSqlParameterSource("id", id), rowMapper);
        return resultats.isEmpty() ? null : resultats.get(0);
    }

    private static String colonne(String propriete) {
        return propriete.replaceAll("([A-Z])", "_$1").toUpperCase();
    }
}
