-- Schema of the program (MySQL / MariaDB). Table prefix: comName in config/database.config.properties.
-- Each table is dropped and created again, so loading this file resets the database.
SET NAMES utf8mb4;

-- ==== 001_basic ====


-- ==== 002_commonmodule ====


-- ==== 003_photoalbum ====


-- ==== 004_query ====


-- ==== 005_utils ====


-- ==== 006_view ====
