/*
 * Reads and writes a table of six-digit region codes in which each two-digit group is one level:
 * the code treats a code ending in 0000 as a province, one ending in 00 as a city and any other as
 * a county, while the fncode column holds the parent code and a parent of 000000 marks the top
 * level. The query methods build SQL text with ? placeholders and pass it, with a matching
 * parameter array, to executeSelect, executeUpdate, getCountBySql or getSelectValue inherited from
 * DataResolve. The private helpers turn a parent code into a LIKE pattern, which the child and
 * county queries bind ahead of the parent code itself. main chains searchListAll and
 * addnewareaname to copy every combined name into a second table.
 */
package com.obdarix.assembly.commonmodule.area;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataResolve;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：区域代码数据库访问操作类库:此类库包含对所有以NCode为查询条件的操作
 */
class DAOArea extends DataResolve {
    /**
     * 区划代码长度(6位)
     */
    private int s_codeLength = 6;
    /**
     * 数据表名称
     */
    private String tablename = EntityArea.s_tableName;

    /**
     * Gives the inherited objectResolver a QueryResolver. Among these methods only getTotalCount
     * uses it, to turn a ConditionGroup into the clause placed after the table name.
     */
    public DAOArea() {
        super();
        objectResolver = new QueryResolver();
    }

    /**
     * Rejects a duplicate ncode before inserting and returns the ncode only when exactly one row
     * was written, otherwise null.
     */
    public String add(EntityArea info) throws DAOException, NullPointerException, IllegalArgumentException {
        assertNotNull(info);
        assertStringValid(info.getNcode());
        assertStringValid(info.getName());

        // The existence check is a separate count query run before the insert, so the
        // IllegalArgumentException comes from here rather than from the database.
        if (isExistByNCode(info.getNcode())) {
            throw new IllegalArgumentException("区域编码已经存在!");
        }
        EntitySql objSql = info.getInsertIntoSql();
        int iN = executeUpdate(objSql.getSql(), objSql.getParameter());
        if (iN != 1) {
            return null;
        }
        return info.getNcode();
    }

    /**
     * Returns true only when exactly one row was removed. No match gives false, and so does a
     * match on several rows, though all of those rows are still deleted.
     */
    public boolean deleteByNcode(String ncode) throws DAOException, NullPointerException, IllegalArgumentException {
        assertStringValid(ncode);
        StringBuffer sql = new StringBuffer();
        sql.append("delete from ");
        sql.append(tablename);
        sql.append(" where ncode=? ");
        Object[] param = {ncode};

        int iN = executeUpdate(sql.toString(), param);
        if (iN != 1) {
            return false;
        }
        return true;
    }

    /**
     * Names are not used as a key anywhere else in this class, so several rows may match; they are
     * all deleted, but the result is true only when the count is exactly one.
     */
    public boolean deleteByName(String sName) throws DAOException, NullPointerException, IllegalArgumentException {
        assertStringValid(sName);
        StringBuffer sql = new StringBuffer();
        sql.append("delete from ");
        sql.append(tablename);
        sql.append(" where name=? ");
        Object[] param = {sName};

        int iN = executeUpdate(sql.toString(), param);
        if (iN != 1) {
            return false;
        }
        return true;
    }

