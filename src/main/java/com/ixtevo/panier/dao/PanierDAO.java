/*
 * Reads baskets from the PANIER table on top of AbstractCommonDAO, which supplies
 * namedParameterJdbcTemplate, rowMapper and the tableName field. Both lookups expect exactly one
 * row: one by basket type and owner code, the other by basket code. Each turns a missing row or a
 * duplicate into a logged null. Each rethrows other Spring data access errors as
 * DataSourceException, so a null result only ever means "no single match".
 */
package com.ixtevo.panier.dao;

import com.jsbsoft.jtf.datasource.dao.impl.mysql.AbstractCommonDAO;
import com.jsbsoft.jtf.datasource.exceptions.DataSourceException;
import com.ixtevo.panier.bean.PanierBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class PanierDAO extends AbstractCommonDAO<PanierBean> {

    /**
     * The codeUtilisateur parameter is matched against the CODE_PROPRIETAIRE column, so the user
     * code passed in is treated as the basket owner.
     */
    private static final String SELECT_BY_TYPE_AND_CODE_UTILISATEUR = "SELECT * FROM PANIER WHERE TYPE_PANIER = :typePanier AND CODE_PROPRIETAIRE = :codeUtilisateur";
    private static final String SELECT_BY_CODE = "SELECT * FROM PANIER WHERE CODE_PANIER = :code";
    private static final Logger LOG = LoggerFactory.getLogger(PanierDAO.class);

    /**
     * Constructeur de la classe.
     */
    public PanierDAO() {
        super();
        // tableName is set before any query so that the log and error messages below can name the
        // table.
        tableName = "PANIER";
    }

    /**
     * Returns the one basket of this type for this owner, or null when there is none or more than
     * one.
     */
    public PanierBean getByTypeAndCodeUtilisateur(String type, String codeUtilisateur) {
        try {
            MapSqlParameterSource map = new MapSqlParameterSource();
            map.addValue("typePanier", type);
            map.addValue("codeUtilisateur", codeUtilisateur);
            return namedParameterJdbcTemplate.queryForObject(SELECT_BY_TYPE_AND_CODE_UTILISATEUR, map, rowMapper);
        } catch (EmptyResultDataAccessException emptyResultDataAccessException) {
            // No basket found: logged at debug level, then the method falls through to return
            // null.
            LOG.debug(String.format("Aucun résultat trouvé pour le type %s et l'utilisateur %s dans la table %s", type, codeUtilisateur, tableName), emptyResultDataAccessException);
        } catch (IncorrectResultSizeDataAccessException incorrectResultSizeDataAccessException) {
            // Several rows match: the exception goes to debug and a summary to info. This catch
            // must follow the empty-result catch, since EmptyResultDataAccessException extends
            // IncorrectResultSizeDataAccessException.
            LOG.debug("Le nombre de résultat obtenu n'est pas celui attendu pour la requête", incorrectResultSizeDataAccessException);
            LOG.info(String.format("Le nombre de résultat obtenu n'est pas celui attendu pour le type %s et l'utilisateur %s dans la table %s", type, codeUtilisateur, tableName));
        } catch (DataAccessException e) {
            // Other database errors propagate as DataSourceException rather than returning null.
            throw new DataSourceException(
                    String.format(
                            "Une erreur est survenue pendant la récupération de l'objet" +
                                    " avec le type %s et l'utilisateur %s dans la table %s",
                            type,
                            codeUtilisateur,
                            tableName),
                    e);
        }

        // Reached only after the no-row or several-row cases.
        return null;
    }

    /**
     * Returns the basket whose CODE_PANIER equals the code, or null when no row or several rows
     * match.
     */
    public PanierBean getByCode(String code) {
        try {
            MapSqlParameterSource map = new MapSqlParameterSource();
            map.addValue("code", code);
            return namedParameterJdbcTemplate.queryForObject(SELECT_BY_CODE, map, rowMapper);
        } catch (EmptyResultDataAccessException emptyResultDataAccessException) {
            // Missing code: logged at debug level, then null is returned below.
            LOG.debug(String.format("Aucun résultat trouvé pour le code %s dans la table %s", code, tableName), emptyResultDataAccessException);
        } catch (IncorrectResultSizeDataAccessException incorrectResultSizeDataAccessException) {
            // Duplicate codes land here and are logged, first with the exception at debug level
            // and then as a summary at info level.
            LOG.debug("Le nombre de résultat obtenu n'est pas celui attendu pour la requête", incorrectResultSizeDataAccessException);
            LOG.info(String.format("Le nombre de résultat obtenu n'est pas celui attendu pour le code %s dans la table %s", code, tableName));
        } catch (DataAccessException e) {
            // Any remaining DataAccessException is rethrown wrapped, with the code and table in
            // the message.
            throw new DataSourceException(
                    String.format(
                            "Une erreur est survenue pendant la récupération de l'objet" +
                                    " avec le code %s dans la table %s",
                            code,
                            tableName),
                    e);
        }

        // Null only after one of the two result-size catches above.
        return null;
    }
}
