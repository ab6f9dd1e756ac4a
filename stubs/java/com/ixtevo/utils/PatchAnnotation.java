package com.ixtevo.utils;

import java.lang.annotation.Documented;

/**
 * Substitut du CMS hôte (stubs/) : marque un contournement en attente d'un ticket.
 */
@Documented
public @interface PatchAnnotation {

    String date();

    String ticket();

    String commentaire();
}