    /**
     * 根据ncode查询区域
     * 
     * @param ncode
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public EntityArea getAreaByNCode(String ncode) throws DAOException, NullPointerException, IllegalArgumentException {
        assertStringValid(ncode, "区域编码不能为空！");
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        List<EntityArea> listObject = null;
        // The code 000000 gets no where clause, so it returns the first row of the whole table in
        // whatever order the database yields it.
        if(!ncode.equals("000000")){
        	sql.append(" where  ncode =?");
            Object[] param = {ncode};
            listObject = executeSelect(sql.toString(), param, EntityArea.class);
            // The null check covers only the filtered branch; the unfiltered branch goes straight
            // to the size check.
            if (listObject == null) {
                return null;
            }
        }else{
        	listObject = executeSelect(sql.toString(), new Object[0], EntityArea.class);
        }
        
        if (listObject.size() > 0) {
            return listObject.get(0);
        }
        return null;
    }

    /**
     * 返回指定区域下所有下级县、区总数
     * 
     * @param code
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public int getAllCountyCount(String code) throws DAOException, NullPointerException, IllegalArgumentException {
        // An invalid code gives 0 instead of an exception. The fixed filters keep six-character
        // codes that do not end in 00 and have a parent.
        if (!isValidAreaCode(code)) {
            return 0;
        }
        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        sql.append(" and ncode like  '______' ");
        sql.append(" and ncode not like '____00' ");
        sql.append(" and fncode is not null ");
        List<Object> param = new ArrayList<Object>();
        // Always true here, since isValidAreaCode has already required a non-null code of six
        // characters.
        if (code != null && !"".equals(code)) {
            // Narrows the count to one branch of the tree: 000000 gives "%" (all counties), 320000
            // gives "32%", 320100 gives "3201%". A county code such as 320102 gives an empty list,
            // so the method returns 0.
            List<Object> like = getLikeNcodeByAllChild(code);
            if (like.isEmpty()) {
                return 0;
            }
            sql.append(" and ncode like ? ");
            param.add(like.get(0));
        }

        return this.getCountBySql(sql.toString(), param.toArray());
    }

    /**
     * 返回指定省下所有下级地市(州、盟)总数
     * 
     * @param province
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public int getAllCityCount(String province) throws DAOException, NullPointerException, IllegalArgumentException {
        // The province is bound to a LIKE without wildcards, so it works as an equality on fncode:
        // 320000 counts codes ending in 00 but not 0000 whose parent is 320000.
        assertStringValid(province, "区域编码不能为空！");
        assertStringValid(province);

        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        sql.append(" and ncode like  '____00' ");
        sql.append(" and ncode not like '__0000' ");
        sql.append(" and fncode is not null ");
        List<Object> param = new ArrayList<Object>();
        if (province != null && !"".equals(province)) {
            sql.append(" and fncode like ? ");
            param.add(province);
        }

        return this.getCountBySql(sql.toString(), param.toArray());
    }

    /**
     * 返回所有省份总数
     * 
     * @return
     * @throws DAOException
     */
    public int getAllProvinceCount() throws DAOException {
        // Counts codes ending in 0000 that have a parent. A row coded 000000 also matches the
        // pattern and is counted only when its fncode is set.
        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        sql.append(" and ncode like '__0000' ");
        sql.append(" and fncode is not null ");
        Object[] param = new Object[]{};

        return this.getCountBySql(sql.toString(), param);
    }

    /**
     * 根据区域编码获取包含区域父名称的全拼字符串
     * 
     * @param ncode
     * @param separator 分隔字符
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public String getFullNameByNCode(String ncode, String separator) throws DAOException, NullPointerException,
            IllegalArgumentException {
        // Recursive: reads the row's name and parent, then builds the parent's full name by
        // calling itself, stopping when the parent is 000000. With A under B under C under 000000
        // and separator "/", the result is "C/B/A". A missing row, or one with a null fncode, adds
        // nothing.
        assertStringValid(ncode, "区域编码不能为空！");
        List<String> names = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append("select fncode,name from ");
        sql.append(tablename);
        sql.append(" where ncode=? ");
        sql.append(" and fncode is not null ");
        Object[] param = {ncode};
        List<Map<String, String>> listArea = executeSelect(sql.toString(), param);

        if (listArea != null && listArea.size() > 0) {
            names.add(listArea.get(0).get("name"));
            String fncode = listArea.get(0).get("fncode");
            // The recursion ends here and nowhere else, so the parent chain must reach 000000 for
            // the walk to stop.
            if (!"000000".equals(fncode)) {
                names.add(getFullNameByNCode(fncode, separator));
            }
        }
        String name = "";
        // names holds this row's name first and the parent's already-joined string second. Reading
        // it backwards puts ancestors first, and a null separator joins the parts with no gap.
        for (int i = names.size() - 1; i >= 0; i--) {
            name += names.get(i);
            if (i > 0) {
                name += separator == null ? "" : separator;
            }
        }
        return name;

    }

    /**
     * 根据编码获取全名字段的值
     * @param ncode
     * @return
     */
    public String getFullNameByNCode(String ncode) {
        // Unlike the two-argument overload, this reads the stored full-name column directly and
        // does not walk parents. A missing row or null value gives an empty string.
        assertStringValid(ncode, "区域编码不能为空！");
        StringBuffer sql = new StringBuffer();
        sql.append("select " + EntityArea.FieldList.fullname.getValue() + " from ");
        sql.append(tablename);
        sql.append(" where " + EntityArea.FieldList.nCode.getValue() + "=? ");
        sql.append(" and " + EntityArea.FieldList.sFNCode.getValue() + " is not null ");
        Object[] param = {ncode};
        String name = getSelectValue(sql.toString(), param);
        return name == null ? "" : name;
    }

