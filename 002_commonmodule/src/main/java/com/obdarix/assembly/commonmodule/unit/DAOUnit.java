/*
 * Reads and writes rows of the unit table, where each child unit's code is its parent's code plus
 * two characters, so the hierarchy lives in the codes themselves. On insert, add asks getNewUnitNo
 * for the next free code under the code the caller supplied, then runs the entity's own insert
 * SQL. modify and delete first call isExistChild and refuse to act on a unit that has children;
 * addUnit, modifyUnit and deleteById skip those steps. Condition queries pass ConditionGroup and
 * OrderGroup through the shared QueryResolver and append the resulting clause to a select on the
 * table.
 */
package com.obdarix.assembly.commonmodule.unit;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

/**
 * 单位数据访问对象
 */
class DAOUnit extends DataHandle {
    // 对应的数据表名
    private String tablename = EntityUnit.s_tableName;

    // 查询条件转换
    private QueryResolver objectResolver = new QueryResolver();

    public DAOUnit() {
    }

    /**
     * 添加单位实体
     */
    public String add(EntityUnit unit) throws DAOException,
            NullPointerException {
        // The check runs before the unit's code is read below.
        assertNotNull(unit, "单位实体对象没有实例化");

        // The incoming unitNo is read as the parent code, not as the unit's own code. The
        // generated child code overwrites it at the next step, so the caller's entity is changed
        // even if the insert later affects no row.
        String newId = getNewUnitNo(unit.getUnitNo());

        unit.setUnitNo(newId);

        // The insert SQL is built after the new code is set, so it carries the generated number.
        EntitySql temp = unit.getInsertIntoSql();
        assertNotNull(temp, "没有获取到单位添加sql语句");
        int iN = executeUpdate(temp.getSql(), temp.getParameter());
        // Exactly one affected row counts as success and returns the new code. Any other count
        // gives an empty string, so callers test for an empty result rather than catch an
        // exception.
        return (iN == 1 ? ("" + newId) : "");
    }

    // 产生下一个单位编号后两位 0-99 超过二位为满
    public String getNewUnitNo(String parentUnit) throws DAOException {
        String newNO = "";
        // An empty table yields "10" as the first code, whatever parent was passed.
        if (!isExistData())
            return "10";

        // A null parent is treated as no prefix, so the requested code is two characters long.
        if (parentUnit == null) {
            parentUnit = "";
        }

        // The required length is the parent's length plus two: parent "10" asks for a code of four
        // characters.
        newNO = DataUtils.createNewIdByFixPrefix(tablename, EntityUnit.FieldList.unitNo
                .getValue(), parentUnit, parentUnit.length() + 2);
        // A result of any other length is reported as the two-digit suffix having gone past 99. It
        // is thrown as NullPointerException, not DAOException.
        if (newNO.length() != parentUnit.length() + 2) {
            throw new NullPointerException(
                    "单位编号 后两位 取值范围:0~99之间。已经超过最大值！");
        }
        return newNO;
    }

    // 判断是否有数据
    private boolean isExistData() throws DAOException {
        // Counts every row with no filter; any positive count means the table has data.
        String sql = "select count(*) from " + tablename;
        Object[] param = {};
        int iN = getCountBySql(sql, param);
        return iN > 0;
    }

    /**
     * 修改单位实体
     *
     * @throws IllegalArgumentException
     */
    public boolean modify(EntityUnit unit) throws DAOException,
            IllegalArgumentException {
        if (unit == null) {
            throw new IllegalArgumentException("单位实体对象没有实例化");
        }

        // A unit whose code has children cannot be modified. This refusal throws
        // NullPointerException, unlike the IllegalArgumentException used for a null unit.
        if(isExistChild(unit.getUnitNo())) throw new NullPointerException("该单位号下有子类信息不能修改信息");

        // The row updated is the one whose code equals the entity's current code, so the code acts
        // as the key here.
        String sql = "where " + EntityUnit.FieldList.unitNo.getValue() + "=? ";
        Object[] param = {unit.getUnitNo()};
        EntitySql temp = unit.getUpdateSql(sql, param);
        int iN = executeUpdate(temp.getSql(), temp.getParameter());
        // Only exactly one updated row is success; zero means no row had that code.
        if (iN == 1) {
            return true;
        } else {
            return false;
        }

    }



    /**
     * 删除单位实体
     *
     * @throws IllegalArgumentException
     */
    public boolean delete(String id) throws DAOException,
            IllegalArgumentException {
        // Null and empty ids are rejected before any SQL is built.
        if (id == null || "".equals(id)) {
            throw new IllegalArgumentException("单位编号不能为空");
        }

        String sql = "delete from " + tablename + " where "
                + EntityUnit.FieldList.unitNo.getValue() + "=? ";
        Object[] param = {id};

        // Children are checked before deleting, so this method won't remove a unit that has codes
        // two characters longer under it. Such a call throws instead of returning false.
        if(!isExistChild(id)) {
            int iN = executeUpdate(sql, param);
            if (iN == 1) {
                return true;
            } else {
                return false;
            }
        }else{
            throw new IllegalArgumentException("该单位编号下有子单位编号不能删除");
        }
    }


