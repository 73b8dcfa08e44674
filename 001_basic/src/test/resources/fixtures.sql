-- Rows the tests presume, loaded after schema.sql by the build before the tests run.
SET NAMES utf8mb4;

-- ==== 001_basic ====


-- ==== 002_commonmodule ====


-- ==== 003_photoalbum ====


-- ==== 004_query ====


-- ==== 005_utils ====


-- ==== 006_view ====