    /**
     * 根据区域名称获取区域编码
     * 
     * @param areaName
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public String getCodeByName(String areaName) throws DAOException, NullPointerException, IllegalArgumentException {

        // Exact name match. When several rows share the name, the ncode of the first row returned
        // wins; no match gives null.
        assertStringValid(areaName, "区域编码不能为空！");
        String name = null;
        StringBuffer sql = new StringBuffer();
        sql.append("select ncode,name from ");
        sql.append(tablename);
        sql.append(" where name=? ");
        Object[] param = {areaName};
        List<Map<String, String>> listArea = executeSelect(sql.toString(), param);

        if (listArea != null && listArea.size() > 0) {
            name = listArea.get(0).get("ncode");
        }

        return name;
    }

    /**
     * 根据区域编码返回区域名称
     * 
     * @param ncode
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public String getNameByNCode(String ncode) throws DAOException, NullPointerException, IllegalArgumentException {
        // Returns null when no row has this ncode.
        assertStringValid(ncode, "区域编码不能为空！");
        String name = null;
        StringBuffer sql = new StringBuffer();
        sql.append("select ncode,name from ");
        sql.append(tablename);
        sql.append(" where ncode=? ");
        Object[] param = {ncode};
        List<Map<String, String>> listArea = executeSelect(sql.toString(), param);

        if (listArea.size() > 0) {
            name = listArea.get(0).get("name");
        }

        return name;
    }

    /**
     * 返回区域查询时，返回的数据总数
     * 
     * @param clsQuery 查询条件
     * @return 符合条件的总数
     * @throws DAOException
     */
    public int getTotalCount(ConditionGroup clsQuery) throws DAOException {
        // A null condition counts every row. A resolver result of null gives 0, and any negative
        // count from getCountBySql is also reported as 0.
        String sql = null;
        Object[] param = new Object[0];
        if (clsQuery == null) {
            sql = new StringBuilder("select count(*) from ").append(tablename).toString();
        } else {
            // The resolver's SQL is appended directly after the table name and a space, so it must
            // be a clause valid in that place. Its parameters replace the empty default array.
            EntitySql clsData = objectResolver.getWhereSql(clsQuery, null);
            if (clsData == null) {
                return 0;
            }
            sql = new StringBuilder("select count(*) from ").append(tablename).append(" ").append(clsData.getSql()).toString();
            param = clsData.getParameter();
        }
        int iN = getCountBySql(sql, param);
        if (iN < 0) {
            return 0;
        }
        return iN;
    }

    /**
     * The row is chosen by areaCode, and the update writes the fields of info. True only when
     * exactly one row changed.
     */
    public boolean modifyByNcode(EntityArea info, String areaCode) throws DAOException, NullPointerException,
            IllegalArgumentException {
        assertStringValid(areaCode, "区域编码不能为空");
        assertNotNull(info);
        Object[] whereParam = {areaCode};
        // Mutates the caller's object: its ncode becomes areaCode, so the update keeps the row's
        // key unchanged.
        info.setNcode(areaCode);
        EntitySql objSql = info.getUpdateSql(new StringBuilder("where ").append(EntityArea.FieldList.nCode).append(" = ?").toString(),
                whereParam);
        int iN = executeUpdate(objSql.getSql(), objSql.getParameter());
        if (iN != 1) {
            return false;
        }
        return true;
    }

