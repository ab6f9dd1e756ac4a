/*
 * Reads basket items from the FICHEPANIER table, building on the select method,
 * namedParameterJdbcTemplate and rowMapper inherited from AbstractPluginDAO. One query returns
 * every item of a basket code as a list. The other expects exactly one row for a metatag id and
 * basket code. It turns zero or several rows into null after logging, and rethrows any other data
 * access error as DataSourceException.
 */
package com.ixtevo.panier.dao;

import com.jsbsoft.jtf.datasource.exceptions.DataSourceException;
import com.ixtevo.panier.bean.FichePanierBean;
import com.kportal.extension.module.plugin.dao.AbstractPluginDAO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class FichePanierDAO extends AbstractPluginDAO<FichePanierBean> {

    /**
     * Named parameters :codePanier and :idMeta are bound from MapSqlParameterSource values in the
     * methods below.
     */
    private static final String SELECT_BY_CODE_PANIER = "SELECT * FROM FICHEPANIER WHERE CODE_PANIER = :codePanier";
    private static final String SELECT_BY_META_AND_CODE_PANIER = "SELECT * FROM FICHEPANIER WHERE ID_META = :idMeta AND CODE_PANIER = :codePanier";
    private static final Logger LOG = LoggerFactory.getLogger(FichePanierDAO.class);

    /**
     * Constructeur de la classe.
     */
    public FichePanierDAO() {
        super();
        // The table name is set here because the inherited code and the log messages below both
        // read tableName.
        tableName = "FICHEPANIER";
    }

    /**
     * Returns the rows mapped by the inherited select; an unknown code gives whatever select
     * returns for no rows.
     */
    public List<FichePanierBean> getByCodePanier(String codePanier) {
        MapSqlParameterSource map = new MapSqlParameterSource();
        map.addValue("codePanier", codePanier);
        return select(SELECT_BY_CODE_PANIER, map);
    }

    /**
     * Returns the single matching item, or null when no row or more than one row matches, so
     * callers must check for null.
     */
    public FichePanierBean getByMetaAndCodePanier(long idMeta, String codePanier) {
        try {
            MapSqlParameterSource map = new MapSqlParameterSource();
            map.addValue("idMeta", idMeta);
            map.addValue("codePanier", codePanier);
            return namedParameterJdbcTemplate.queryForObject(SELECT_BY_META_AND_CODE_PANIER, map, rowMapper);
        } catch (EmptyResultDataAccessException emptyResultDataAccessException) {
            // No row: logged at debug level with the exception, and control falls through to
            // return null.
            LOG.debug(String.format("Aucun résultat trouvé pour la fiche %s et le code %s dans la table %s", idMeta, codePanier, tableName), emptyResultDataAccessException);
        } catch (IncorrectResultSizeDataAccessException incorrectResultSizeDataAccessException) {
            // More than one row lands here; this catch must stay after the empty-result one
            // because EmptyResultDataAccessException is a subclass of
            // IncorrectResultSizeDataAccessException.
            LOG.debug("Le nombre de résultat obtenu n'est pas celui attendu pour la requête", incorrectResultSizeDataAccessException);
            LOG.info(String.format("Le nombre de résultat obtenu n'est pas celui attendu pour la fiche %s et le code " +
                            "%s dans la table %s",
                    idMeta, codePanier, tableName));
        } catch (DataAccessException e) {
            // Any other data access failure is not hidden as null but rethrown as
            // DataSourceException carrying the id, code and table.
            throw new DataSourceException(
                    String.format(
                            "Une erreur est survenue pendant la récupération de l'objet" +
                                    " pour la fiche %s et le code %s dans la table %s",
                            idMeta,
                            codePanier,
                            tableName),
                    e);
        }

        // Reached only after one of the two result-size catches.
        return null;
    }
}
