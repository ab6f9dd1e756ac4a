package com.univ.objetspartages.services;

import com.univ.objetspartages.bean.MetatagBean;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Substitut du CMS hôte (stubs/) : les métas des fiches, lues dans la table FICHE.
 */
public class ServiceMetatag {

    private final JdbcTemplate jdbcTemplate;

    public ServiceMetatag(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * @return la méta, null si elle n'existe pas.
     */
    public MetatagBean getById(Long id) {
        return jdbcTemplate.query("SELECT * FROM FICHE WHERE ID = ?", (rs, ligne) -> new MetatagBean(rs.getLong("ID"),
                rs.getString("CODE_OBJET"), rs.getString("LIBELLE"), rs.getString("ETAT")), id)
                .stream().findFirst().orElse(null);
    }
}
