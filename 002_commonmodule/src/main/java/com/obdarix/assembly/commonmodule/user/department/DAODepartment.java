/*
 * Stores, changes, deletes and reads a user's department records in one table, using SQL text
 * built from the column names in EntityDepartment.FieldList. Methods that change data pass an SQL
 * string and a matching parameter array to the inherited executeUpdate, and reads go through
 * executeSelect, which maps rows to EntityDepartment. A single QueryResolver, created in the
 * constructor, turns condition and order groups into a where clause with its parameters for the
 * paged query and for the count. Keys are checked with the inherited assert helpers before any SQL
 * is built.
 */
package com.obdarix.assembly.commonmodule.user.department;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

/**********************************************************************************
 * @文件名称: DAODepartment.java
 * @内容摘要: 人员部门表-DAO
 *
 *********************************************************************************/
class DAODepartment extends DataHandle
{
    //region Fields
    private QueryResolver objectResolver; //查询条件解析器
    //endregion

    //region Contructors
    /**
     * @作用: 构造函数
     */
    public DAODepartment()
    {
        super();
        // The same resolver serves both selectByConditionAndPage and getTotalCount, so the
        // constructor must run before either is called.
        this.objectResolver = new QueryResolver();
    }
    //endregion

    //region 添加数据
    /**
     * @作用: 添加
     * @参数: cls: 人员部门信息
     * @返回: 是否成功
     */
    public boolean add(EntityDepartment cls)
    {
        assertNotNull(cls, "部门实体对象不能为空");

        // The entity builds its own insert statement and parameter array; a null result becomes a
        // NullPointerException before anything reaches executeUpdate.
        EntitySql temp = cls.getInsertIntoSql();
        if(temp == null)
        {
            throw new NullPointerException("没有获取人员部门添加的sql语句");
        }

        int iN = executeUpdate(temp.getSql(), temp.getParameter());

        // Success means exactly one row affected, so 0 rows and 2 rows both give false.
        return (iN == 1);
    }
    //endregion

    //region 更新数据
    /**
     * @作用: 修改人员部门信息(按人员ID和部门编号)
     * @参数: userid: 人员ID
     * @参数: departmentno: 部门编号
     * @参数: cls: 人员部门信息
     * @返回: 是否成功
     */
    public boolean modify(String userid, String departmentno, EntityDepartment cls)
    {
        assertStringValid(userid, "人员ID编号不能为空");
        assertStringValid(departmentno, "部门ID编号不能为空");
        assertNotNull(cls, "部门实体对象不能为空");

        // Only the where clause is built here, as "where userid=? and departmentno=?";
        // getUpdateSql on the entity supplies the rest, and param must keep userid before
        // departmentno to match the placeholders.
        String sql = new StringBuilder("where ")
                            .append(EntityDepartment.FieldList.userid.getValue())
                            .append("=? and  ")
                            .append(EntityDepartment.FieldList.departmentno.getValue())
                            .append("=? ")
                            .toString();
        Object[] param = new Object[] {userid, departmentno};

        EntitySql temp = cls.getUpdateSql(sql, param);
        if(temp == null)
        {
            throw new NullPointerException("没有获取到修改人员部门信息的sql语句");
        }

        int iN = executeUpdate(temp.getSql(), temp.getParameter());
        // As in add, only exactly one changed row counts as success.
        if(iN == 1)
        {
            return true;
        }

        return false;
    }
    //endregion

    //region 删除表数据
    /**
     * @作用: 删除人员部门信息(按人员ID和部门编号)
     * @参数: userid: 人员ID
     * @参数: departmentno: 部门编号
     * @返回: 是否成功
     */
    public boolean delete(String userid, String departmentno)
    {
        assertStringValid(userid, "人员ID编号不能为空");
        assertStringValid(departmentno, "部门ID编号不能为空");

        String deleteUserInfoSql = new StringBuilder("delete from ")
                                            .append(EntityDepartment.s_tableName)
                                            .append(" where ")
                                            .append(EntityDepartment.FieldList.userid.getValue())
                                            .append("=? and ")
                                            .append(EntityDepartment.FieldList.departmentno.getValue())
                                            .append("=? ")
                                            .toString();
        Object[] param = new Object[] {userid, departmentno};
        // Unlike add and modify, any positive row count is success, so a key pair matching two
        // rows still returns true.
        int iN = executeUpdate(deleteUserInfoSql, param);

        //返回执行结果
        return (iN > 0);
    }

    /**
     * @作用: 通过人员ID来删除
     * @参数: userid : 人员ID主键
     * @返回: 是否删除了记录
     */
    public boolean deleteByUserId(String userid)
    {
        assertStringValid(userid, "人员ID编号不能为空");

        // Matches on userid alone, so every department row of that user is removed in one
        // statement.
        String deleteUserInfoSql = new StringBuilder("delete from ")
                                            .append(EntityDepartment.s_tableName)
                                            .append(" where ")
                                            .append(EntityDepartment.FieldList.userid.getValue())
                                            .append("=? ")
                                            .toString();
        Object[] param = new Object[] {userid};
        int iN = executeUpdate(deleteUserInfoSql, param);

        //返回执行结果
        return (iN > 0);
    }
    //endregion

