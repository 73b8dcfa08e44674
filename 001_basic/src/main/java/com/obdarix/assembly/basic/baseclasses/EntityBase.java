/*
 * Maps a subclass's own declared fields to and from string maps, and builds MySQL CREATE TABLE,
 * parameterised INSERT and UPDATE statements from them. The field-based methods read fields
 * through getDeclaredFields, so only fields declared on the concrete subclass take part, never
 * inherited ones, and values are read and written by name through AssignValueForAttributeUtil. The
 * SQL builders skip static fields and null values and send boolean values as 1 or 0. They return
 * an EntitySql whose parameter array follows the order of the ? marks. The overloads without a
 * table name take it from the subclass's getTableName.
 */
package com.obdarix.assembly.basic.baseclasses;

import com.obdarix.assembly.basic.classoperate.AssignValueForAttributeUtil;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.utils.string.StringCommon;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * java Bean基类
 */
public abstract class EntityBase extends BaseClass
{
    /**
     * 获得对应数据库表时的表名
     * @return
     */
    protected abstract String getTableName();

    /**
     * 用Map中的值为当前对象的同名属性赋值
     * @param record 表中的一条记录
     * @exception NullPointerException Map集合为null时抛出
     */
    public void setEntityBy(Map<String, String> record) throws NullPointerException
    {
        // A null map is rejected up front; an empty map simply sets nothing.
        if(record==null){
            throw new NullPointerException("Map集合不能为空!");
        }
        String key = null,value=null;
        Field[] fields = this.getClass().getDeclaredFields();
        // Each map key is compared, ignoring case, with every declared field name, static ones
        // included. The field's own spelling is what the setter receives, so a key USERNAME fills
        // field userName. If two keys differ only in case, both match and the one iterated last
        // wins.
        for (String recordKey : record.keySet()) {
            for (int i = 0; i < fields.length; i++) {//这里拟补类的权限private,public,protected
                key = fields[i].getName();
                if (recordKey.equalsIgnoreCase(key)) {
                    value = record.get(recordKey);
                    AssignValueForAttributeUtil.setAttrributeValue(this,key, value);
                }
            }
        }
    }

    /**
     * 将当前对象的非静态属性转为Map,boolean值转为1或0
     * @return
     */
    public Map<String,String> getMap(){
        String key = "", value = "";
        HashMap<String,String> hashdata = new HashMap<String, String>();
        /**getDeclaredFields()返回对象所有的字段,getFields()只返回公共字段. */
        Field[] fields = this.getClass().getDeclaredFields();
        String dataType;
        Object temp = null;
        for (int i = 0; i < fields.length; i++) {
            // Static fields are left out, so the map only carries per-instance state.
            if (Modifier.isStatic(fields[i].getModifiers())) {//如果为静态变量不进行入库操作
                continue;
            }
            dataType = fields[i].getType().getSimpleName();//java基本类
            key = fields[i].getName();
            temp = AssignValueForAttributeUtil.getAttrributeValue(this,key);
            // value is reset for each field, so a null attribute maps to a null entry rather than
            // to the previous field's string.
            value = null;
            if(temp!=null){
                value = temp.toString();
            }
            // The type check ignores case, so both boolean and Boolean fields become "1" only when
            // the value's text is exactly "true"; false and null both become "0".
            if ("boolean".equalsIgnoreCase(dataType)) {
                value = "true".equals(value) ? "1" : "0";
            }
            hashdata.put(key, value);
        }
        // A class with no non-static declared fields yields null, not an empty map.
        if(hashdata.size()<=0){return null;}
        return hashdata;
    }

    /**
     * 取得创建对应数据库表的Sql
     * @return
     */
    public String getCreateTableSql()
    {
        return null;
    }

