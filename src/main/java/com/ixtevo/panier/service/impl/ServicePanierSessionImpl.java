/*
 * Keeps a user's baskets and their fiches in a PanierSessionDto read from and written to the
 * session through PanierUtil, and hands fiche lookups and writes to ServiceFichePanierSessionImpl.
 * Methods that change baskets fetch the DTO, change it, then store it back with
 * setPanierIntoSession, while read methods only fetch it. Basket ids come from one static counter.
 * Deletion, reordering and renaming only act on the basket whose type is the configured
 * PanierProperties type.
 */
package com.ixtevo.panier.service.impl;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.dto.PanierSessionDto;
import com.ixtevo.panier.service.ServiceFichePanier;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;
import com.ixtevo.panier.util.PanierUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implémentation du panier qui stocke les fiches dans la session utilisateur.
 */

public class ServicePanierSessionImpl implements ServicePanier {

    private final PanierProperties panierProperties;
    private final ServiceFichePanierSessionImpl serviceFichePanierSession;
    private static final Logger LOG = LoggerFactory.getLogger(ServicePanierSessionImpl.class);
    /**
     * Static, so one sequence serves every instance and every session in the JVM; it starts at 0,
     * so the first basket saved gets id 1.
     */
    private static final AtomicLong atomicLongIDPanier = new AtomicLong(0);

    public ServicePanierSessionImpl(final PanierProperties panierProperties, final ServiceFichePanierSessionImpl serviceFichePanierSession) {
        this.panierProperties = panierProperties;
        this.serviceFichePanierSession = serviceFichePanierSession;
    }

    @Override
    public PanierBean getByCode(final String code) {
        final PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        return panierSession.getPanierByCode(code);
    }

    /**
     * Returns the counter itself, so a caller that increments it also moves the ids that save
     * hands out.
     */
    public static AtomicLong getAtomicLongIDPanier() {
        return atomicLongIDPanier;
    }

    @Override
    public FichePanierBean deleteItem(final long id, final String codeUtilisateur) {

        // The fiche is looked up first; when it is absent nothing is checked or deleted and null
        // is returned.
        final FichePanierBean item = this.serviceFichePanierSession.getById(id);

        if (item != null) {
            final PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
            final PanierBean panier = panierSession.getPanierByCode(item.getCodePanier());

            if (panier == null) {
                throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas, impossible de supprimer un item");
            }

            // The fiche's basket must be of this service's configured type, otherwise
            // MAUVAIS_PANIER is thrown and nothing is deleted.
            if (!this.panierProperties.getType().equals(panier.getTypePanier())) {
                throw new ExceptionPanier(PanierConstants.MAUVAIS_PANIER, "Tentative de suppression d'une fiche dans le mauvais panier");
            }

            this.serviceFichePanierSession.delete(item);
        }

        return item;
    }

    @Override
    public boolean containsItem(long id, String type, final String codeUtilisateur) {
        // récupération du panier
        final PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        // The basket is found by the given type alone; codeUtilisateur is not used.
        final PanierBean panier = panierSession.getPanierByType(type);

        // A missing basket or fiche is logged with an exception for its stack trace, and the
        // method answers false instead of throwing.
        if (panier == null) {
            LOG.error("Le panier n'existe pas", new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas"));
            return false;
        }

        // récupération de la fiche
        final FichePanierBean item = this.serviceFichePanierSession.getById(id);

        if(item == null) {
            LOG.error("La fiche testée n'existe pas.", new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE, "La fiche " + id + " testée n'existe pas."));
            return false;
        }

        // True only when the fiche's basket code equals this basket's code, so a fiche held in a
        // basket of another type gives false.
        return item.getCodePanier().equals(panier.getCodePanier());
    }

    @Override
    public FichePanierBean addItem(final long idMeta, final String titre, final String type, final String codeUtilisateur) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        PanierBean panier = panierSession.getPanierByType(type);

        // si pas de panier existant, on part sur une nouvelle instance
        if (panier == null) {
            // The new basket exists only in memory here and reaches the session through the save
            // call below.
            panier = newPanierBean(type, codeUtilisateur);
        }

        // A taille of -1 means no limit. With taille 10 and 10 items counted, TAILLE_DEPASSEE is
        // thrown; the check runs before the existing-fiche lookup, so re-adding a meta already in
        // a full basket throws too.
        if (this.panierProperties.getTaille() != -1 && getItemCountByCodePanier(panier.getCodePanier()) >= this.panierProperties.getTaille()) {
            throw new ExceptionPanier(PanierConstants.TAILLE_DEPASSEE, "Le panier " + panier.getTypePanier() + " est plein. Impossible d'ajouter de nouvelles fiches.");
        }

