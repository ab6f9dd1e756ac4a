/*
 * Serializable in-memory store of baskets and their items, meant to live in a user session.
 * Baskets are kept by id in one map, and item lists by basket id in a second map. Items point to
 * their basket only through its code, which is resolved by a linear scan over the saved baskets.
 * So a basket must be saved before any of its items, and deleting a basket drops its items with
 * it.
 */
package com.ixtevo.panier.dto;

import com.ixtevo.panier.bean.FichePanierBean;
import com.ixtevo.panier.bean.PanierBean;
import com.ixtevo.panier.util.ExceptionPanier;
import com.ixtevo.panier.util.PanierConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PanierSessionDto implements Serializable {
    
    private static final long serialVersionUID = -7631600794402669157L;
    private static final Logger LOG = LoggerFactory.getLogger(PanierSessionDto.class);
    /**
     * Baskets keyed by their id; a basket saved again under an existing id replaces the earlier
     * one.
     */
    private final Map<Long, PanierBean> paniers = new HashMap<>(1);
    /**
     * Item lists keyed by basket id; an entry appears only when a first item is saved for that
     * basket.
     */
    private final Map<Long, List<FichePanierBean>> fichespanier = new HashMap<>(1);
    
    public PanierBean getPanierById(Long id) {
        return paniers.get(id);
    }
    
    /**
     * Stores or replaces the basket under its own getId value.
     */
    public void savePanier(PanierBean panierBean) {
        paniers.put(panierBean.getId(), panierBean);
    }
    
    /**
     * Removes the basket and its whole item list together, so no items are left for an id that no
     * longer exists.
     */
    public void deletePanier(Long id) {
        paniers.remove(id);
        fichespanier.remove(id);
    }
    
    /**
     * Linear scan for the first basket whose code equals the argument. HashMap order is
     * unspecified, so with duplicate codes any of them may be returned; no match gives null.
     */
    public PanierBean getPanierByCode(String code) {
        return paniers.values().stream()
                .filter(p -> p.getCodePanier().equals(code))
                .findFirst()
                .orElse(null);
    }
    
    public void saveFichePanier(FichePanierBean fichePanierBean) {
        // The item's basket is found through its codePanier; a code with no saved basket throws
        // PANIER_INEXISTANT.
        PanierBean panierBean = getPanierByCode(fichePanierBean.getCodePanier());
        if (panierBean == null) {
            throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Impossible d'ajouter une fiche dans un panier qui n'existe pas.");
        }
        List<FichePanierBean> items = fichespanier.get(panierBean.getId());
        if (items == null) {
            items = new ArrayList<>(1);
        }
        // Saving works as an upsert by item id: an old entry with the same id is removed and the
        // new one appended. For example, with [A(1), B(2)], saving B'(2) gives [A, B'].
        items.removeIf(item -> item.getId().equals(fichePanierBean.getId()));
        items.add(fichePanierBean);
        fichespanier.put(panierBean.getId(), items);
    }
    
    /**
     * Searches the items of every basket and returns the first with this id, or null.
     */
    public FichePanierBean getFichePanierById(Long id) {
        return fichespanier.values().stream()
                .flatMap(Collection::stream)
                .filter(f -> f.getId().equals(id))
                .findFirst()
                .orElse(null);
    }
    
    /**
     * Returns null, after logging an error with a FICHE_INEXISTANTE exception, when no item has
     * this id.
     */
    public Long getIdPanierByFichePanierId(Long id) {
        FichePanierBean item = getFichePanierById(id);
        if (item == null) {
            LOG.error("La fiche dont on veut récupérer le panier n'existe pas.", new ExceptionPanier(PanierConstants.FICHE_INEXISTANTE, "La fiche dont on veut récupérer le panier n'existe pas."));
            return null;
        }
        // The basket id is found by resolving the item's basket code against the saved baskets.
        return getPanierByCode(item.getCodePanier()).getId();
    }
    
    public void deleteFichePanier(Long id) {
        // An unknown item id yields null here and is reported as a missing basket.
        Long idPanier = getIdPanierByFichePanierId(id);
        if (idPanier == null) {
            throw new ExceptionPanier(PanierConstants.PANIER_INEXISTANT, "Impossible de supprimer une fiche d'un panier qui n'existe pas.");
        }
        List<FichePanierBean> items = fichespanier.get(idPanier);
        items.removeIf(f -> f.getId().equals(id));
    }
    
    /**
     * Returns the stored list itself when present, or an empty list when the code matches no
     * basket or the basket has no items yet.
     */
    public List<FichePanierBean> getFichesPanierByCodePanier(String code) {
        PanierBean panierBean = paniers.values().stream()
                .filter(p -> p.getCodePanier().equals(code))
                .findFirst()
                .orElse(null);
        if (panierBean == null) {
            return Collections.emptyList();
        }
        return Optional.ofNullable(fichespanier.get(panierBean.getId())).orElse(Collections.emptyList());
    }
    
    /**
     * First basket whose type equals the argument, or null; with several baskets of one type the
     * choice depends on HashMap order.
     */
    public PanierBean getPanierByType(String type) {
        return paniers.values().stream()
                .filter(p -> p.getTypePanier().equals(type))
                .findFirst()
                .orElse(null);
    }
}
