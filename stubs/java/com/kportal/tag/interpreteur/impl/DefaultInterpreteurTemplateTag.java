package com.kportal.tag.interpreteur.impl;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.jsp.JspWriter;

/**
 * Substitut du CMS hôte (stubs/) : un tag de page, écrit [pluginTag;PARAMETRE=valeur&amp;...], dont le rendu est
 * celui de la JSP {@link #pathJsp}, exécutée par le moteur JSP du conteneur.
 */
public abstract class DefaultInterpreteurTemplateTag {

    /** Le nom du tag dans le texte des pages. */
    protected String pluginTag;

    /** Le chemin web de la JSP de rendu. */
    protected String pathJsp;

    /**
     * @return le rendu du tag trouvé dans le texte entre les deux balises.
     */
    public abstract String interpreterTag(String texteAInterpreter, String baliseOuvrante, String baliseFermante)
            throws Exception;

    /**
     * @return ce que rend la JSP {@link #pathJsp}, incluse dans une réponse capturée.
     */
    protected String getOutputJsp(JspWriter out, ServletContext servletContext, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        CharArrayWriter rendu = new CharArrayWriter();
        PrintWriter writer = new PrintWriter(rendu);
        servletContext.getRequestDispatcher(pathJsp).include(request, new HttpServletResponseWrapper(response) {

            @Override
            public PrintWriter getWriter() {
                return writer;
            }
        });
        writer.flush();
        return rendu.toString();
    }

    public String getPluginTag() {
        return pluginTag;
    }

    public void setPluginTag(String pluginTag) {
        this.pluginTag = pluginTag;
    }

    public void setPathJsp(String pathJsp) {
        this.pathJsp = pathJsp;
    }
}
