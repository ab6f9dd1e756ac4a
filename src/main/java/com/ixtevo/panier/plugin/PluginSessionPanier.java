/*
 * When a session's data is set up, this plugin gives the session a new empty basket for each
 * basket service that is active and configured with SESSION behaviour. The services map is
 * injected through its setter and must be set before setDonneesSession runs. For each matching
 * service, a PanierBean is built for the current user and given an id from the counter in
 * ServicePanierSessionImpl. It is then stored in the session DTO, and the DTO is written into the
 * session.
 */
package com.ixtevo.panier.plugin;

import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.configuration.ComportementPanier;
import com.ixtevo.panier.dto.PanierSessionDto;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.service.impl.ServicePanierSessionImpl;
import com.ixtevo.panier.util.PanierUtil;
import com.kportal.extension.module.plugin.session.DefaultPluginSession;

import java.util.Map;

import javax.servlet.http.HttpSession;

public class PluginSessionPanier extends DefaultPluginSession {
    private Map<String, ServicePanier> panierServices;

    @Override
    public void setDonneesSession(HttpSession session) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        panierServices
        .values()
        .stream()
        .filter(s->s.getProperties().isActif() && s.getProperties().getComportement() == ComportementPanier.SESSION)
        .forEach(
                s -> {
                    PanierBean panierBean = s.newPanierBean(s.getProperties().getType(),PanierUtil.getCodeUtilisateur());
                    // incrementAndGet is atomic, so baskets created at the same time in different
                    // sessions never get the same id from this counter.
                    panierBean.setId(ServicePanierSessionImpl.getAtomicLongIDPanier().incrementAndGet());
                    panierSession.savePanier(panierBean);
                }
        );
        // The DTO is saved into the session passed in only after every matching basket has been
        // added to it.
        PanierUtil.setPanierIntoSession(panierSession,session);
    }

    public Map<String, ServicePanier> getPanierServices() {
        return panierServices;
    }

    public void setPanierServices(Map<String, ServicePanier> panierServices) {
        this.panierServices = panierServices;
    }
}
