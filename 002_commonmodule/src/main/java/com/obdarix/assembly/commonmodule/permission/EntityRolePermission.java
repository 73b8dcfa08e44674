/*
 * Holds one role–permission link row (role ID, permission ID, application). DAORolePermission
 * reads its column names from FieldList and its table name from s_tableName, and uses this class
 * both to build inserts and as the row type for selects.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 实体对象：权限角色关联表
 *
 */
public class EntityRolePermission extends EntityBase{

    /**
     * 数据表字段枚举
     */
    public static enum FieldList {
        roleId("roleid"),
        permissionId("permissionid"),
        application("application");

        private String provalue;

        FieldList( String value ){
            provalue = value;
        }
        public String getValue(){
            return provalue;
        }
    }

    /**  数据库表名称   */
    static String s_tableName = DBConfig.getCOM_NAME() + "role_permission";

    /**角色ID */
    private String roleId;

    /**权限编号*/
    private String permissionId;

    /**应用ID*/
    private String application;

    /**
     * Arguments come in the order application, role, permission, which differs from the field
     * order; DAORolePermission passes them in this order.
     */
    public EntityRolePermission(String application, String roleid, String permissionid){
        this.application = application;
        roleId = roleid;
        permissionId = permissionid;
    }

    public String getRoleId(){
        return roleId;
    }

    public void setRoleId(String roleId){
        this.roleId = roleId;
    }

    public String getPermissionId(){
        return permissionId;
    }

    public void setPermissionId(String permissionId){
        this.permissionId = permissionId;
    }

    public String getApplication(){
        return application;
    }

    public void setApplication(String application){
        this.application = application;
    }


    /**
     * Leaves all three fields null; the setters fill them afterwards.
     */
    public EntityRolePermission() {

    }

    @Override
    protected String getTableName(){
        return s_tableName;
    }

}
