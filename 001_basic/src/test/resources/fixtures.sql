-- Rows the tests presume, loaded after schema.sql by the build before the tests run.
SET NAMES utf8mb4;

-- ==== 001_basic ====
-- Setting "test" of module "UnitTest" (ModuleConfigTest).
INSERT INTO lysoft_module_config (cfgId, cfgName, cfgvalue, module, cfgexplain) VALUES
  (1, 'test', 1, 'UnitTest', 'unit test setting');
-- Mapping table "dbtestmapping" kept in the database (CollectionMappingTest).
INSERT INTO lysoft_dbmapping (mapid, dataname, maptype, description, maptablename) VALUES
  ('submittor', 'submitter', 'string', 'who submitted', 'dbtestmapping'),
  ('subject', 'title', 'string', 'subject line', 'dbtestmapping');
-- Rows for the data layer, id and table-list tests (DataHandleTest, DataUtilsTest).
DROP TABLE IF EXISTS lysoft_test_record;
CREATE TABLE lysoft_test_record (
  id INT NOT NULL,
  code VARCHAR(20),
  name VARCHAR(100),
  enabled TINYINT(1),
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;
INSERT INTO lysoft_test_record (id, code, name, enabled) VALUES
  (1, '0101', 'alpha', 1),
  (2, '0102', 'beta', 0),
  (3, '0201', 'gamma', 1);
-- A custom table whose fields ServiceAttribute adds and drops (CustomAttributeTest).
DROP TABLE IF EXISTS lysoft_test_custom;
CREATE TABLE lysoft_test_custom (
  id INT NOT NULL,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;


-- ==== 002_commonmodule ====


-- ==== 003_photoalbum ====
-- Album of owner "2010" (CollectionPhotoTest, CollectionPhotoViewTest): photo 1 is the default one;
-- photo 4 is hidden. The tests write the images themselves under a folder of their own.
INSERT INTO lysoft_photoalbum (photoid, caption, savedpath, photoclass, createDate, defaultflag, owner, visible, mediaattribute) VALUES
  (1, 'red car', '2010/car1.png', 'car', '2026-01-05 10:00:00', 1, '2010', 1, '0'),
  (2, 'blue car', '2010/car2.png', 'car', '2026-01-05 10:01:00', 0, '2010', 1, '0'),
  (3, 'old house', '2010/house1.png', 'house', '2026-01-05 10:02:00', 0, '2010', 1, '0'),
  (4, 'hidden house', '2010/house2.png', 'house', '2026-01-05 10:03:00', 0, '2010', 0, '0');
-- Media of owner "2020" (CollectionPhotoViewTest): a photo, a media item and a video (type 0, 1, 2).
INSERT INTO lysoft_photoalbum (photoid, caption, savedpath, photoclass, createDate, defaultflag, owner, visible, mediaattribute) VALUES
  (5, 'garden', '2020/garden.png', 'home', '2026-01-06 09:00:00', 1, '2020', 1, '0'),
  (6, 'song', '2020/song.mp3', 'media', '2026-01-06 09:01:00', 0, '2020', 1, '1'),
  (7, 'trip', '2020/trip.mp4', 'video', '2026-01-06 09:02:00', 0, '2020', 1, '2');
-- Photo groups of owner "2010" (ServicePhotoClassTest).
INSERT INTO lysoft_photo_class (groupNo, owner, groupName, showOrder) VALUES
  (1, '2010', 'car', 1),
  (2, '2010', 'house', 2);


-- ==== 004_query ====
-- standards for the full-text index (standarService.selectAllStandard)
INSERT INTO lysoft_standard (standardId, standardNo, standardName, standardNameEN, content, applicableMajor,
  standardCategoryName, standardCategory, oldStandardNo, effectiveState, effectiveDate, documentType, oldStandardId, approvedDate) VALUES
('2001', 'GB50010-2010', '混凝土结构设计规范', 'Code for design of concrete structures', '本规范适用于房屋和一般构筑物的钢筋混凝土结构设计。', '结构',
  '国家标准', '1', 'GB50010-2002', '现行', '2011-07-01', '规范', '1999', '2010-08-18'),
('2002', 'GB50204-2015', '混凝土结构工程施工质量验收规范', 'Code for acceptance of constructional quality of concrete structures', '本规范适用于混凝土结构工程施工质量的验收。', '施工',
  '国家标准', '1', 'GB50204-2002', '现行', '2015-09-01', '规范', '1998', '2014-12-31'),
('2003', 'GB50016-2014', '建筑设计防火规范', 'Code for fire protection design of buildings', '本规范适用于新建、扩建和改建的建筑。', '建筑',
  '国家标准', '1', NULL, '现行', '2015-05-01', '规范', NULL, '2014-08-27');


-- ==== 005_utils ====


-- ==== 006_view ====
