package com.ixtevo.panier.util;

import com.jsbsoft.jtf.session.SessionUtilisateur;
import com.ixtevo.panier.dto.PanierSessionDto;
import com.kportal.core.config.MessageHelper;
import com.kportal.core.config.PropertyHelper;
import com.kportal.extension.ExtensionHelper;
import com.kportal.extension.IExtension;
import com.univ.utils.ContexteUtil;

import javax.servlet.http.HttpSession;

/**
 * Classe utilitaire commune du composant panier.
 */
public final class PanierUtil {

    /** L'identifiant de l'extension panier. */
    public static final String ID_EXTENSION = "panier";

    /** La clé en session du panier. */
    private static final String CLE_SESSION_PANIER = "PANIER";

    /**
     * Instanciation du PanierUtil.
     */
    private PanierUtil() {
        super();
    }

    /**
     * Récupere l'extension du panier.
     *
     * @return l'extension panier
     */
    public static IExtension getExtension() {
        return ExtensionHelper.getExtensionManager().getExtension(ID_EXTENSION);
    }

    /**
     * Retourne la propriété via la clé sans contexte.
     *
     * @param cle la clé
     * @return la valeur de la clé
     */
    public static String getProperty(final String cle) {
        return PropertyHelper.getProperty(ID_EXTENSION, cle);
    }

    /**
     * Retourne le message via la clé sans contexte.
     *
     * @param cle la clé
     * @return la valeur de la clé
     */
    public static String getMessage(final String cle) {
        return MessageHelper.getMessage(ID_EXTENSION, cle);
    }

    /**
     * Récupere la session HTTP.
     *
     * @return la session HTTP
     */
    public static HttpSession getSession() {
        // getSession() without arguments creates a session when none exists, so every session
        // helper here may start one.
        return ContexteUtil.getContexteUniv().getRequeteHTTP().getSession();
    }

    /**
     * Récupere le panier en session.
     *
     * @return le panier en session
     */
    public static PanierSessionDto getPanierFromSession() {
        PanierSessionDto panierDto;
        Object obj = getSession().getAttribute(CLE_SESSION_PANIER);
        // instanceof is false for null, so a missing attribute or one of another type yields a new
        // empty panier.
        if (obj instanceof PanierSessionDto) {
            panierDto = (PanierSessionDto) obj;
        } else {
            // The new panier is not stored in the session. Callers must pass it to
            // setPanierIntoSession for their changes to persist.
            panierDto = new PanierSessionDto();
        }
        return panierDto;
    }

    /**
     * Enregistre le panier en session.
     *
     * @param panier le panier à enregistrer
     */
    public static void setPanierIntoSession(final PanierSessionDto panier) {
        setPanierIntoSession(panier, getSession());
    }

    /**
     * Enregistre dans le panier en session.
     *
     * @param panier le panier à enregistrer
     * @param session la session HTTP
     */
    public static void setPanierIntoSession(final PanierSessionDto panier, final HttpSession session) {
        // This replaces any panier previously stored under the same key.
        session.setAttribute(CLE_SESSION_PANIER, panier);
    }

    /**
     * Recupere l'identifiant de l'utilisateur.
     *
     * @return l'identifiant
     */
    public static String getCodeUtilisateur() {
        return ContexteUtil.getContexteUniv().getCode();
    }

    /**
     * Vérifie si un utilisateur est connecté à l'application.
     */
    public static void verifieUtilisateurConnecte() {
        // The cast fails with ClassCastException if "session" holds another type, rather than
        // treating the user as not connected.
        SessionUtilisateur sessionUtilisateur = (SessionUtilisateur) getSession().getAttribute("session");
        if (sessionUtilisateur == null) {
            // PANIER_LOGIN lets callers recognise the not-connected case through getCodeErreur.
            // The message uses the locale of the current context.
            throw new ExceptionPanier(
                PanierConstants.PANIER_LOGIN,
                PanierUtil.getExtension().getMessage(ContexteUtil.getContexteUniv().getLocale(),"ST_PANIER_MSG_NON_CONNECTE"));
        }
    }
}