    // 根据条件查询
    public List<EntityArea> selectAreaByMutile(String parentCode, String code, String name) throws DAOException {
        // Each non-empty filter adds one clause and appends its value to a comma-joined string in
        // the same order. parentCode 320000 with name "Gu" gives ",320000,%Gu%", and split yields
        // ["320000", "%Gu%"]. The name filter is a substring match.
        String query = "";
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        if (parentCode != null && !"".equals(parentCode)) {
            sql.append(" and fncode =? ");
            query += "," + parentCode;
        }

        if (code != null && !"".equals(code)) {
            sql.append(" and ncode =? ");
            query += "," + code;
        }

        if (name != null && !"".equals(name)) {
            sql.append(" and name like ?");
            query += ",%" + name + "%";
        }
        sql.append(" order by ncode");
        // Stays null when no filter was given, so the query runs with no bound values.
        Object[] param = (Object[])null;
        if (!"".equals(query)) {
            param = query.substring(1).split(",");
        }
        List<EntityArea> listObject = executeSelect(sql.toString(), param, EntityArea.class);

        // 返回记录信息列表
        return (listObject == null) ? null : listObject;
    }

    /**
     * 查询一个区域下的所有直属子区域
     * 
     * @param parentNCode
     * @return
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public List<EntityArea> selectAreaByParentNCode(String parentNCode) throws DAOException, NullPointerException,
            IllegalArgumentException {
        // Direct children only, found by an exact match on fncode and sorted by code.
        assertStringValid(parentNCode, "区域编码不能为空！");
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where  fncode =?");
        sql.append(" order by ncode");
        Object[] param = {parentNCode};
        List<EntityArea> listObject = executeSelect(sql.toString(), param, EntityArea.class);

        // 返回记录信息列表
        return (listObject == null) ? null : listObject;
    }

    /**
     * 返回所有直辖市及省份列表
     * 
     * @return 省份列表
     * @throws DAOException
     */
    public List<EntityArea> selectAllProvince() throws DAOException {
        // Every row whose code ends in 0000 and has a parent, ordered by code.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        sql.append(" and ncode like '__0000' ");
        sql.append(" and fncode is not null ");
        sql.append(" order by ncode");
        Object[] param = new Object[]{};
        List<EntityArea> listArea = executeSelect(sql.toString(), param, EntityArea.class);

        // 返回记录信息列表
        return (listArea == null) ? null : listArea;
    }

    /**
     * @return 下级地市(州、盟)列表
     * @throws DAOException
     */
    public List<EntityArea> selectAllCity() throws DAOException {
        // Codes ending in 00 but not 0000 form the city level, nationwide.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        sql.append(" and ncode like  '____00' ");
        sql.append(" and ncode not like '__0000' ");
        sql.append(" and fncode is not null ");
        sql.append(" order by ncode");
        Object[] param = new Object[]{};
        List<EntityArea> listArea = executeSelect(sql.toString(), param, EntityArea.class);

        // 返回记录信息列表
        return (listArea == null) ? null : listArea;
    }

    /**
     * 返回全国所有下级县、区列表
     * 
     * @return 下级县、区列表
     * @throws DAOException
     */
    public List<EntityArea> selectAllCounty() throws DAOException {
        // Nationwide county list: six-character codes that do not end in 00 and have a parent.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");

        sql.append(" and ncode like  '______' ");
        sql.append(" and ncode not like '____00' ");
        sql.append(" and fncode is not null ");
        sql.append(" order by ncode");
        Object[] param = new Object[]{};
        List<EntityArea> listArea = executeSelect(sql.toString(), param, EntityArea.class);

        // 返回记录信息列表
        return (listArea == null) ? null : listArea;
    }

