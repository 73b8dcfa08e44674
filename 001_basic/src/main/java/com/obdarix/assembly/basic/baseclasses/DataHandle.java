/*
 * Abstract base that gives subclasses JDBC helpers. Each method first checks its arguments with
 * the BaseClass asserts, so bad input raises NullPointerException or IllegalArgumentException
 * before any database work starts. Most methods then pass the SQL and its positional parameters to
 * ConnectionUtils. The entity-returning executeSelect instead opens its own connection, binds the
 * parameters and maps rows onto new entity instances through ResultSetToEntity, closing everything
 * in finally. mapToEntityByList turns Map rows into entities through a public setEntityBy(Map)
 * method, and getOraclePageSql wraps a query in rownum filters for paging.
 */
package com.obdarix.assembly.basic.baseclasses;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.classoperate.AssignValueForAttributeUtil;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据操作类，负责对数据的CRUD，仅供基类使用，不对外公布
 *
 */
public abstract class DataHandle extends BaseClass{

    /***
     * 根据字段名称与值进行数据删除
     * @param tableName         要删除数据的表名称
     * @param fieldName         删除字段名
     * @param value             删除字段的值
     * @return  删除成功返回true，删除失败返回false
     * @throws DAOException;NullPointerException;IllegalArgumentException
     */
    protected boolean deleteByField(String tableName, String fieldName, String value) throws DAOException, NullPointerException, IllegalArgumentException {
        //判断表名是否有效
        assertStringValid(tableName,"表名不能空！");
        //判断要删除的字段名是否有效
        assertStringValid(fieldName, "字段名不能为空!");
        //判断值是否有效
        assertStringValid(value, "值不能为空!");
        // The table and field names go into the SQL text itself; only the value is bound, to the
        // single ? placeholder.
        String sDeleteSql = "delete from "+tableName+" where "+fieldName+"=?";
        int irtn=executeUpdate(sDeleteSql, new Object[]{value});  //执行删除命令
        // Any positive affected-row count means success; when no row matches, the result is false
        // rather than an exception.
        return irtn>0;
    }

