package com.ixtevo.panier;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.UUID;

/**
 * Un visiteur du programme démarré : ses requêtes HTTP, dans sa propre session.
 */
public class Visiteur {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final String base;

    /**
     * The CookieManager keeps this client's session cookie, so each Visiteur is a separate
     * session.
     */
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    public Visiteur(int port) {
        base = "http://localhost:" + port;
    }

    /** Connecte ce visiteur sous un code neuf, pour que ses paniers en base soient les siens seuls. */
    public Visiteur connecte() throws Exception {
        // A random UUID code gives a user no other test shares, so its database baskets start
        // empty.
        post("/connexion", "code", UUID.randomUUID().toString());
        return this;
    }

    /** Envoie un formulaire : les paramètres vont par paires nom, valeur. */
    public HttpResponse<String> post(String chemin, String... parametres) throws Exception {
        HttpRequest requete = HttpRequest.newBuilder(URI.create(base + chemin))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(encode(parametres))).build();
        return client.send(requete, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Parses any body, including the JSON of a 500 error. A body that is not JSON throws.
     */
    public JsonNode json(String chemin, String... parametres) throws Exception {
        return JSON.readTree(post(chemin, parametres).body());
    }

    /** Le code de retour de l'erreur que renvoie cette action. */
    public int erreur(String chemin, String... parametres) throws Exception {
        // A response without codeRetour, such as a success, makes get return null and this line
        // throw NullPointerException.
        return json(chemin, parametres).get("codeRetour").asInt();
    }

    /** Ajoute une fiche et renvoie l'identifiant de l'item. */
    public long ajoute(String type, long idMeta) throws Exception {
        return json("/panier/ajouter", "type", type, "idMeta", String.valueOf(idMeta)).get("idPanier").asLong();
    }

    /** Le rendu d'une page dont le texte porte des tags. */
    public String page(String texte, String... parametres) throws Exception {
        // With no parametres, encode gives "", so the query starts with "&texte=". With ("idMeta",
        // "2") it becomes "idMeta=2&texte=…".
        String requete = encode(parametres) + "&texte=" + URLEncoder.encode(texte, StandardCharsets.UTF_8);
        return client.send(HttpRequest.newBuilder(URI.create(base + "/page?" + requete)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private static String encode(String... parametres) {
        StringJoiner formulaire = new StringJoiner("&");
        // Names are not encoded, only values (UTF-8, spaces as +). An odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < parametres.length; i += 2) {
            formulaire.add(parametres[i] + "=" + URLEncoder.encode(parametres[i + 1], StandardCharsets.UTF_8));
        }
        return formulaire.toString();
    }
}