    //region 获取单条记录
    /**
     * @作用: 按人员ID和部门编号查找对应的部门
     * @参数: userid: 人员ID主键
     * @参数: departmentno: 部门编号
     * @返回: 单个对象
     */
    public EntityDepartment selectByUserIdAndDepartNo(String userid, String departmentno)
    {
        assertStringValid(userid, "人员ID编号不能为空");
        assertStringValid(departmentno, "部门ID编号不能为空");

        //执行查询
        StringBuffer sb = new StringBuffer();
        sb.append("select * from ");
        sb.append(EntityDepartment.s_tableName);
        sb.append(new StringBuilder(" where ").append(EntityDepartment.FieldList.userid.getValue())
                        .append("=? ")
                        .toString());
        sb.append(new StringBuilder(" and ").append(EntityDepartment.FieldList.departmentno.getValue())
                        .append("=? ")
                        .toString());

        Object[] param = new Object[] {userid, departmentno};
        // Both keys are bound in order; if several rows match, only the first one returned is
        // kept.
        List<EntityDepartment> listmap = executeSelect(sb.toString(), param, EntityDepartment.class);

        //返回结果
        if(listmap != null && !listmap.isEmpty())
        {
            return listmap.get(0);
        }

        return null;
    }

    /**
     * Returns every row for the user, or null rather than an empty list when nothing matches.
     */
    public List<EntityDepartment> selectByUserId(String userid)
    {
        assertStringValid(userid, "人员ID编号不能为空");

        //执行查询
        StringBuffer sb = new StringBuffer();
        sb.append("select * from ");
        sb.append(EntityDepartment.s_tableName);
        sb.append(new StringBuilder(" where ").append(EntityDepartment.FieldList.userid.getValue())
                .append("=? ")
                .toString());

        Object[] param = new Object[] {userid};
        List<EntityDepartment> listmap = executeSelect(sb.toString(), param, EntityDepartment.class);

        //返回结果
        if(listmap != null && !listmap.isEmpty())
        {
            return listmap;
        }

        return null;
    }
    //endregion

    //region 查询内容
    /**
     * @作用:  按查询条件和分页来获取内容
     * @参数1: page : 当前分页
     * @参数2: pagecount : 页码大小（page和pagecount都不大于0时，不按分页处理，直接全部返回）
     * @参数3: clsQuery: 查询条件
     * @参数4: clsOrder: 排序条件
     * @返回:  数据列表
     * @异常:  DAOException
     */
    public List<EntityDepartment> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery,
                    OrderGroup clsOrder) throws DAOException, NullPointerException
    {
        EntitySql clsData = null;

        //没有指定分页
        if(page <= 0 && pagecount <= 0)
        {
            // The query is unpaged only when both page and pagecount are 0 or less; page=0,
            // pagecount=0 comes here, while page=2, pagecount=0 or page=0, pagecount=20 take the
            // paged branch.
            clsData = objectResolver.getWhereSql(clsQuery, clsOrder, false);
        }
        else //分页方式查询
        {
            clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder, false);
        }

        //异常控制
        if(clsData == null)
        {
            throw new NullPointerException("获取分页查询的sql语句为空");
        }

        //添加查询语句
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(EntityDepartment.s_tableName);
        sql.append(" ");
        // The resolver's SQL follows the table name, and its parameters are bound later, so the
        // text and getParameter() must come from the same clsData.
        sql.append(clsData.getSql());

        //Oracle分页
        if("oracle".equalsIgnoreCase(DBConfig.getDatabaseType()))
        {
            // On Oracle the statement is rewritten by getOraclePageSql with the page and pagecount
            // as passed in; other database types run the resolver's SQL as it is.
            sql = getOraclePageSql(page, pagecount, sql);
        }

        //返回查询结果
        return executeSelect(sql.toString(), clsData.getParameter(), EntityDepartment.class);
    }

    /**
     * @作用:  获取指定条件的数据总数量
     * @参数:  clsQuery: 查询条件
     * @返回:  符合条件的记录数
     * @异常:  DAOException
     */
    public int getTotalCount(ConditionGroup clsQuery) throws DAOException
    {
        // No order group is passed, since ordering has no effect on a count.
        EntitySql clsData = objectResolver.getWhereSql(clsQuery, null, false);

        //返回值
        if(clsData == null)
        {
            return 0;
        }

        //查询
        String sql = new StringBuilder("select count(*) from ")
                            .append(EntityDepartment.s_tableName)
                            .append(" ")
                            .append(clsData.getSql())
                            .toString();

        int iN = this.getCountBySql(sql, clsData.getParameter());
        // A negative result from getCountBySql becomes 0, so callers only ever receive a count of
        // 0 or more.
        if(iN < 0)
        {
            return 0;
        }
        else
        {
            return iN;
        }
    }
    //endregion
}
