package com.ixtevo.service.impl;

import com.univ.objetspartages.bean.AbstractFicheBean;
import com.univ.objetspartages.view.model.FicheViewModel;

import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Substitut du CMS hôte (stubs/) : les fiches, lues dans la table FICHE.
 */
public class ServiceFiche {

    private final JdbcTemplate jdbcTemplate;

    public ServiceFiche(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public Optional<AbstractFicheBean> getFiche(Long id) {
        return jdbcTemplate.query("SELECT ID, LIBELLE FROM FICHE WHERE ID = ?", (rs, ligne) -> {
            AbstractFicheBean fiche = new AbstractFicheBean() {
                private static final long serialVersionUID = 1L;
            };
            fiche.setId(rs.getLong("ID"));
            fiche.setLibelle(rs.getString("LIBELLE"));
            return fiche;
        }, id).stream().findFirst();
    }

    public Optional<FicheViewModel> getCommonViewModel(AbstractFicheBean fiche) {
        return Optional.of(new FicheViewModel());
    }
}
