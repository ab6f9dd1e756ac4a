/*
 * Builds the basket configuration from Spring environment properties: one PanierProperties per
 * type named in the comma-separated "panier.liste" key, read from per-type keys formed by
 * inserting the type name into each pattern. panierServices then receives that map as an injected
 * bean and maps each type to a service backed by the database or by the session. The second bean
 * therefore depends on the first.
 */
package fr.galrenex;

import com.ixtevo.panier.configuration.ComportementPanier;
import com.ixtevo.panier.configuration.PanierProperties;
import com.ixtevo.panier.dao.FichePanierDAO;
import com.ixtevo.panier.dao.PanierDAO;
import com.ixtevo.panier.service.ServicePanier;
import com.ixtevo.panier.service.impl.ServiceFichePanierBDDImpl;
import com.ixtevo.panier.service.impl.ServiceFichePanierSessionImpl;
import com.ixtevo.panier.service.impl.ServicePanierBDDImpl;
import com.ixtevo.panier.service.impl.ServicePanierSessionImpl;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class PanierConfiguration {

    /**
     * The comma-separated type names are not trimmed, so "a, b" yields the types "a" and " b", and
     * the second looks up keys such as "panier. b.modale".
     */
    private static final String PANIER_LISTE = "panier.liste";

    /**
     * Each %s is replaced by the type name, so type "a" reads "panier.a.modale".
     */
    private static final String PANIER_MODALE = "panier.%s.modale";

    private static final String PANIER_TAILLE = "panier.%s.taille";

    private static final String PANIER_ACTIF = "panier.%s.actif";

    private static final String PANIER_COMPORTEMENT = "panier.%s.comportement";

    private static final String PANIER_QUANTIFIABLE = "panier.%s.quantifiable";

    private static final String PANIER_DRAG_N_DROP = "panier.%s.drag-n-drop";

    /**
     * Construit la configuration de chaque type de panier listé dans "panier.liste", indexée par type.
     */
    @Bean
    public Map<String, PanierProperties> configurationPanierProperties(Environment environment) {
        // This key is required: Environment.getProperty returns null when it is absent, and the
        // split on the next line then throws NullPointerException.
        String rawListe = environment.getProperty(PANIER_LISTE);
        return Arrays.stream(rawListe.split(","))
            .map(type -> {
                // Each Boolean or Integer result is unboxed into a primitive, so a missing key for
                // a type throws NullPointerException here. This makes all five of these keys
                // mandatory for every listed type.
                boolean modale = getProperty(environment, PANIER_MODALE, type, Boolean.class);
                int taille = getProperty(environment, PANIER_TAILLE, type, Integer.class);
                boolean activation = getProperty(environment, PANIER_ACTIF, type, Boolean.class);
                // Spring converts the string to an enum constant by name; unlike the primitives, a
                // missing key simply leaves comportement null.
                ComportementPanier comportement = getProperty(environment, PANIER_COMPORTEMENT, type, ComportementPanier.class);
                boolean quantifiable = getProperty(environment, PANIER_QUANTIFIABLE, type, Boolean.class);
                boolean dragAndDrop = getProperty(environment, PANIER_DRAG_N_DROP, type, Boolean.class);
                PanierProperties panierProperties = new PanierProperties();
                panierProperties.setType(type);
                panierProperties.setQuantifiable(quantifiable);
                panierProperties.setTaille(taille);
                panierProperties.setComportement(comportement);
                panierProperties.setActif(activation);
                panierProperties.setModale(modale);
                panierProperties.setDragAndDrop(dragAndDrop);
                return panierProperties;
            })
            .collect(Collectors.toMap(PanierProperties::getType, Function.identity()));
    }

    /**
     * Associe à chaque type de panier son service, en base de données ou en session selon son comportement.
     */
    @Bean
    public Map<String, ServicePanier> panierServices(
        Map<String, PanierProperties> configurationPanierProperties,
        FichePanierDAO fichePanierDAO,
        PanierDAO panierDAO
    ) {
        return configurationPanierProperties.values()
            .stream()
            .collect(Collectors.toMap(PanierProperties::getType, pp -> {
                // Only BDD selects the database services, which receive the DAOs. Any other value,
                // including a null comportement, falls through to the session-based services.
                if (pp.getComportement() == ComportementPanier.BDD) {
                    return new ServicePanierBDDImpl(pp, new ServiceFichePanierBDDImpl(pp, fichePanierDAO), panierDAO);
                }
                return new ServicePanierSessionImpl(pp, new ServiceFichePanierSessionImpl(pp));
            }));
    }

    /**
     * Returns null when the formatted key is absent, and otherwise the value converted to clazz.
     */
    private static <T> T getProperty(Environment environment, String key, String typePanier, Class<T> clazz) {
        return environment.getProperty(String.format(key, typePanier), clazz);
    }
}
