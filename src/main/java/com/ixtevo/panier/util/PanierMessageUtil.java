package com.ixtevo.panier.util;

import org.apache.commons.lang.StringUtils;

/**
 * Classe utilitaire pour les messages du composant Panier.
 */
public final class PanierMessageUtil {

    /** Le message de la modale d'ajout : Titre. */
    public static final String PANIER_MODALE_TITRE = "panier.modale.titre";

    /** Le message de la modale d'ajout : Label. */
    public static final String PANIER_MODALE_LABEL = "panier.modale.label";

    /** Le message de la modale d'ajout : Bouton Ajout. */
    public static final String PANIER_MODALE_AJOUTER = "panier.modale.ajouter";

    /** Le message de la modale d'ajout : Bouton Annuler. */
    public static final String PANIER_MODALE_ANNULER = "panier.modale.annuler";

    /** Le message du bouton d'ajout. */
    public static final String PANIER_BOUTON_AJOUT = "panier.bouton.ajout";

    /** Le message du bouton de suppression. */
    public static final String PANIER_BOUTON_SUPPRESSION = "panier.bouton.suppression";

    /** Le message du contenu vide. */
    public static final String PANIER_CONTENU_VIDE = "panier.contenu.vide";

    /** Le message du contenu titre. */
    public static final String PANIER_CONTENU_TITRE = "panier.contenu.titre";

    /** Le message du titre de la modale de suppression d'un panier. */
    public static final String PANIER_MODALE_SUPPRESSION_TITRE = "panier.modale-suppression.titre";

    /** Le message du détail de la modale de suppression d'un panier. */
    public static final String PANIER_MODALE_SUPPRESSION_MESSAGE = "panier.modale-suppression.message";

    /** Le message du bouton suppression d'un panier. */
    public static final String PANIER_MODALE_SUPPRESSION_OUI = "panier.modale-suppression.oui";

    /** Le message du bouton suppression d'un panier. */
    public static final String PANIER_MODALE_SUPPRESSION_NON = "panier.modale-suppression.non";

    /** Le message du titre de la modale de renommage d'un panier. */
    public static final String PANIER_MODALE_RENOMMAGE_TITRE = "panier.modale-renommage.titre";

    /** Le message du bouton renommage d'un panier. */
    public static final String PANIER_MODALE_RENOMMAGE_RENOMMER = "panier.modale-renommage.renommer";

    /** Le message d'erreur lorsqu'une fiche du panier est inexistante. */
    public static final String PANIER_FICHE_NON_EXISTANTE = "panier.fiche-non-existante";

    /**
     * Instanciation du PanierMessageUtil.
     */
    private PanierMessageUtil() {
        // The private constructor is there because this class only has static members.
        super();
    }

    /**
     * Construit le message a partir d'une clé et le type de panier.
     *
     * @param cle la clé
     * @param typePanier le type de panier
     * @return the message
     */
    public static String getMessageByTypePanier(final String cle, final String typePanier) {
        // The type-specific key is tried first. For example, "panier.bouton.ajout" with type
        // "favoris" looks up "panier.bouton.ajout.favoris".
        String message = PanierUtil.getMessage(cle + "." + typePanier);
        // isNotEmpty treats both null and "" as missing, so an empty type-specific message also
        // falls back to the generic key.
        if (StringUtils.isNotEmpty(message)) {
            return message;
        }
        // If the generic key is undefined too, whatever getMessage returns for it is passed on
        // unchanged.
        return PanierUtil.getMessage(cle);
    }
}
