package hote;

import com.jsbsoft.jtf.core.ApplicationContextManager;
import com.jsbsoft.jtf.session.SessionUtilisateur;
import com.ixtevo.service.impl.ServiceFiche;
import com.ixtevo.service.impl.ServiceManager;
import com.kportal.extension.module.plugin.session.DefaultPluginSession;
import com.kportal.tag.interpreteur.impl.DefaultInterpreteurTemplateTag;
import com.univ.objetspartages.bean.MetatagBean;
import com.univ.objetspartages.services.ServiceMetatag;
import com.univ.url.provider.UrlProvider;
import com.univ.utils.ContexteUniv;
import com.univ.utils.ContexteUtil;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.text.StringEscapeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ImportResource;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.PropertySource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * CMS hôte de substitution (stubs/) : le CMS qui charge l'extension panier n'est pas disponible, cette application
 * Spring Boot en tient la place. Elle charge le contexte et les réglages de l'extension, donne la base MariaDB à ses
 * DAO (le schéma est créé au démarrage), pose le contexte de chaque requête, appelle les plugins de session quand la
 * session d'un visiteur commence, connecte un utilisateur (POST /connexion?code=...) et rend une page dont le texte
 * porte des tags (GET /page?texte=...&amp;idMeta=..., idMeta étant la fiche courante).
 */
@SpringBootApplication
@ImportResource("classpath:panier-context.xml")
@PropertySource(value = "classpath:panier.properties", encoding = "UTF-8")
@RestController
public class HoteCms implements Filter {

    @Autowired
    @Lazy
    private List<DefaultPluginSession> pluginsSession;

    @Autowired
    @Lazy
    private List<DefaultInterpreteurTemplateTag> interpreteursTag;

    public static void main(String[] args) {
        SpringApplication.run(HoteCms.class, args);
    }

    @Bean
    public ApplicationContextManager applicationContextManager() {
        return new ApplicationContextManager();
    }

    @Bean
    public ServiceMetatag serviceMetatag(JdbcTemplate jdbcTemplate) {
        return new ServiceMetatag(jdbcTemplate);
    }

    @Bean
    public ServiceFiche serviceFiche(JdbcTemplate jdbcTemplate) {
        return new ServiceFiche(jdbcTemplate);
    }

    @Bean
    public UrlProvider urlProvider() {
        return new UrlProvider();
    }

    /**
     * Pose le contexte de la requête ; une session qui commence est donnée aux plugins de session.
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        ContexteUtil.setContexteUniv(new ContexteUniv((HttpServletRequest) request, (HttpServletResponse) response));
        try {
            HttpSession session = ((HttpServletRequest) request).getSession();
            if (session.isNew()) {
                pluginsSession.forEach(plugin -> plugin.setDonneesSession(session));
            }
            chain.doFilter(request, response);
        } finally {
            ContexteUtil.setContexteUniv(null);
        }
    }

    /**
     * Connexion de substitution : l'utilisateur de ce code est connecté pour la session.
     */
    @PostMapping("/connexion")
    public String connexion(@RequestParam String code, HttpSession session) {
        session.setAttribute("session", new SessionUtilisateur(code));
        return code;
    }

    /**
     * Rend le texte d'une page, chaque tag [nomDuTag;PARAMETRE=valeur...] remplacé par le rendu de son interpréteur.
     */
    @GetMapping(path = "/page", produces = "text/html;charset=UTF-8")
    public String page(@RequestParam(defaultValue = "") String texte, @RequestParam(required = false) Long idMeta)
            throws Exception {
        StringBuilder page = new StringBuilder();
        if (idMeta != null) {
            ServiceMetatag serviceMetatag = ServiceManager.getServiceForBean(MetatagBean.class);
            MetatagBean metaCourant = serviceMetatag.getById(idMeta);
            ContexteUtil.getContexteUniv().setMetaCourant(metaCourant);
            page.append("<h1>").append(StringEscapeUtils.escapeHtml4(metaCourant.getMetaLibelleFiche())).append("</h1>\n");
        }
        page.append(texte);
        for (DefaultInterpreteurTemplateTag interpreteur : interpreteursTag) {
            String baliseOuvrante = "[" + interpreteur.getPluginTag();
            for (int debut = page.indexOf(baliseOuvrante); debut >= 0; debut = page.indexOf(baliseOuvrante, debut)) {
                int fin = page.indexOf("]", debut) + 1;
                String rendu = interpreteur.interpreterTag(page.substring(debut, fin), baliseOuvrante, "]");
                page.replace(debut, fin, rendu);
                debut += rendu.length();
            }
        }
        return page.toString();
    }
}
