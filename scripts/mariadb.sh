#!/usr/bin/env bash
# Installe MariaDB depuis les paquets Debian s'il manque, le démarre sur cette machine,
# puis crée la base et l'utilisateur que nomment les réglages du programme
# (stubs/resources/application.properties). Peut être relancé quand MariaDB tourne déjà.
set -euo pipefail

if [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    service mariadb start
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS panier CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'panier'@'localhost' IDENTIFIED BY 'panier';
GRANT ALL PRIVILEGES ON panier.* TO 'panier'@'localhost';
SQL
