-- Rows the tests presume, loaded after schema.sql by the build before the tests run.
SET NAMES utf8mb4;
