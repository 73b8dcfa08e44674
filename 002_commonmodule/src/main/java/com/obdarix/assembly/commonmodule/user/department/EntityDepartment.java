/*
 * Describes one user's department row: its table name, its column names and one field per column.
 * The FieldList constants give the column names that the DAO and ServiceDepartment.MappingList use
 * to build SQL and to map query ids. The inherited base class gets the table name through
 * getTableName, and getInsertIntoSql and getUpdateSql are called on this type by the DAO.
 */
package com.obdarix.assembly.commonmodule.user.department;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**********************************************************************************
 * @文件名称: EntityDepartment.java
 * @内容摘要: 人员部门实体
 *********************************************************************************/
public class EntityDepartment extends EntityBase
{
    //region
    /**
     *  @作用:    表字段名称枚举
     *  @说明: 	  人员部门表_表字段名称
     */
    public enum FieldList
    {
        /**
         * Each value is the exact column name used in SQL; here every constant's name equals its
         * value.
         */
        userid("userid"),
        departmentno("departmentno"),
        departmentname("departmentname"),
        job("job"),
        positional("positional"),
        ischarge("ischarge");

        private String value;
        /**
         * 构造方法
         *
         * @param value : 字段名称
         */
        private FieldList(String value)
        {
            this.value = value;
        }
        /**
         * @作用: 获取字段名称
         * @return 字段名称
         */
        public String getValue() { return this.value; }

        /**
         * @作用概述:  获得含有表名的字段名称
         * @return 字段
         */
        public String getContainTable()
        {
            // Prefixes the column with the current s_tableName and a dot, giving a name in the
            // form table.userid for use where columns need qualifying.
            return new StringBuilder(String.valueOf(s_tableName)).append(".").append(value).toString();
        }

        @Override
        public String toString()
        {
            return value;
        }

    }
    //endregion

    //region 成员变量
    public static String s_tableName = DBConfig.getCOM_NAME() + "system_user_department"; //表名称

    private String  userid;
    private String  departmentno;
    private String  departmentname;
    private String job;
    private String positional;
    /**
     * A Boolean rather than a boolean, so it stays null when the column has no value or is never
     * set.
     */
    private Boolean ischarge;

    //endregion

    //region 方法重载
    /**
     * @作用: 获取表名
     * @返回: 表名
     */
    @Override
    protected String getTableName()
    {
        // Hands the base class the same table name the DAO uses. It is built once, when the class
        // loads, from DBConfig.getCOM_NAME() followed by system_user_department.
        return s_tableName;
    }
    //endregion

    //region setter及getter
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDepartmentno() {
        return departmentno;
    }

    public void setDepartmentno(String departmentno) {
        this.departmentno = departmentno;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPositional() {
        return positional;
    }

    public void setPositional(String positional) {
        this.positional = positional;
    }

    public Boolean getIscharge() {
        return ischarge;
    }

    public void setIscharge(Boolean ischarge) {
        this.ischarge = ischarge;
    }

    //endregion
}