        panier.setDateModification(new Date(System.currentTimeMillis()));
        // Saving the basket first stores its new modification date and, for a new basket, gives it
        // an id before any fiche is attached to its code.
        save(panier);

        // A fiche already holding this meta in this basket is reused and saved again as it is,
        // instead of a second fiche being created.
        FichePanierBean fichePanierBean = this.serviceFichePanierSession.getByMetaAndCodePanier(idMeta, panier.getCodePanier());

        if (fichePanierBean == null) {
            fichePanierBean = this.serviceFichePanierSession.newFichePanierBean(idMeta, titre, panier.getCodePanier());
        }
        this.serviceFichePanierSession.save(fichePanierBean);

        return fichePanierBean;
    }

    @Override
    public PanierBean getById(Long id) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        return panierSession.getPanierById(id);
    }

    @Override
    public void save(PanierBean panierBean) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        // A null or 0 id marks a basket never saved; it takes the next counter value, while any
        // other id is kept.
        if (panierBean.getId() == null || panierBean.getId().equals(0L)) {
            panierBean.setId(atomicLongIDPanier.incrementAndGet());
        }
        panierSession.savePanier(panierBean);
        PanierUtil.setPanierIntoSession(panierSession);
    }

    public void delete(Long id) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        panierSession.deletePanier(id);
        PanierUtil.setPanierIntoSession(panierSession);
    }

    @Override
    public PanierProperties getProperties() {
        return this.panierProperties;
    }

    @Override
    public int getItemCountByCodePanier(final String codePanier) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        List<FichePanierBean> items = panierSession.getFichesPanierByCodePanier(codePanier);

        // For a quantifiable basket the count is the sum of quantities, e.g. fiches with
        // quantities 2 and 3 give 5; otherwise it is the number of fiches, here 2.
        if (this.panierProperties.isQuantifiable()) {
            return items.stream().mapToInt(FichePanierBean::getQuantite).sum();
        }
        return items.size();
    }

    @Override
    public List<FichePanierBean> getListFichePanier(PanierBean panierBean) {
        // A null basket gives an empty immutable list without touching the session.
        if (panierBean == null){
            return Collections.emptyList();
        }
        final PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        return panierSession.getFichesPanierByCodePanier(panierBean.getCodePanier());
    }

    @Override
    public PanierBean getByTypeAndCodeUtilisateur(String type, String codeUtilisateur) {
        final PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        return panierSession.getPanierByType(type);
    }

    @Override
    public void updateOrdreFichesPanier(Long[] idFichesOrdonnees, String codeUtilisateur) {

        final PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        // The basket is the one of the configured type; codeUtilisateur plays no part.
        final PanierBean panier = panierSession.getPanierByType(this.panierProperties.getType());

        if (panier == null) {
            throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas, impossible de changer l'ordre de ses fiches");
        }

        // Each fiche gets its 1-based position in the array as ordre, e.g. ids [7, 3] give fiche 7
        // ordre 1 and fiche 3 ordre 2. An id not found throws FICHE_INEXISTANTE and stops the loop
        // before the DTO is stored back.
        IntStream.range(0,idFichesOrdonnees.length).forEach(i -> {
            FichePanierBean fiche = Optional.ofNullable(panierSession.getFichePanierById(idFichesOrdonnees[i]))
                    .orElseThrow(()-> new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE, "Impossible de changer l'ordre d'une fiche qui n'existe pas"));
            fiche.setOrdre(i+1);
            panierSession.saveFichePanier(fiche);
        });
        PanierUtil.setPanierIntoSession(panierSession);
    }

    @Override
    public FichePanierBean updateTitreFichePanier(final String codeUtilisateur,final Long idFiche,final String titre) {
        PanierSessionDto panierSession = PanierUtil.getPanierFromSession();
        // The basket of the configured type must exist, the fiche must exist and it must belong to
        // that basket; each failure throws ExceptionPanier before the title is changed.
        PanierBean panier = panierSession.getPanierByType(this.panierProperties.getType());

        if (panier == null) {
            throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Le panier n'existe pas, impossible de changer l'ordre de ses fiches");
        }

        FichePanierBean fichePanierBean = this.serviceFichePanierSession.getById(idFiche);

        if(fichePanierBean == null){
            throw new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE, "Impossible de trouver la fiche à modifier");
        }

        if (!fichePanierBean.getCodePanier().equals(panier.getCodePanier())) {
            throw new ExceptionPanier(PanierConstants.MAUVAIS_PANIER, "Impossible de modifier l'item du panier, il n'appartient pas à l'utilisateur");
        }

        fichePanierBean.setTitre(titre);
        this.serviceFichePanierSession.update(fichePanierBean);
        return fichePanierBean;
    }

    @Override
    public ServiceFichePanier getServiceFichePanier() {
        return this.serviceFichePanierSession;
    }

}
