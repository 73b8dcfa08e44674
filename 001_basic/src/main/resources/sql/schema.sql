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
-- areas: ncode PP0000 province, PPCC00 city, else county; provinces have fncode 000000
DROP TABLE IF EXISTS lysoft_basic_area;
CREATE TABLE lysoft_basic_area (
  ncode CHAR(6) NOT NULL PRIMARY KEY, name VARCHAR(50), letter VARCHAR(20), ccode VARCHAR(10),
  order1 INT NOT NULL DEFAULT 0, fncode CHAR(6), fullname VARCHAR(200)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_areaname;
CREATE TABLE lysoft_areaname (areacode CHAR(6) NOT NULL PRIMARY KEY, name VARCHAR(200)) DEFAULT CHARSET=utf8mb4;
-- roles and limits (authority); ids add two characters per level
DROP TABLE IF EXISTS lysoft_system_roles;
CREATE TABLE lysoft_system_roles (
  roleId VARCHAR(20) NOT NULL PRIMARY KEY, roleName VARCHAR(50), enable TINYINT(1), roleType VARCHAR(20),
  description VARCHAR(200), lastModifyTime VARCHAR(20), lastModifyIp VARCHAR(40), lastModifyer VARCHAR(20),
  lastModifyerName VARCHAR(50), belongmodule VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_system_limit;
CREATE TABLE lysoft_system_limit (
  limitId VARCHAR(20) NOT NULL PRIMARY KEY, limitName VARCHAR(100), chineseName VARCHAR(100), enable TINYINT(1),
  showOrder INT, description VARCHAR(200), lastModifyTime VARCHAR(20), lastModifyIp VARCHAR(40),
  lastModifyer VARCHAR(20), lastModifyerName VARCHAR(50), limitTarget VARCHAR(255), visible TINYINT(1),
  belongmodule VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_system_roles_limit;
CREATE TABLE lysoft_system_roles_limit (
  roleId VARCHAR(20) NOT NULL, limitId VARCHAR(20) NOT NULL, PRIMARY KEY (roleId, limitId)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_system_rolestype;
CREATE TABLE lysoft_system_rolestype (
  typeId INT NOT NULL PRIMARY KEY, typeName VARCHAR(50), isVisible TINYINT(1), isEnable TINYINT(1),
  summary VARCHAR(200), belongmodule VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;
-- application permissions: ids App.Module.action; target is a JSON list of {path, parameter}
DROP TABLE IF EXISTS lysoft_application_permission;
CREATE TABLE lysoft_application_permission (
  perid VARCHAR(200) NOT NULL PRIMARY KEY, pername VARCHAR(100), enable TINYINT(1), isaction TINYINT(1),
  showorder INT NOT NULL DEFAULT 0, description VARCHAR(500), registerdate VARCHAR(20), target TEXT,
  targetcompare INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_role_permission;
CREATE TABLE lysoft_role_permission (
  roleid VARCHAR(20) NOT NULL, permissionid VARCHAR(200) NOT NULL, application VARCHAR(50) NOT NULL,
  PRIMARY KEY (application, roleid, permissionid)
) DEFAULT CHARSET=utf8mb4;
-- per-application role trees (permission.EntityRole)
DROP TABLE IF EXISTS lysoft_application_role;
CREATE TABLE lysoft_application_role (
  roleId VARCHAR(20) NOT NULL, roleName VARCHAR(50), enable TINYINT(1), roleType VARCHAR(20),
  description VARCHAR(200), lastModifyTime VARCHAR(20), lastModifyIp VARCHAR(40), lastModifyer VARCHAR(20),
  lastModifyerName VARCHAR(50), application VARCHAR(50) NOT NULL, PRIMARY KEY (application, roleId)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_data_version;
CREATE TABLE lysoft_data_version (
  dataname VARCHAR(50) NOT NULL PRIMARY KEY, version INT, issuedate VARCHAR(20)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_operationlog;
CREATE TABLE lysoft_operationlog (
  logid INT NOT NULL PRIMARY KEY, logtype VARCHAR(20), logtitle VARCHAR(200), summary VARCHAR(2000),
  operatetime VARCHAR(20), operateip VARCHAR(40), operatorclass VARCHAR(20), operator VARCHAR(20)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_searchlog;
CREATE TABLE lysoft_searchlog (
  logId INT NOT NULL PRIMARY KEY, content VARCHAR(200), category VARCHAR(50), searcher VARCHAR(50),
  searchTime VARCHAR(20), ipAddress VARCHAR(40)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_simplecontent;
CREATE TABLE lysoft_simplecontent (
  contentid VARCHAR(50) NOT NULL PRIMARY KEY, groupnumber INT, contenttitle VARCHAR(200), content VARCHAR(2000),
  createdate VARCHAR(20), creator VARCHAR(20), modifydate VARCHAR(20), modifier VARCHAR(20), owner VARCHAR(20)
) DEFAULT CHARSET=utf8mb4;
-- units: top-level numbers start at 10, two characters per level
DROP TABLE IF EXISTS lysoft_system_unit;
CREATE TABLE lysoft_system_unit (
  unitNo VARCHAR(20) NOT NULL PRIMARY KEY, category VARCHAR(50), unitName VARCHAR(100), abbreviation VARCHAR(50),
  telephone VARCHAR(30), address VARCHAR(200), fax VARCHAR(30), companyUrl VARCHAR(200), concator VARCHAR(50),
  concatPhone VARCHAR(30), email VARCHAR(100), enable TINYINT(1), displayOrder INT, remark VARCHAR(500),
  lastModifyTime VARCHAR(20), lastModifyIp VARCHAR(40), lastModifyer VARCHAR(20), lastModifyerName VARCHAR(50),
  belongDistrict CHAR(6), parentUnit VARCHAR(20)
) DEFAULT CHARSET=utf8mb4;
-- users: one table for user.EntityUser (userId = unit number + 4 digits) and
-- systemuser.EntitySystemUser (userId = max + 1); the numeric key serves both id schemes
DROP TABLE IF EXISTS lysoft_system_user;
CREATE TABLE lysoft_system_user (
  userId BIGINT NOT NULL PRIMARY KEY, roleId VARCHAR(20), unitNo VARCHAR(20), loginName VARCHAR(50),
  password VARCHAR(64), uPassWord VARCHAR(64), realName VARCHAR(50), sexInfo VARCHAR(10), sex INT,
  loginLimit INT NOT NULL DEFAULT 0, loginReason VARCHAR(200), lastLoginTime VARCHAR(20), lastLoginIp VARCHAR(40),
  lastModifyTime VARCHAR(20), lastModifyIp VARCHAR(40), lastModifyer VARCHAR(20), lastModifyerName VARCHAR(50),
  displayorder INT, heardImage VARCHAR(200), signature VARCHAR(500), registerTime VARCHAR(20),
  accountStatus INT, loginCount INT, archiveNo VARCHAR(50), lastOperator VARCHAR(20),
  lastOperatorName VARCHAR(50), lastOperateTime VARCHAR(20), lastOperateIp VARCHAR(40)
) DEFAULT CHARSET=utf8mb4;
DROP TABLE IF EXISTS lysoft_system_user_department;
CREATE TABLE lysoft_system_user_department (
  userid VARCHAR(20) NOT NULL, departmentno VARCHAR(20) NOT NULL, departmentname VARCHAR(50), job VARCHAR(50),
  positional VARCHAR(50), ischarge TINYINT(1), PRIMARY KEY (userid, departmentno)
) DEFAULT CHARSET=utf8mb4;
-- members, read by LogManage.selectByRealName
DROP TABLE IF EXISTS lysoft_people_member_archive;
CREATE TABLE lysoft_people_member_archive (
  memberId INT NOT NULL PRIMARY KEY, realName VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;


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
-- Timer tasks (ServiceTimer, EntityTimer). Dates are "yyyy-MM-dd HH:mm:ss" strings, times "HH:mm:00".
DROP TABLE IF EXISTS lysoft_timer_tasklist;
CREATE TABLE lysoft_timer_tasklist (
  timerId INT NOT NULL,
  timerName VARCHAR(255) NOT NULL DEFAULT '',
  beginDate VARCHAR(19) NOT NULL DEFAULT '',
  endDate VARCHAR(19) NOT NULL DEFAULT '',
  timerType INT NOT NULL DEFAULT 0,
  startTime VARCHAR(8) NOT NULL DEFAULT '00:00:00',
  endTime VARCHAR(8) NOT NULL DEFAULT '00:00:00',
  intervalMinute INT NOT NULL DEFAULT 0,
  timerRange VARCHAR(255) NOT NULL DEFAULT '',
  monthDays VARCHAR(255) NOT NULL DEFAULT '',
  intervalDays INT NOT NULL DEFAULT 0,
  cmd VARCHAR(1000) NOT NULL DEFAULT '',
  timerStatus INT NOT NULL DEFAULT 0,
  operator VARCHAR(64) NOT NULL DEFAULT '',
  operatorName VARCHAR(255) NOT NULL DEFAULT '',
  operateTime VARCHAR(19) NOT NULL DEFAULT '',
  operateIp VARCHAR(64) NOT NULL DEFAULT '',
  PRIMARY KEY (timerId)
) DEFAULT CHARSET=utf8mb4;


-- ==== 006_view ====
-- Query conditions a user saved for a list page (customquery.ServiceCondition).
DROP TABLE IF EXISTS lysoft_custom_condition;
CREATE TABLE lysoft_custom_condition (
  conditionid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  conditionname VARCHAR(100) NOT NULL,
  creator VARCHAR(50) NOT NULL,
  pageindex VARCHAR(100) NOT NULL,
  conditionstring TEXT
) DEFAULT CHARSET=utf8mb4;