    /**
     * 返回指定区域下所有下级县、区列表
     * 
     * @param fncode
     * @return 下级县、区列表
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public List<EntityArea> selectAllCounty(String fncode) throws DAOException, NullPointerException,
            IllegalArgumentException {
        // A county-shaped code (last two digits not 00) has no county children, so it gives null,
        // as does a code of the wrong length. isCounty returns false for invalid codes, so the
        // second check is still needed.
        assertStringValid(fncode, "区域编码不能为空");
        if (isCounty(fncode) == true) {
            return null;
        }
        if (!isValidAreaCode(fncode)) {
            return null;
        }
        List<Object> param = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");
        sql.append(" and ncode like  '______' ");
        sql.append(" and ncode not like '____00' ");
        // Always true after the validation above.
        if (fncode != null) {
            // The list becomes [pattern, fncode], matching the order of the "like ?" and "<> ?"
            // clauses. For 320000 that is ["32%", "320000"], so the parent itself is excluded.
            // Codes that are not digits make Integer.parseInt throw NumberFormatException.
            param = getLikeNcodeByAllChild(fncode);
            param.add(fncode);
            sql.append(" and ncode like ? ");
            sql.append(" and ncode <> ?  ");
        }
        sql.append(" and fncode is not null ");
        sql.append(" order by ncode");
        List<EntityArea> listArea = executeSelect(sql.toString(), param.toArray(), EntityArea.class);

        // 返回记录信息列表
        return (listArea == null) ? null : listArea;
    }

    /**
     * 返回某节点下一级子区域信息
     * 
     * @param fncode 上级ncode
     * @return
     * @throws DAOException
     */
    public List<EntityArea> selectByParentNode(String fncode) throws DAOException {
        // A null or blank fncode skips the filter and returns the whole table ordered by code.
        // Otherwise rows must match the one-level pattern and have fncode equal to the argument.
        // For 320100 the parameters are ["3201__", "320100"].
        List<Object> param = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");
        if (fncode != null && !fncode.trim().isEmpty()) {
            param = getLikeNcodeByChild(fncode);
            // A county-level code yields no pattern, and the result is then an empty list rather
            // than null.
            if (param.isEmpty()) {
                return new ArrayList<EntityArea>();
            }
            param.add(fncode);
            sql.append(" and ncode like ? ");
            sql.append(" and fncode = ?  ");
        }
        sql.append(" order by ncode");

        List<EntityArea> listArea = executeSelect(sql.toString(), param.toArray(), EntityArea.class);

        // 返回记录信息列表
        return (listArea == null) ? null : listArea;
    }

    /**
     * 返回下级区域数据
     * 
     * @param fncode 区域编码
     * @param allChirld 是否所有子节点
     * @return 下级区域列表
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public List<EntityArea> selectChildList(String fncode, boolean allChirld) throws DAOException, NullPointerException,
            IllegalArgumentException {
        // allChirld chooses between the "%" pattern (every descendant) and the "_" pattern (one
        // level). For 320000 these are "32%" and "32__00". Both match the parent too, so "<> ?"
        // removes it.
        assertStringValid(fncode, "区域编码不能为空");

        if (isCounty(fncode) == true) {
            return null;
        }
        if (!isValidAreaCode(fncode)) {
            return null;
        }
        List<Object> param = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" where 1=1 ");
        // Always true at this point, because isValidAreaCode has passed.
        if (fncode != null && !"".equals(fncode)) {
            if (allChirld) {
                // 获取所有子节点
                param = getLikeNcodeByAllChild(fncode);
                param.add(fncode);
                sql.append(" and  ncode like ?");
                sql.append(" and ncode <> ? ");
            } else {
                // 获取第一级子节点
                param = getLikeNcodeByChild(fncode);
                param.add(fncode);
                sql.append(" and  ncode like ?");
                sql.append(" and ncode <> ? ");
            }

            sql.append(" and fncode is not null ");
        }
        sql.append(" order by ncode");
        List<EntityArea> listArea = executeSelect(sql.toString(), param.toArray(), EntityArea.class);
        // 返回记录信息列表
        return (listArea == null) ? null : listArea;

    }

    // 以下为逻辑判断部分

    /**
     * 判断区域编码是否为省级编码
     * 
     * @param code 区域编码
     * @return 是否省级编码
     */
    public boolean isProvince(String code) throws NullPointerException, IllegalArgumentException {
        // Purely textual: 320000 gives true and 320100 gives false. 000000 also gives true.
        assertStringValid(code, "区域编码不能为空");
        // 先判断传入的ncode是不是符合标准的6位编码
        if (!isValidAreaCode(code)) {
            return false;
        }

        return "0000".equals(code.substring(2));
    }

