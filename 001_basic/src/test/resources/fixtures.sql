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
-- areas around 130129 and 410185 (CollectionAreaTest, ServiceAreaTest)
INSERT INTO lysoft_basic_area (ncode, name, letter, ccode, order1, fncode, fullname) VALUES
('130000', '河北省', 'HB', '', 1, '000000', '河北省'),
('130100', '石家庄市', 'SJZ', '0311', 1, '130000', '河北省-石家庄市'),
('130129', '赞皇县', 'ZH', '0311', 1, '130100', '河北省-石家庄市-赞皇县'),
('410000', '河南省', 'HN', '', 2, '000000', '河南省'),
('410100', '郑州市', 'ZZ', '0371', 1, '410000', '河南省-郑州市'),
('410185', '登封市', 'DF', '0371', 2, '410100', '河南省-郑州市-登封市');
-- roles 01/0101/02/0201 and their limits; limit 81 has children granted to 02 and 0201
INSERT INTO lysoft_system_roles (roleId, roleName, enable, roleType, description, belongmodule, lastModifyTime, lastModifyIp, lastModifyer, lastModifyerName) VALUES
('01', '系统管理员', 1, '1', '', 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('0101', '区域管理员', 1, '1', '', 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('02', '业务员', 1, '1', '', 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('0201', '业务助理', 1, '1', '', 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员');
INSERT INTO lysoft_system_limit (limitId, limitName, chineseName, enable, showOrder, limitTarget, visible, belongmodule, lastModifyTime, lastModifyIp, lastModifyer, lastModifyerName) VALUES
('01', 'system', '系统管理', 1, 1, '', 1, 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('0101', 'systemUser', '用户管理', 1, 1, 'user/list.action', 1, 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('02', 'area', '区域管理', 1, 2, '', 1, 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('81', 'business', '业务管理', 1, 81, '', 1, 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('8101', 'businessList', '业务列表', 1, 1, 'business/list.action', 1, 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员'),
('8102', 'businessAdd', '新增业务', 1, 2, 'business/add.action', 1, 'system', '2015-01-01 08:00:00', '127.0.0.1', 'admin', '管理员');
INSERT INTO lysoft_system_roles_limit (roleId, limitId) VALUES
('01', '01'), ('01', '0101'), ('0101', '02'), ('02', '81'), ('02', '8101'), ('0201', '8102');
INSERT INTO lysoft_system_rolestype (typeId, typeName, isVisible, isEnable, summary, belongmodule) VALUES
(1, '管理角色', 1, 1, '', 'system'), (2, '隐藏角色', 0, 1, '', 'system');
-- application permissions: BugTrace.Archive has 7 children; role grants for BugTrace and ProjectIM
INSERT INTO lysoft_application_permission (perid, pername, enable, isaction, showorder, description, registerdate, target, targetcompare) VALUES
('BugTrace.Archive', '缺陷档案', 1, 0, 1, '', '2014-01-01 00:00:00', NULL, 0),
('BugTrace.Archive.showList', '缺陷列表', 1, 1, 1, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/showList.action","parameter":{}}]', 0),
('BugTrace.Archive.showIndex', '缺陷首页', 1, 1, 2, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/showIndex.action","parameter":{}}]', 1),
('BugTrace.Archive.unAssign', '未分配缺陷', 1, 1, 3, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/unAssign.action","parameter":{}},{"path":"bugArchive/unAssignList.action","parameter":{}}]', 0),
('BugTrace.Archive.assign', '分配缺陷', 1, 1, 4, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/assign.action","parameter":{}}]', 0),
('BugTrace.Archive.add', '新增缺陷', 1, 1, 5, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/add.action","parameter":{}}]', 0),
('BugTrace.Archive.modify', '修改缺陷', 1, 1, 6, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/modify.action","parameter":{"id":"1"}}]', 2),
('BugTrace.Archive.delete', '删除缺陷', 1, 1, 7, '', '2014-01-01 00:00:00', '[{"path":"bugArchive/delete.action","parameter":{}}]', 0),
('BugTrace.Preferences', '个人设置', 1, 0, 2, '', '2014-01-01 00:00:00', NULL, 0),
('BugTrace.Preferences.User', '用户设置', 1, 0, 1, '', '2014-01-01 00:00:00', NULL, 0),
('ProjectIM.datatable', '数据表', 1, 0, 1, '', '2014-01-01 00:00:00', NULL, 0),
('ProjectIM.datatable.showdetail', '数据详情', 1, 1, 1, '', '2014-01-01 00:00:00', '[{"path":"datatable/showDetail.action","parameter":{}}]', 0),
('ProjectIM.Archive', '项目档案', 1, 0, 2, '', '2014-01-01 00:00:00', NULL, 0),
('ProjectIM.Archive.showList', '项目列表', 1, 1, 1, '', '2014-01-01 00:00:00', '[{"path":"projectArchive/showList.action","parameter":{}}]', 0),
('ProjectIM.Archive.add', '新增项目', 1, 1, 2, '', '2014-01-01 00:00:00', '[{"path":"projectArchive/add.action","parameter":{}}]', 0),
('ProjectIM.Archive.modify', '修改项目', 1, 1, 3, '', '2014-01-01 00:00:00', '[{"path":"projectArchive/modify.action","parameter":{}}]', 0),
('ProjectIM.Archive.start', '启动项目', 1, 1, 4, '', '2014-01-01 00:00:00', '[{"path":"projectArchive/start.action","parameter":{}}]', 0),
('ProjectIM.Archive.close', '关闭项目', 1, 1, 5, '', '2014-01-01 00:00:00', '[{"path":"projectArchive/close.action","parameter":{}}]', 0),
('ProjectIM.Archive.delete', '删除项目', 1, 1, 6, '', '2014-01-01 00:00:00', '[{"path":"projectArchive/delete.action","parameter":{}}]', 0),
('ProjectIM.Iterativecycle', '迭代周期', 1, 0, 3, '', '2014-01-01 00:00:00', NULL, 0),
('ProjectIM.Iterativecycle.showList', '迭代列表', 1, 1, 1, '', '2014-01-01 00:00:00', '[{"path":"iterativecycle/showList.action","parameter":{}}]', 0);
INSERT INTO lysoft_role_permission (roleid, permissionid, application) VALUES
('01', 'BugTrace.Archive.showList', 'BugTrace'), ('01', 'BugTrace.Archive.showIndex', 'BugTrace'),
('01', 'BugTrace.Archive.unAssign', 'BugTrace'), ('01', 'BugTrace.Archive.assign', 'BugTrace'),
('01', 'BugTrace.Archive.add', 'BugTrace'), ('02', 'BugTrace.Archive.showList', 'BugTrace'),
('02', 'BugTrace.Archive.modify', 'BugTrace'),
('01', 'ProjectIM.Archive.showList', 'ProjectIM'), ('01', 'ProjectIM.Archive.add', 'ProjectIM'),
('01', 'ProjectIM.datatable.showdetail', 'ProjectIM'), ('02', 'ProjectIM.Archive.modify', 'ProjectIM'),
('02', 'ProjectIM.Iterativecycle.showList', 'ProjectIM');
INSERT INTO lysoft_application_role (roleId, roleName, enable, roleType, description, application) VALUES
('01', '项目经理', 1, '1', '', 'ProjectIM'), ('0101', '项目助理', 1, '1', '', 'ProjectIM'),
('02', '开发人员', 1, '2', '', 'ProjectIM'), ('01', '测试经理', 1, '1', '', 'BugTrace');
INSERT INTO lysoft_data_version (dataname, version, issuedate) VALUES ('area', 3, '2015-01-01 00:00:00');
INSERT INTO lysoft_searchlog (logId, content, category, searcher, searchTime, ipAddress) VALUES
(1, 'car', '车源', '122', '2015-01-01 10:00:00', '127.0.0.1');
INSERT INTO lysoft_people_member_archive (memberId, realName) VALUES (1, '李四'), (2, '王五');
-- units: 10 with children 1001 (childless) and 1002, 5 units in all
INSERT INTO lysoft_system_unit (unitNo, category, unitName, abbreviation, enable, displayOrder, belongDistrict, parentUnit) VALUES
('10', 'company', '总公司', '总公司', 1, 1, '410100', ''),
('1001', 'company', '第一分公司', '一分', 1, 1, '410185', '10'),
('1002', 'company', '第二分公司', '二分', 1, 2, '410100', '10'),
('1003', 'company', '第三分公司', '三分', 1, 3, '130129', '10'),
('11', 'company', '河北公司', '河北', 1, 2, '130100', '');
-- users of unit 1002 with role 01 and their departments
INSERT INTO lysoft_system_user (userId, roleId, unitNo, loginName, password, realName, sexInfo, loginLimit, displayorder) VALUES
(10020001, '01', '1002', 'zhangwei', NULL, '张伟', '男', 1, 1),
(10020002, '01', '1002', 'liuna', NULL, '刘娜', '女', 1, 2);
INSERT INTO lysoft_system_user_department (userid, departmentno, departmentname, job, positional, ischarge) VALUES
('10020001', '20', '营销部', '经理', '主管', 1), ('10020001', '22', '财务部', '会计', '职员', 0),
('10020002', '20', '营销部', '业务员', '职员', 0);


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
INSERT INTO lysoft_custom_condition (conditionid, conditionname, creator, pageindex, conditionstring) VALUES
  (1, '本月新增', '1001', 'home', '[{"setid":"","mappingid":"createdate","operator":">=","value":"2026-12-01","connector":"and"}]'),
  (2, '男性用户', '1001', 'home', '[{"setid":"","mappingid":"sex","operator":"=","value":"1","connector":"and"}]'),
  (3, '别人的查询', '1002', 'home', '[]');
-- units 20, 2001 and 2002 for the unit select (SelectAreaUnitTest)
INSERT INTO lysoft_system_unit (unitNo, category, unitName, abbreviation, enable, displayOrder, belongDistrict, parentUnit) VALUES
('20', 'company', '华北集团', '华北', 1, 3, '130000', ''),
('2001', 'company', '石家庄分公司', '石家庄', 1, 1, '130100', '20'),
('2002', 'company', '赞皇分公司', '赞皇', 1, 2, '130129', '20');
