-- Schema of the program (MySQL / MariaDB). Table prefix: comName in config/database.config.properties.
-- Each table is dropped and created again, so loading this file resets the database.
SET NAMES utf8mb4;