    /**
     * 通过单位编号修改单位状态
     *
     * @throws IllegalArgumentException
     */
    public boolean modifyStateById(int enable, String unitno) throws DAOException,
            IllegalArgumentException {
        if (unitno == null || "".equals(unitno)) {
            throw new IllegalArgumentException("单位编号不能为空");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("update ");
        sb.append(tablename);
        sb.append(" set " + EntityUnit.FieldList.enable.getValue() + "=? where "
                + EntityUnit.FieldList.unitNo.getValue() + "=?");
        // enable is bound as an int; the entity's field comment gives 0 for disabled and 1 for
        // enabled.
        Object param[] = {enable,
                unitno};
        int iN = executeUpdate(sb.toString(), param);
        // Returns false when no row, or more than one row, had that code.
        if (iN == 1)
            return true;
        else
            return false;
    }


    /**
     * 通过单位编号查询单位实体
     */
    public EntityUnit selectById(String id) throws DAOException,
            NullPointerException, IllegalArgumentException {
        if (id == null || "".equals(id)) {
            throw new IllegalArgumentException("单位编号不能为空");
        }

        StringBuffer sb = new StringBuffer();
        sb.append("select * from ");
        sb.append(tablename);
        sb.append(" where " + EntityUnit.FieldList.unitNo.getValue() + "=? ");
        Object param[] = {id};
        List<EntityUnit> listSelect = null;

        // Every matching row is fetched, but only the first is returned; a null or empty list
        // gives null.
        listSelect = executeSelect(sb.toString(), param, EntityUnit.class);

        if (listSelect == null || listSelect.isEmpty())
            return null;
        else
            return listSelect.get(0);
    }

    /**
     * 获取该父级单位编号下的所有的下一级单位号
     */
    public List<EntityUnit> selectByParent(String parentNo) throws DAOException,
            NullPointerException {
        // For every FieldList constant, name() equals getValue(), so this is the parentUnit
        // column.
        String key = EntityUnit.FieldList.parentUnit.name();

        StringBuffer sb = new StringBuffer();
        sb.append("select * from ");
        sb.append(tablename);
        sb.append(" where 1=1 ");

        // A null or blank parent becomes an empty string after trim. The query then matches rows
        // whose parentUnit equals the empty string, not rows where it is NULL.
        if (parentNo == null)
            parentNo = "";
        parentNo = parentNo.trim();
        sb.append(" and " + key + " = ?");

        Object[] param = {parentNo};
        List<EntityUnit> listRecord = executeSelect(sb.toString(), param, EntityUnit.class);
        return listRecord;
    }

    /**
     * 通过父级单位编号获取它下面的该级别相应个数的分类（用法数据字典）
     */
    public List<EntityUnit> selectByParent(String parentNo, Integer nextLevel) throws DAOException,
            NullPointerException {
        String key = EntityUnit.FieldList.unitNo.name();

        StringBuffer sb = new StringBuffer();
        sb.append("select * from ");
        sb.append(tablename);
        sb.append(" where 1=1 ");

        if (parentNo == null) parentNo = "";
        // The level defaults to one, meaning only the codes directly below the parent.
        if (nextLevel == null) nextLevel = 1;

        parentNo = parentNo.trim();
        Object[] param = {};
        if (!"".equals(parentNo)) {
            // Every level below the parent adds two characters: parent "10" with nextLevel 2 gives
            // the codes of four and six characters under "10".
            sb.append(" and " + key + " like ? and char_length(" + key + ") <= ?");
            param = new Object[]{parentNo + "__%", parentNo.length() + nextLevel * 2};
        } else {
            // With no parent, only top-level codes are returned: '__' matches exactly two
            // characters, nextLevel is not used and no parameters are bound.
            sb.append(" and " + key + " like '__'");
        }
        List<EntityUnit> listRecord = executeSelect(sb.toString(), param, EntityUnit.class);
        return listRecord;
    }

    // 通过所属区域编号获取区域下单位信息
    public List<EntityUnit> selectByBelongArea(String areaNo) throws DAOException,
            NullPointerException {
        String key = EntityUnit.FieldList.belongDistrict.name();
        StringBuffer sb = new StringBuffer();
        sb.append("select * from ");
        sb.append(tablename);
        sb.append(" where 1=1 ");

        // areaNo must not be null; it is bound as the query's only parameter.
        assertNotNull(areaNo, "区域编号不能为空！");

        sb.append(" and " + key + " =?");
        // Only top-level units, whose codes are two characters long, are returned for the area.
        sb.append(" and " + EntityUnit.FieldList.unitNo.getValue() + " like '__' ");

        Object[] param = {areaNo};
        List<EntityUnit> listRecord = executeSelect(sb.toString(), param, EntityUnit.class);
        return listRecord;
    }

    /**
     * 判断该级单位编号下是否有子单位编号
     * @param unitNo
     * @return true:表示有子编号。false:表示没有子级编号
     * @throws DAOException
     */
    public boolean isExistChild(String unitNo)
            throws DAOException, IllegalArgumentException {
        if (unitNo == null) {
            throw new IllegalArgumentException("传入父级单位编号不正确");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) from ");
        sb.append(tablename);
        sb.append(" where " + EntityUnit.FieldList.unitNo.getValue() + " like ? ");

        boolean flag = false;

        // Each '_' in LIKE matches exactly one character, so "10" becomes "10__". This counts only
        // direct children of four characters, not deeper codes or the unit itself.
        Object[] param = {unitNo + "__"};
        int iN = getCountBySql(sb.toString(), param);
        if (iN > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * 通过条件查询记录
     */
    public List<EntityUnit> selectByConditionNotUseMapping(ConditionGroup clsQuery, OrderGroup clsOrder)
            throws DAOException, NullPointerException {
        // The resolver turns the conditions and ordering into a clause that is appended after the
        // table name, with its parameters bound as returned; selectByCondition below runs the same
        // steps.
        EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder, false);
        if (clsData == null)
            throw new NullPointerException("没有获到取查询的SQL语句");

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" ");
        sql.append(clsData.getSql());
        return executeSelect(sql.toString(), clsData.getParameter(), EntityUnit.class);
    }

    /**
     * 通过条件查询记录
     */
    public List<EntityUnit> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder)
            throws DAOException, NullPointerException {
        EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder, false);
        if (clsData == null)
            throw new NullPointerException("没有获到取查询的SQL语句");

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" ");
        sql.append(clsData.getSql());
        return executeSelect(sql.toString(), clsData.getParameter(), EntityUnit.class);
    }

    /**
     * 通过分页条件及条件查询记录
     */
    public List<EntityUnit> selectByConditionAndPage(int page, int pagecount,
                                                      ConditionGroup clsQuery, OrderGroup clsOrder)
            throws DAOException, NullPointerException {
        EntitySql clsData = null;
        // Page number and page size go to the resolver, which builds the paged clause and its
        // parameters.
        clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder, false);
        if (clsData == null)
            throw new NullPointerException("没有获到取分页查询的SQL语句");

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(tablename);
        sql.append(" ");
        sql.append(clsData.getSql());

        final String strORACLE = "oracle";
        // Only for an Oracle database is the built SQL rewritten by getOraclePageSql with the same
        // page and size; other types run the resolver's text as is.
        if (strORACLE.equalsIgnoreCase(DBConfig.getDatabaseType()))
            sql = getOraclePageSql(page, pagecount, sql);

        return executeSelect(sql.toString(), clsData.getParameter(), EntityUnit.class);
    }

    /**
     * 通过条件查询单位总记录数
     */
    public int getTotalCount(ConditionGroup clsQuery) {
        // No ordering is passed, since only a count is needed; a null clause gives 0 instead of an
        // exception.
        EntitySql clsData = objectResolver.getWhereSql(clsQuery, null, false);
        if (clsData == null)
            return 0;

        String sql = "select count(*) from " + tablename + " "
                + clsData.getSql();
        int iN = getCountBySql(sql, clsData.getParameter());
        // A negative count from getCountBySql is reported as 0, so callers always get a
        // non-negative total.
        if (iN < 0)
            iN = 0;

        return iN;
    }

    // 添加单位信息
    public Integer addUnit(EntityUnit unit) throws DAOException,
            NullPointerException {
        assertNotNull(unit, "单位实体对象没有实例化");
        // Unlike add, the entity's unitNo is inserted as given, with no code generation, and the
        // raw affected-row count is returned.
        EntitySql temp = unit.getInsertIntoSql();
        assertNotNull(temp, "没有获取到单位添加sql语句");
        int iN = executeUpdate(temp.getSql(), temp.getParameter());
        return iN;
    }

    /**
     * 修改单位实体
     *
     * @throws IllegalArgumentException
     */
    public boolean modifyUnit(EntityUnit unit) throws DAOException,
            IllegalArgumentException {
        assertNotNull(unit, "单位实体对象没有实例化");
        // The same update as modify, but without the child check, so a unit that has children can
        // be changed here.
        String sql = "where " + EntityUnit.FieldList.unitNo.getValue() + "=? ";
        Object[] param = {unit.getUnitNo()};
        EntitySql temp = unit.getUpdateSql(sql, param);
        int iN = executeUpdate(temp.getSql(), temp.getParameter());
        if (iN == 1) {
            return true;
        } else {
            return false;
        }

    }

    public boolean deleteById(String id) throws DAOException, IllegalArgumentException{
        // Unlike delete, no child check runs here, so a unit is deleted even when codes exist
        // under it.
        assertStringValid(id, "单位编号不能为空");

        String sql = "delete from " + tablename + " where "
                + EntityUnit.FieldList.unitNo.getValue() + "=? ";
        Object[] param = {id};

        int iN = executeUpdate(sql, param);
        if (iN == 1) {
            return true;
        } else {
            return false;
        }
    }
}
