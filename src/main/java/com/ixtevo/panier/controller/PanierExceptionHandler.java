package com.ixtevo.panier.controller;

import com.ixtevo.panier.dto.ErreurPanierDto;
import com.ixtevo.panier.util.ExceptionPanier;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * Classe chargée de gérer de façon globale les exceptions levées lors d'un appel à un contrôleur REST.
 *
 */
@ControllerAdvice
public class PanierExceptionHandler {

    private static final Logger LOG                    = LoggerFactory.getLogger( PanierExceptionHandler.class );

    /**
     * Permet de traiter les exceptions levées par les panier. Elle retourne une entrée avec un code erreur spécifique et le
     * message approprié.
     *
     * @return un message d'erreur user friendly avec un code erreur spécifique pour mieux réagir.
     */
    @ExceptionHandler ( {ExceptionPanier.class} )
    public ResponseEntity<ErreurPanierDto> processExceptionPanier( final ExceptionPanier exceptionPanier, final HttpServletResponse response ) {
        // Logged at debug level only, so these errors do not appear in logs at the usual info
        // level.
        LOG.debug( "Exception panier", exceptionPanier );

        final HttpHeaders httpHeaders = getHeaders();

        return createEntityException( exceptionPanier, httpHeaders );
    }

    private HttpHeaders getHeaders() {
        final HttpHeaders httpHeaders = new HttpHeaders();
        // The UTF-8 charset is declared explicitly so clients decode the accented French messages
        // correctly.
        httpHeaders.setContentType( MediaType.APPLICATION_JSON_UTF8 );
        return httpHeaders;
    }

    private ResponseEntity<ErreurPanierDto> createEntityException( final ExceptionPanier exceptionPanier,
                                                                   final HttpHeaders httpHeaders ) {
        // Every ExceptionPanier, including bad parameters and disabled features, answers with
        // status 500. Clients tell the cases apart by codeErreur in the body, not by the status.
        return new ResponseEntity<ErreurPanierDto>( new ErreurPanierDto(exceptionPanier.getCodeErreur(), exceptionPanier.getMessage()), httpHeaders,
                HttpStatus.INTERNAL_SERVER_ERROR );
    }
}