    /**
     * 取得创建对应数据库表的Sql
     * @param tableName 表名
     * @param enClass 实体对应类
     * @return
     */
    public static String getCreateTableSql(String tableName, Class<? extends EntityBase> enClass)
    {
        // Column definitions come from the entity's nested enum named FieldList. A non-static
        // field is emitted only when FieldList has a constant whose name equals the field name
        // ignoring case, and that constant's getLength, getAllowNull and getDefaultValue are
        // called reflectively. Every column gets the same collation, and the statement ends with a
        // primary key on `id` and the MyISAM engine.
        String collate = "COLLATE utf8_unicode_ci";
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE `" + tableName + "` (");
        Field[] field = enClass.getDeclaredFields();
        Class<?>[] declaredClasses = enClass.getDeclaredClasses();
        Object objs[] = null;
        // getEnumConstants returns null when the nested class is not an enum, which also leads to
        // the null return below.
        for (int i = 0; i < declaredClasses.length; i++) {
            if ("FieldList".equals(declaredClasses[i].getSimpleName())) {
                objs = declaredClasses[i].getEnumConstants();
                break;
            }
        }
        // Without a FieldList enum there is nothing to describe columns with, so null is returned.
        if (objs == null) {
            return null;
        }
        Object fObj = null;
        String fName = null;
        String fType = null;
        String fDefault = "NULL";
        // length, allowNull and fDefault are declared outside the loop. When a constant's accessor
        // call fails, the empty catch blocks leave them holding the previous column's values, or
        // the initial 0, true and NULL for the first column.
        boolean allowNull = true;
        int length = 0;
        for (int i = 0; i < field.length; i++) {
            if (Modifier.isStatic(field[i].getModifiers())) {
                //如果为静态变量不进行入库操作
                continue;
            }
            /*
             * 默认类型转数据库类型出定规则为string转varchar
             * Integer转int,long转bigint,Boolean转tinyint
             * 对应的长度默认为255或11。
             */
            fName = field[i].getName().toLowerCase();
            // The field name is lower-cased, but getEnumObject compares ignoring case, so a
            // constant USERNAME matches field userName. Fields without a constant are left out of
            // the table.
            fObj = getEnumObject(objs, fName);
            if (fObj == null) {
                continue;
            }
            try {
                Method mGetLength = fObj.getClass().getDeclaredMethod("getLength");
                Method mGetAllowNull = fObj.getClass().getDeclaredMethod("getAllowNull");
                Method mGetDefaultValue = fObj.getClass().getDeclaredMethod("getDefaultValue");
                try {
                    // The accessors' results go through toString and are then parsed, so getLength
                    // may return any type whose text is an integer, and getAllowNull any type
                    // whose text is true or false.
                    length = Integer.parseInt(mGetLength.invoke(fObj).toString());
                    allowNull = Boolean.parseBoolean(mGetAllowNull.invoke(fObj).toString());
                    fDefault = mGetDefaultValue.invoke(fObj).toString();
                    // A default whose text is null, in any case, becomes the bare keyword NULL.
                    // Anything else is single-quoted, so 0 becomes '0' and an empty default
                    // becomes ''.
                    if (!"null".equalsIgnoreCase(fDefault)) {
                        fDefault = "'" + fDefault + "'";
                    } else {
                        fDefault = fDefault.toUpperCase();
                    }
                } catch (IllegalAccessException | IllegalArgumentException
                        | InvocationTargetException iae) {
                }
                mGetLength = null;
                mGetAllowNull = null;
                mGetDefaultValue = null;
            } catch (NoSuchMethodException | SecurityException nsme) {
            }
            // Example: a String field username with length 50, allowNull false and an empty
            // default yields `username` varchar(50) COLLATE utf8_unicode_ci  NOT NULL DEFAULT '',
            // and each column ends with a comma that the PRIMARY KEY clause follows.
            fType = getDBType(field[i].getType().getSimpleName(), length);
            sql.append("`" + fName + "` ");
            sql.append(fType + " ");
            sql.append(collate + " ");
            if (!allowNull) {
                sql.append(" NOT NULL ");
            }
            sql.append("DEFAULT " + fDefault + ",");
        }
        // The key names a column `id`, so the entity needs an id field covered by FieldList for
        // the table to contain that column.
        sql.append("        PRIMARY KEY (`id`)");
        sql.append(
                ") ENGINE=MyISAM DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci");
        return sql.toString();
    }

    /**
     * 根据类名称取得对应的枚举对象
     * @param objs 对象集合
     * @param enumName 枚举名
     * @return
     */
    private static Object getEnumObject(Object[] objs, String enumName)
    {
        // Each element is cast to Enum, so objs must hold enum constants. The first name that
        // matches ignoring case wins, and null means no match.
        for (Object obj : objs) {
            if (((Enum<?>) obj).name().equalsIgnoreCase(enumName)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * 根据java类型，与长度为数据库类型(默认为255与11)
     * @param fType Java类型名称
     * @param length 自行与数据的长度
     * @return
     */
    private static String getDBType(String fType, int length)
    {
        // The Java simple type name is matched ignoring case: int and Integer give int(11),
        // boolean and Boolean give tinyint(1), long and Long give bigint(11). length only affects
        // String, where 0 means varchar(255) and 40 means varchar(40); any other type yields null.
        if ("int".equalsIgnoreCase(fType) || "integer".equalsIgnoreCase(fType)) {
            return "int(11)";
        } else if ("string".equalsIgnoreCase(fType)) {
            return "varchar("
                    + (length == 0 ? "255" : Integer.toString(length)) + ")";
        } else if ("boolean".equalsIgnoreCase(fType)) {
            return "tinyint(1)";
        } else if ("long".equalsIgnoreCase(fType)) {
            return "bigint(11)";
        }
        return null;
    }

    /**
     * 根据当前对象取得相应的insert into sql
     * @param tableName 当前类对应的表名
     * @return
     * @exception NullPointerException 表名为null
     * @exception IllegalArgumentException 表名为空串或仅包含空白字符
     */
    public EntitySql getInsertIntoSql(String tableName)
            throws NullPointerException, IllegalArgumentException
    {
        // Blank table names are rejected before any field is read, so a bad name fails even on an
        // object that has no values.
        if (tableName == null) {
            throw new NullPointerException("表名为null!");
        }
        if (tableName.trim().isEmpty()) {
            throw new IllegalArgumentException("表名为空串或仅包含空白字符的字串");
        }
        List<Object> param = new ArrayList<Object>();
        StringBuffer sql = new StringBuffer();
        StringBuffer sql1 = new StringBuffer();
        StringBuffer sql2 = new StringBuffer();
        /**getDeclaredFields()返回对象所有的字段,getFields()只返回公共字段. */
        Field[] field = this.getClass().getDeclaredFields();
        Object value = null;
        String key = null;
        String dataType = null;
        for (int i = 0; i < field.length; i++) {
            if (Modifier.isStatic(field[i].getModifiers())) {
                //如果为静态变量不进行入库操作
                continue;
            }
            dataType = field[i].getType().getSimpleName();//java基本类
            key = field[i].getName();
            value = AssignValueForAttributeUtil.getAttrributeValue(this,key);
            // Null attributes are skipped, so the column list holds only fields that have values.
            // An object whose fields are all null or static produces no statement, and null is
            // returned.
            if (value == null) {
                continue;
            }
            if ("boolean".equalsIgnoreCase(dataType)) {
                // Boolean.valueOf is true only for the text true ignoring case, so boolean and
                // Boolean fields are sent as Integer 1 or 0.
                value = Boolean.valueOf(value.toString()) ? 1 : 0;
            }
            // Each column and marker is written with a leading comma, which substring(1) strips
            // later. sql1 and param grow in the same step, so the nth column lines up with the nth
            // parameter.
            sql1.append(",");
            sql1.append(key);
            sql2.append(",?");
            param.add(value);
        }
        if (!"".equals(sql1.toString())) {
            sql.append("insert into ");
            sql.append(tableName);
            sql.append("(");
            // Example: name="a", age=null, active=true gives insert into t(name,active)
            // values(?,?) with parameters "a" and 1.
            sql.append(sql1.toString().substring(1));
            sql.append(") values(");
            sql.append(sql2.toString().substring(1));
            sql.append(")");
            return new EntitySql(sql.toString(), param.toArray());
        }
        return null;
    }

    /**
     * 按照当前对象的Insert Into Sql
     * @return 当前类SQL
     */
    public EntitySql getInsertIntoSql()
    {
        // The table name comes from the subclass's getTableName, so a null or blank return raises
        // the same exceptions as the overload.
        return this.getInsertIntoSql(this.getTableName());
    }

    /**
     * 根据当前对象取得相应的update sql
     * @param whereSql 条件sql   例如:" and f1=? ", f2=?
     * @param whereParam 条件值
     * @return 当前类SQL
     * @exception IllegalArgumentException 非法的参数异常
     */
    public EntitySql getUpdateSql(String tableName, String whereSql, Object[] whereParam)
            throws NullPointerException, IllegalArgumentException
    {
        assertStringValid(tableName, "表名不能为null,空串或仅包含空白字符的字串");
        assertStringValid(whereSql, "条件不能为null,空串或仅包含空白字符的字串");
        // The placeholder count is compared with whereParam only when an array is given; passing
        // null skips the check and appends no condition values.
        if (whereParam != null && StringCommon.getWordsCount(whereSql, "?") != whereParam.length) {
            throw new IllegalArgumentException("条件为字符串占位符与对数值个数不符！");
        }
        // The trimmed condition is tested ignoring case. A leading where is kept, a leading and or
        // or gets where 1=1 in front so the condition stays valid, and anything else gets where.
        // Example: " and id=?" becomes "where 1=1  and id=?", and "id=?" becomes "where id=?".
        if (!whereSql.trim().regionMatches(true, 0, "where", 0, 5)) {
            if (whereSql.trim().regionMatches(true, 0, "and", 0, 3)) {
                whereSql = "where 1=1 " + whereSql;
            } else if (whereSql.trim().regionMatches(true, 0, "or", 0, 2)) {
                whereSql = "where 1=1 " + whereSql;
            } else {
                whereSql = "where " + whereSql;
            }
        }
        StringBuffer sql = new StringBuffer();
        StringBuffer sql1 = new StringBuffer();
        List<Object> param = new ArrayList<Object>();
        /**getDeclaredFields()返回对象所有的字段,getFields()只返回公共字段. */
        Field[] field = this.getClass().getDeclaredFields();
        Object value = null;
        String key = null;
        String dataType = null;
        for (int i = 0; i < field.length; i++) {
            if (Modifier.isStatic(field[i].getModifiers())) {
                //如果为静态变量不进行入库操作
                continue;
            }
            dataType = field[i].getType().getSimpleName();//java基本类
            key = field[i].getName();
            value = AssignValueForAttributeUtil.getAttrributeValue(this,key);
            if (value == null) {
                continue;
            }
            // Same boolean handling as the insert: values are sent as 1 or 0.
            if ("boolean".equalsIgnoreCase(dataType.toLowerCase())) {
                value = Boolean.valueOf(value.toString()) ? 1 : 0;
            }
            sql1.append(",");
            sql1.append(key);
            sql1.append("=?");
            param.add(value);
        }
        if (!"".equals(sql1.toString())) {
            sql.append("update ");
            sql.append(tableName);
            sql.append(" set ");
            sql.append(sql1.substring(1));
            sql.append(" " + whereSql);
            // Condition values come after the SET values because their ? marks follow in the
            // finished statement; set name=? where id=? gets the name value, then id.
            if (whereParam != null) {
                for (int i = 0; i < whereParam.length; i++) {
                    param.add(whereParam[i]);
                }
            }
            return new EntitySql(sql.toString(), param.toArray());
        }
        // With no non-null field there is nothing to set, so null is returned even when the
        // condition is valid.
        return null;
    }

    /**
     * 按照当前对象的Update Sql
     * @param whereSql 条件sql   例如:" and f1=? ", f2=?
     * @param whereParam 条件值
     * @return 当前类SQL
     */
    public EntitySql getUpdateSql(String whereSql, Object[] whereParam)
            throws NullPointerException, IllegalArgumentException
    {
        return this.getUpdateSql(this.getTableName(), whereSql, whereParam);
    }
}
