package com.univ.utils;

import com.jsbsoft.jtf.session.SessionUtilisateur;
import com.univ.objetspartages.bean.MetatagBean;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * Substitut du CMS hôte (stubs/) : le contexte de la requête en cours, posé par le CMS de substitution.
 */
public class ContexteUniv {

    private final HttpServletRequest requeteHTTP;

    private final HttpServletResponse reponseHTTP;

    private MetatagBean metaCourant;

    public ContexteUniv(HttpServletRequest requeteHTTP, HttpServletResponse reponseHTTP) {
        this.requeteHTTP = requeteHTTP;
        this.reponseHTTP = reponseHTTP;
    }

    public HttpServletRequest getRequeteHTTP() {
        return requeteHTTP;
    }

    public HttpServletResponse getReponseHTTP() {
        return reponseHTTP;
    }

    public ServletContext getServletContext() {
        return requeteHTTP.getServletContext();
    }

    /**
     * @return aucun : les pages du CMS de substitution ne sont pas des JSP, les vues des tags sont rendues à part.
     */
    public JspWriter getJspWriter() {
        return null;
    }

    public MetatagBean getMetaCourant() {
        return metaCourant;
    }

    public void setMetaCourant(MetatagBean metaCourant) {
        this.metaCourant = metaCourant;
    }

    /**
     * @return le code de l'utilisateur connecté, "" si personne ne l'est.
     */
    public String getCode() {
        HttpSession session = requeteHTTP.getSession(false);
        Object sessionUtilisateur = session == null ? null : session.getAttribute("session");
        return sessionUtilisateur instanceof SessionUtilisateur ? ((SessionUtilisateur) sessionUtilisateur).getCode() : "";
    }

    public Locale getLocale() {
        return requeteHTTP.getLocale();
    }
}
