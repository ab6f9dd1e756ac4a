-- CMS hôte de substitution : ses fiches (une fiche et sa méta par ligne), et quelques fiches à mettre au panier.
CREATE TABLE IF NOT EXISTS FICHE (
    ID BIGINT PRIMARY KEY,
    CODE_OBJET VARCHAR(32) NOT NULL,
    LIBELLE VARCHAR(255) NOT NULL,
    ETAT VARCHAR(16) NOT NULL
);
INSERT IGNORE INTO FICHE (ID, CODE_OBJET, LIBELLE, ETAT) VALUES
    (1, 'article', 'Visite du campus', 'EN_LIGNE'),
    (2, 'article', 'Journée portes ouvertes', 'EN_LIGNE'),
    (3, 'formation', 'Licence d''histoire', 'EN_LIGNE'),
    (4, 'formation', 'Master de chimie', 'EN_LIGNE'),
    (5, 'actualite', 'Résultats des examens', 'BROUILLON');