    /**
     * 判断区域编码是否符合地级市行政区划,注意返回true也可能标识直辖市
     * 
     * @param code 区域编码
     * @return 是否地级市编码真值
     */
    public boolean isCity(String code) throws NullPointerException, IllegalArgumentException {
        // Needs a database lookup: true when the row has no parent or its parent ends in 0000.
        // 320100 under 320000 gives true, and a code with no row gives false.
        assertStringValid(code, "区域编码不能为空");
        if (!isValidAreaCode(code)) {
            return false;
        }
        // For 000000 this resolves to the table's first row, because getAreaByNCode drops the
        // where clause for that code.
        EntityArea clsArea = getAreaByNCode(code);
        if (clsArea == null) {
            return false;
        }
        if (isNullOrEmpty(clsArea.getFncode())) {
            return true;
        }
        String fnCode = clsArea.getFncode().substring(2);
        if ("0000".equals(fnCode)) {
            return true;
        }
        return false;
    }

    /**
     * 判断区域编码是否符合区县级行政区划(末两位不为00)
     * 
     * @param code 区域编码
     * @return 是否区县相关编码真值
     */
    public boolean isCounty(String code) throws NullPointerException, IllegalArgumentException {
        // Textual check with no database access: 320102 gives true, while 320100 and 320000 give
        // false.
        assertStringValid(code, "区域编码不能为空");
        if (!isValidAreaCode(code)) {
            return false;
        }
        int len = code.length();
        return !"00".equals(code.substring(len - 2));
    }