    /***
     * 判断表中是否存在某一字段值
     * @param tableName                表名
     * @param fieldName                判断字段的名称
     * @param value                    判断字段的值
     * @return
     * @throws DAOException;NullPointerException;IllegalArgumentException
     */
    protected boolean isExistByField(String tableName, String fieldName, String value) throws DAOException, NullPointerException, IllegalArgumentException{
        //判断表名是否有效
        assertStringValid(tableName,"表名不能空！");
        //判断字段名是否有效
        assertStringValid(fieldName, "字段名不能为空!");
        //判断值是否有效
        assertStringValid(value, "值不能为空!");
        // For tableName users and fieldName name this builds "select count(*) as gs from users
        // where name = ? ", and ConnectionUtils.isExist decides what counts as existing.
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) as gs from ");
        sql.append(tableName);
        sql.append(" where ");
        sql.append(fieldName);
        sql.append(" = ? ");
        return isExistBySql(sql.toString(), new Object[]{value});
    }

    /**
     * 根据条件判断自定义的SQL语句是否存在数据
     *
     * @param sql   条件sql语句
     * @param param sql语句上的参数项
     * @return
     */
    protected boolean isExistBySql(String sql, Object[] param) throws DAOException, NullPointerException, IllegalArgumentException {
        //判定是否SQL是否为空，若空，输出错误
        assertStringValid(sql, "SQL语句不能为空!");
        // A null parameter array is rejected even when the SQL has no placeholders, so callers
        // pass new Object[0] for none.
        assertNotNull(param, "param参数对象为null");
        //判定执行结果
        return ConnectionUtils.isExist(sql, param);
    }

    /***
     * 根据SQL返回查询到的条数
     * @param sql                     SQL语句
     * @return
     */
    protected int getCountBySql(String sql, Object[] param) throws DAOException, NullPointerException, IllegalArgumentException {
        assertStringValid(sql, "SQL语句不能为空!");
        assertNotNull(param, "param参数对象为null");
        //判定执行结果
        return ConnectionUtils.getSelectCount(sql, param);
    }

    /***
     * 根据SQL返回查询到的单个记录值，当结果多列或多行时，只返回第1条第1列，当没有找到结果时，返回null
     * @param sql                     SQL语句
     * @return
     */
    protected String getSelectValue(String sql, Object[] param) throws DAOException, NullPointerException, IllegalArgumentException {
        assertStringValid(sql, "SQL语句不能为空!");
        assertNotNull(param, "param参数对象为null");
        //判定执行结果
        return ConnectionUtils.getSelect(sql, param);
    }

    /***
     * 执行增、删、改数据库操作命令
     * @param enSql   EntitySql对象
     * @return       返回sql操作影响的记录数，未含读取的情况
     */
    protected int executeUpdate(EntitySql enSql) throws DAOException, NullPointerException, IllegalArgumentException {
        //判定是否SQL是否为空，若空，输出错误
        assertNotNull(enSql, "sql对象不能为空");
        // enSql is checked before getSql is called, so a null object raises this message instead
        // of an unlabeled NullPointerException; getParameter() itself is not checked here.
        assertStringValid(enSql.getSql(), "SQL语句不能为空!");
        //执行更新数据库操作
        return ConnectionUtils.update(enSql.getSql(), enSql.getParameter());
    }

    /***
     * 执行增、删、改数据库操作命令
     * @param updateSql   SQL更新命令语句
     * @param param       参数值列表
     * @return
     */
    protected int executeUpdate(String updateSql, Object[] param) throws DAOException, NullPointerException, IllegalArgumentException {
        // Unlike the EntitySql overload, this overload also rejects a null parameter array.
        assertStringValid(updateSql, "updateSql参数不能赋空!");
        assertNotNull(param, "参数值数组不能为null");
        //执行更新数据库操作
        return ConnectionUtils.update(updateSql, param);
    }

    /***
     * 根据EntitySql进行数据查询，返回Map类型的查询结果
     * @param enSql              Sql语句
     * @return List<Map<String, String>> 此查询语句返回的数据集合
     */
    protected List<Map<String, String>> executeSelect(EntitySql enSql) throws DAOException, NullPointerException, IllegalArgumentException {
        //判定是否SQL是否为空，若空，输出错误
        assertNotNull(enSql, "sql对象不能为空");
        assertStringValid(enSql.getSql(), "SQL语句不能为空!");
        //执行查询数据库操作
        return ConnectionUtils.select(enSql.getSql(),enSql.getParameter());
    }

    /***
     * 根据SQL及参数进行数据查询，返回Map类型的查询结果
     * @param sql              Sql语句
     * @param param            参数值
     * @return List<Map<String, String>> 此查询语句返回的数据集合
     */
    protected List<Map<String, String>> executeSelect(String sql, Object[] param) throws DAOException, NullPointerException, IllegalArgumentException {
        assertStringValid(sql, "SQL语句不能为空!");
        assertNotNull(param, "参数值数组不能为null");
        //执行查询数据库操作
        return ConnectionUtils.select(sql, param);
    }

    /***
     * 根据EntitySql进行数据查询，返回Entity类的查询结果
     * @param enSql              Sql语句
     * @param entityClass        与查询返回字段相对应的实体类Class对象
     * @param <T>
     * @return List<T> 此查询语句返回的实体对象集合
     */
    protected <T> List<T> executeSelect(EntitySql enSql, Class<? extends EntityBase> entityClass) throws DAOException, NullPointerException, IllegalArgumentException {
        //判定是否SQL是否为空，若空，输出错误
        assertNotNull(enSql, "sql对象不能为空");
        // Delegates to the String overload below, which handles the connection; a null
        // getParameter() is accepted there because binding is skipped for null.
        assertStringValid(enSql.getSql(), "SQL语句不能为空!");
        assertNotNull(entityClass, "实体的类对象不能为空!");
        //执行查询数据库操作
        return executeSelect(enSql.getSql(),enSql.getParameter(), entityClass);
    }

    /***
     * 根据SQL及参数查询数据，返回实体对象集合，无数据时返回null
     * @param sql                    查询SQL语句
     * @param param                  参数，不需要时设置为null
     * @param entityClass            与查询返回字段相对应的实体类Class对象
     * @return List<T> 此查询语句返回的实体对象集合
     * @throws DAOException        SQLException的一个封装异常
     */
    protected <T> List<T> executeSelect(String sql, Object[] param, Class<? extends EntityBase> entityClass) throws DAOException, NullPointerException, IllegalArgumentException {
        assertNotNull(entityClass, "实体的类对象不能为空!");
        // Declared outside the try so the finally block can reach whatever was opened before a
        // failure.
        List<T> listresult = null;
        Connection conn = null;
        PreparedStatement preStmt = null;
        ResultSet rs = null;
        try {
            conn = ConnectionUtils.getConnection();
            preStmt = conn.prepareStatement(sql);
            // A null array binds nothing; otherwise array index i goes to JDBC position i+1,
            // because JDBC parameters are 1-based.
            if (param != null) {
                for (int i = 0; i < param.length; i++) {
                    preStmt.setObject(i+1, param[i]);
                }
            }
            rs=preStmt.executeQuery();
            // Returning from inside the try still runs the finally block, so the statement and
            // connection are closed.
            if (rs==null) {
                return null;
            }
            listresult = ResultSetToEntity(rs, entityClass);
            // An empty result is turned into null, so callers test for null rather than for an
            // empty list.
            if (listresult.size() == 0) {
                listresult = null;
            }
        } catch (SQLException e) {
            //预编译失败时preStmt为null，改为记录原始SQL
            throw new DAOException("ConnectionUtils.select(String, Object[], Class<? extends EntityBase>) SQLException!", e, preStmt == null ? sql : preStmt.toString());
        } finally {
            // Closed in reverse order of opening: result set, then statement, then connection.
            ConnectionUtils.close(rs);    //释放Result连接
            ConnectionUtils.close(preStmt);      //释放预编译语句连接
            ConnectionUtils.close(conn);         //释放连接
        }
        return listresult;
    }

    /***
     * ResultSet数据查询返回的实体对象集合
     * @param rs            查询集合对象
     * @param entityClass   实体对象类
     * @param <T>
     * @return
     * @throws RuntimeException      实体类创建失败
     * @throws DAOException          SQLException
     * @throws NullPointerException  实体类对象为null
     */
    protected <T> List<T> ResultSetToEntity(ResultSet rs, Class<? extends EntityBase> entityClass) throws RuntimeException, DAOException, NullPointerException {
        // Each column is read as a String and passed, with its lower-cased column name, to
        // AssignValueForAttributeUtil on a fresh entity; that utility decides how the text is
        // stored on the field.
        assertNotNull(entityClass, "实体的类对象不能为空!");
        T map = null;
        List<T> list = new ArrayList<T>();
        // A null ResultSet gives null, while a set with no rows gives an empty list.
        if (rs==null) {
            return null;
        }
        try {
            ResultSetMetaData rsmd=rs.getMetaData();
            int columnCount=rsmd.getColumnCount();
            HashMap<String, String> fieldType = null;
            fieldType = new HashMap<String, String>();
            Field[] f=entityClass.getDeclaredFields();
            for (int i = 0; i < f.length; i ++) {
                fieldType.put(f[i].getName().toLowerCase(), f[i].getType().getSimpleName().toLowerCase());
            }
            while (rs.next()) {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // failure becomes one of the RuntimeExceptions below, without its cause.
                map = (T)entityClass.newInstance();
                for (int i=0; i < columnCount; i++) {
                    String value=rs.getString(i+1);
                    // Lower-casing means a driver reporting USER_NAME passes user_name, whatever
                    // case the database uses.
                    String key=rsmd.getColumnName(i+1).toLowerCase();  //获取字段名
                    AssignValueForAttributeUtil.setAttrributeValue(map, key, value);
                }
                list.add(map);
            }
            return list;
        } catch (SQLException e) {
            // SQL failures are wrapped in DAOException with empty extra text, and that constructor
            // also writes to the SQL error log.
            throw new DAOException(e.getMessage(), e, "");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("实体类创建失败！");
        } catch (InstantiationException e) {
            throw new RuntimeException("实体类创建失败！");
        }
    }

    /** 将Map的列表数据转化为指定的实体对象列表类型
     * @param listRecord     Map的列表数据
     * @param enClass        实体类
     * @param <T>
     * @return
     * @throws IllegalArgumentException    Map映射无效
     * @throws RuntimeException    实体类创建失败
     * @throws RuntimeException    setEntityBy方法未找到
     */
    public <T> List<T> mapToEntityByList(List<Map<String, String>> listRecord, Class<? extends EntityBase> enClass) throws IllegalArgumentException, RuntimeException{
        // A null list passes through as null; an empty list gives an empty result list.
        if (listRecord==null) {
            return null;
        }
        List<T> listResult = new ArrayList<T>();
        try {
            // getMethod finds public methods only, so the entity class must expose a public
            // setEntityBy(Map); it is looked up once and invoked on each new instance.
            Method method=enClass.getMethod("setEntityBy", Map.class);
            for (int i = 0; i < listRecord.size(); i++) {
                T entity = (T)enClass.newInstance();
                method.invoke(entity, listRecord.get(i));
                listResult.add(entity);
            }
            return listResult;
        } catch (IllegalArgumentException e) {
            // The reflection error is replaced by one with a fixed message, and the original cause
            // is not attached.
            throw new IllegalArgumentException("Map映射无效！");
        } catch (InvocationTargetException e) {
            // Here and in the other catches below, the failure is passed on to the caller as a
            // RuntimeException.
            throw new RuntimeException("方法setEntityBy执行失败！", e);
        } catch (InstantiationException e) {
            // Instantiation and missing-method failures drop their cause, while the invocation and
            // access failures keep it.
            throw new RuntimeException("实体类创建失败！");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("方法setEntityBy访问失败！", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("方法setEntityBy未找到!");
        } catch (SecurityException e) {
            throw new RuntimeException("方法setEntityBy访问失败！", e);
        }
    }

    /***
     * 将Oracle的sql语句进行分页处理，并返回sql语句
     * @param page          当前页数
     * @param linesOfPage   每页显示的行数
     * @param sqlBuffer     查询的主要语句
     * @return StringBuffer 返回处理过后的分页sql语句
     */
    public StringBuffer getOraclePageSql(int page, int linesOfPage,StringBuffer sqlBuffer){
        // offset is the 1-based first row of the page: page 3 with 10 lines gives offset 21.
        int offset = (page-1)*linesOfPage+1; //计算偏移量
        // The inner wrap numbers rows with rownum and stops before offset+linesOfPage (31 in the
        // example). Rows below offset are dropped in an outer query because rownum cannot be
        // filtered with >= in the query that assigns it.
        sqlBuffer.insert(0, "select u.*, rownum r from (").append(") u where rownum < ").append((offset+linesOfPage));
        sqlBuffer.insert(0, "select * from (").append(") where r >= ").append(offset);
        // The passed buffer itself is changed in place and returned, so the caller's StringBuffer
        // now holds the paged SQL.
        return sqlBuffer;
    }
}
