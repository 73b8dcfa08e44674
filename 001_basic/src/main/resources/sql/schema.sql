-- Schema of the program (MySQL / MariaDB). Table prefix: comName in config/database.config.properties.
-- Each table is dropped and created again, so loading this file resets the database.
SET NAMES utf8mb4;

-- ==== 001_basic ====
-- Integer settings of the modules (ModuleConfig); cfgId is assigned by the program (max+1).
DROP TABLE IF EXISTS lysoft_module_config;
CREATE TABLE lysoft_module_config (
  cfgId INT NOT NULL,
  cfgName VARCHAR(255),
  cfgvalue INT,
  module VARCHAR(255),
  cfgexplain VARCHAR(255),
  PRIMARY KEY (cfgId)
) DEFAULT CHARSET=utf8mb4;

-- Mapping tables kept in the database (CollectionMapping with MappingSourceEnum.Database).
DROP TABLE IF EXISTS lysoft_dbmapping;
CREATE TABLE lysoft_dbmapping (
  mapid VARCHAR(255) NOT NULL,
  dataname VARCHAR(255),
  maptype VARCHAR(255),
  description VARCHAR(255),
  maptablename VARCHAR(255) NOT NULL,
  PRIMARY KEY (maptablename, mapid)
) DEFAULT CHARSET=utf8mb4;

-- Custom tables and their custom fields, as InstallAttribute creates them (ConstAttribute).
DROP TABLE IF EXISTS lysoft_common_customtable;
CREATE TABLE lysoft_common_customtable (
  tableid VARCHAR(255),
  tablename VARCHAR(255),
  tableenable INT(11),
  tablevisible TINYINT(3),
  existkey TINYINT(3),
  PRIMARY KEY (tableid)
) ENGINE=MyISAM DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;

DROP TABLE IF EXISTS lysoft_common_customfileds;
CREATE TABLE lysoft_common_customfileds (
  id INT(10),
  fieldid VARCHAR(255),
  tableid VARCHAR(255),
  mappingid VARCHAR(255),
  aname VARCHAR(255),
  description VARCHAR(255),
  atype INT(11),
  alength VARCHAR(255),
  control INT(11),
  options VARCHAR(255),
  adefault VARCHAR(255),
  fieldtag TINYINT(3),
  aenabled TINYINT(3),
  avisibled TINYINT(3),
  displayorder TINYINT(3),
  required TINYINT(3),
  inquery TINYINT(3),
  operator VARCHAR(255),
  iskey TINYINT(3),
  PRIMARY KEY (id)
) ENGINE=MyISAM DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;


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
-- search log of the full-text search (002's search log has a table of its own)
DROP TABLE IF EXISTS lysoft_search_log;
CREATE TABLE lysoft_search_log (
  logid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  codition VARCHAR(500),
  searchTime VARCHAR(19),
  type VARCHAR(10)
) DEFAULT CHARSET=utf8mb4;

-- the words of each search
DROP TABLE IF EXISTS lysoft_word_log;
CREATE TABLE lysoft_word_log (
  wordLogid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  logid INT,
  word VARCHAR(100),
  isSynonym INT,
  searchTime VARCHAR(19),
  type VARCHAR(10),
  KEY idx_word_log_time (searchTime)
) DEFAULT CHARSET=utf8mb4;

-- how often each word was searched on the day last counted
DROP TABLE IF EXISTS lysoft_word_count;
CREATE TABLE lysoft_word_count (
  countid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  word VARCHAR(100),
  count INT,
  type VARCHAR(10),
  KEY idx_word_count_word (word)
) DEFAULT CHARSET=utf8mb4;

-- the standards put into the full-text index
DROP TABLE IF EXISTS lysoft_standard;
CREATE TABLE lysoft_standard (
  standardId VARCHAR(50) NOT NULL PRIMARY KEY,
  standardNo VARCHAR(100),
  standardName VARCHAR(500),
  standardNameEN VARCHAR(500),
  content TEXT,
  applicableMajor VARCHAR(200),
  standardCategoryName VARCHAR(200),
  standardCategory VARCHAR(50),
  oldStandardNo VARCHAR(100),
  effectiveState VARCHAR(50),
  effectiveDate VARCHAR(19),
  documentType VARCHAR(50),
  oldStandardId VARCHAR(50),
  approvedDate VARCHAR(19)
) DEFAULT CHARSET=utf8mb4;


-- ==== 005_utils ====


-- ==== 006_view ====