    /**
     * 根据ncode判断指定区域是否存在
     * 
     * @param sNCode
     * @return 是否存在真值
     * @throws DAOException
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
    public boolean isExistByNCode(String sNCode) throws DAOException, NullPointerException, IllegalArgumentException {
        // Any count above zero means the code exists, so duplicate rows still give true.
        assertStringValid(sNCode, "区域编码不能为空");
        boolean flag = false;
        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) from ");
        sql.append(tablename);
        sql.append(" where ncode =?");
        Object[] param = {sNCode};
        int iN = this.getCountBySql(sql.toString(), param);
        if (iN > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断两个编码是否在同一地域
     * 
     * @param ncode 节点1
     * @param fncode 节点2
     * @return 真值
     */
    public boolean isEquals(String ncode, String fncode) throws NullPointerException, IllegalArgumentException {
        assertStringValid(ncode, "区域编码不能为空");
        assertStringValid(fncode, "区域编码不能为空");
        // Compares the two-digit groups that fncode fills, up to its first "00" group, so
        // "320100" lies under "320000" and "320102" under "320100", but not under "330100".
        for (int i = 0; i < fncode.length() - 1 && !fncode.startsWith("00", i); i += 2) {
            // String.regionMatches returns false when the range runs past the end of ncode, so a
            // shorter ncode is never inside. With fncode 000000 the loop does not run, so every
            // ncode counts as inside.
            if (!ncode.regionMatches(i, fncode, i, 2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查询全部数据时返回页面总数
     * 
     * @param pageSize 每页条数
     * @return 总页数
     */
    public int totalPages(final int pageSize) {
        // Passes the unfiltered count query and pageSize to ConnectionUtils.totalPages, which
        // produces the page total.
        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) from ");
        sql.append(tablename);
        int total = ConnectionUtils.totalPages(sql.toString(), pageSize);
        return total;
    }

    /**
     * 根据fncode获取其一级子节点的like用ncode
     * 
     * @param fncode
     * @return 指定父节点的一级子节点的like用ncode
     */
    private List<Object> getLikeNcodeByChild(String fncode) {
        // Scans the tails that start at 0, 2 and 4, and the first tail that parses to zero fixes
        // the level. 000000 gives "__0000", 320000 gives "32__00", 320100 gives "3201__", and
        // 320102 gives an empty list. Each "_" matches one character, so the patterns only match
        // six-character codes.
        List<Object> param = new ArrayList<Object>();
        for (int i = 0; i < fncode.length(); i += 2) {
            int num = Integer.parseInt(fncode.substring(i, fncode.length()));
            if (num == 0) {
                if (i == 0) {
                    param.add("__0000");
                    return param;
                } else if (i == 2) {
                    param.add(fncode.substring(0, i) + "__00");
                    return param;
                } else if (i == 4) {
                    param.add(fncode.substring(0, i) + "__");
                    return param;
                }
            }

        }
        return param;
    }

    /**
     * 根据fncode获取其所有子节点的like用ncode
     * 
     * @param fncode
     * @return 指定父节点的所有子节点的like用ncode
     */
    private List<Object> getLikeNcodeByAllChild(String fncode) {
        // Same scan as getLikeNcodeByChild but ending in "%", so every depth matches: 000000 gives
        // "%", 320000 gives "32%", 320100 gives "3201%". The pattern also matches the parent
        // itself.
        List<Object> param = new ArrayList<Object>();
        for (int i = 0; i < fncode.length(); i += 2) {
            int num = Integer.parseInt(fncode.substring(i, fncode.length()));
            if (num == 0) {
                if (i == 0) {
                    param.add("%");
                    return param;
                } else if (i == 2) {
                    param.add(fncode.substring(0, i) + "%");
                    return param;
                } else if (i == 4) {
                    param.add(fncode.substring(0, i) + "%");
                    return param;
                }
            }
        }
        return param;
    }

    /**
     * 判断输入是否为有效的区域编码(非空且长度为6位)
     * 
     * @param ncode 需要判定的区域编码
     * @return 是否为有效的区域编码
     */
    public boolean isValidAreaCode(String ncode) {
        // Checks only for null, all blanks and a length of six. Characters are not checked to be
        // digits, and the length is measured before trimming.
        if (ncode == null) {
            return false;
        }
        if (ncode.trim().isEmpty()) {
            return false;
        }
        if (ncode.length() != s_codeLength) {
            return false;
        }
        return true;
    }

    // 根据名称前缀和上级编码获取上级编码
    public String getFncodeByName(String name, String fncode) {
        // Any matching row has fncode equal to the argument, so a hit returns that same value. It
        // is therefore non-null only when some child of fncode has a name starting with the given
        // prefix.
        String str = null;
        Object[] param = {name + "%", fncode};

        String getstatesql_audit = "select fncode from " + tablename + " where name like ? and fncode=?";

        List<Map<String, String>> listArea = executeSelect(getstatesql_audit, param);
        if (listArea != null && listArea.size() > 0) {

            return listArea.get(0).get("fncode");
        }
        return str;
    }

    /**
     * Returns the code of the first child of fncode whose name starts with name, or null if none
     * does.
     */
    public String getNcodeByNameAndFncode(String name, String fncode) {
        String str = null;
        Object[] param = {name + "%", fncode};

        String getstatesql_audit = "select ncode from " + tablename + " where name like ? and fncode=?";

        List<Map<String, String>> listArea = executeSelect(getstatesql_audit, param);
        if (listArea != null && listArea.size() > 0) {

            return listArea.get(0).get("ncode");
        }
        return str;
    }

    // 生成所有区域编码到带上级名称的组合名称的映射
    public HashMap<String, String> searchListAll() {
        // Loads the whole table once and builds a map from code to combined name, keeping row
        // order through LinkedHashMap. Ancestor names are found by linearly rescanning the list
        // for the code's prefix padded with zeros. An ancestor that is not found leaves its
        // variable null, which concatenates as the text "null".
        String sql = "select * from " + tablename;
        Object[] param = new Object[]{};
        List<EntityArea> listArea = executeSelect(sql.toString(), param, EntityArea.class);

        HashMap<String, String> maps = new LinkedHashMap<String, String>();
        Iterator<EntityArea> it = listArea.iterator();
        while (it.hasNext()) {
            EntityArea en = it.next();
            String fname = null, tname = null, thname = null;
            if (en.getFncode() != null) {
                // Top-level rows map to their own trimmed name only.
                if (en.getFncode().equals("000000")) {// 到省级
                    maps.put(en.getNcode(), en.getName().trim());
                } else {
                    // Each row below the top level is printed to standard output before it is
                    // classified.
                    System.out.println(en.getNcode() + "---" + en.getFncode());
                    // A county-shaped code whose parent is a province, such as 320181 under
                    // 320000, gets province name plus its own name, with no city part.
                    if (!en.getNcode().substring(4, 6).equals("00") && en.getFncode().substring(2, 6).equals("0000")) {// 末两位不为00且直属于省级
                        Iterator<EntityArea> it2 = listArea.iterator();
                        while (it2.hasNext()) {
                            EntityArea en2 = it2.next();
                            if (en2.getNcode().equals(en.getNcode().substring(0, 2) + "0000")) {
                                fname = en2.getName().trim();
                                break;
                            }
                        }
                        tname = en.getName().trim();
                        maps.put(en.getNcode(), fname + tname);
                    } else if (en.getFncode().substring(2, 6).equals("0000")) {// 上级为省级
                        Iterator<EntityArea> it2 = listArea.iterator();
                        while (it2.hasNext()) {
                            EntityArea en2 = it2.next();
                            if (en2.getNcode().equals(en.getNcode().substring(0, 2) + "0000")) {
                                fname = en2.getName().trim();
                                break;
                            }

                        }
                        tname = en.getName().trim();
                        maps.put(en.getNcode(), fname + tname);
                    } else if (!en.getFncode().substring(2, 4).equals("00") && en.getFncode().substring(4, 6).equals("00")) {// 上级为地市级
                        Iterator<EntityArea> it3 = listArea.iterator();
                        while (it3.hasNext()) {
                            EntityArea en3 = it3.next();
                            if (en3.getNcode().equals(en.getNcode().substring(0, 2) + "0000")) {
                                fname = en3.getName().trim();
                                break;
                            }

                        }
                        // The city lookup starts again from the first row, so it does not depend
                        // on listArea order.
                        it3 = listArea.iterator();
                        while (it3.hasNext()) {
                            EntityArea en3 = it3.next();
                            if (en3.getNcode().equals(en.getNcode().substring(0, 4) + "00")) {
                                tname = en3.getName().trim();
                                break;
                            }

                        }
                        thname = en.getName().trim();
                        maps.put(en.getNcode(), fname + tname + thname);
                    }
                }
            } else {// 无上级编码时按编码推算省、市名称
                // With no parent, only county-shaped codes get an entry, built the same way as the
                // three-part case. Parentless codes ending in 00 are left out of the map.
                if (!en.getNcode().substring(4, 6).equals("00")) {
                    Iterator<EntityArea> it3 = listArea.iterator();
                    while (it3.hasNext()) {
                        EntityArea en3 = it3.next();
                        if (en3.getNcode().equals(en.getNcode().substring(0, 2) + "0000")) {
                            fname = en3.getName().trim();
                            break;
                        }

                    }
                    // The city lookup starts again from the first row, so it does not depend on
                    // listArea order.
                    it3 = listArea.iterator();
                    while (it3.hasNext()) {
                        EntityArea en3 = it3.next();
                        if (en3.getNcode().equals(en.getNcode().substring(0, 4) + "00")) {
                            tname = en3.getName().trim();
                            break;
                        }

                    }
                    thname = en.getName().trim();
                    maps.put(en.getNcode(), fname + tname + thname);
                }
            }
        }
        return maps;
    }

    // 将区域编码及组合名称存入lysoft_areaname表
    public boolean addnewareaname(String code, String name) {
        // Inserts one code and name pair into a separate table with no prior existence check. Any
        // duplicate handling rests on that table. True only when exactly one row was written.
        Object[] param = {code, name};
        String sql = "insert into lysoft_areaname(areacode,name) values(?,?)";
        int iN = executeUpdate(sql, param);
        if (iN != 1) {
            return false;
        }
        return true;
    }

    /**
     * Copies every entry of searchListAll into the second table in map order and prints each pair
     * whose insert did not report exactly one row.
     */
    public static void main(String[] args) {
        DAOArea da = new DAOArea();
        java.util.HashMap<String, String> hasmap = da.searchListAll();
        for (Iterator it = hasmap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Values are never null because they come from string concatenation, so toString is
            // always called on a String.
            boolean flag = da.addnewareaname(key.toString(), val.toString());
            if (!flag) {
                System.out.println(key + "::::" + val);
            }
        }
    }
}
