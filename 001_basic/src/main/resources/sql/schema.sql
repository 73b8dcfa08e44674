-- Schema of the program (MySQL / MariaDB). Table prefix: comName in config/database.config.properties.
-- Each table is dropped and created again, so loading this file resets the database.
SET NAMES utf8mb4;

-- ==== 001_basic ====


-- ==== 002_commonmodule ====


-- ==== 003_photoalbum ====
-- Photos and media items of each owner (EntityPhoto); photoid is assigned by the program (max+1).
DROP TABLE IF EXISTS lysoft_photoalbum;
CREATE TABLE lysoft_photoalbum (
  photoid INT NOT NULL,
  caption VARCHAR(255),
  savedpath VARCHAR(255),
  photoclass VARCHAR(100),
  createDate VARCHAR(19),
  defaultflag TINYINT(1) NOT NULL DEFAULT 0,
  owner VARCHAR(100),
  visible TINYINT(1) NOT NULL DEFAULT 0,
  mediaattribute VARCHAR(10),
  PRIMARY KEY (photoid)
) DEFAULT CHARSET=utf8mb4;

-- Photo groups (albums) of each owner (EntityPhotoClass); groupNo is assigned by the program (max+1).
DROP TABLE IF EXISTS lysoft_photo_class;
CREATE TABLE lysoft_photo_class (
  groupNo INT NOT NULL,
  owner VARCHAR(100),
  groupName VARCHAR(100),
  showOrder INT,
  PRIMARY KEY (groupNo)
) DEFAULT CHARSET=utf8mb4;


-- ==== 004_query ====


-- ==== 005_utils ====


-- ==== 006_view ====
