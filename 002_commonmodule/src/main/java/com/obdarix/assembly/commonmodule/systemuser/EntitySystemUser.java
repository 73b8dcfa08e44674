/*
 * Holds one user row as plain fields and names that row's columns for code that builds queries.
 * FieldList gives each column name as a string, either bare through getValue or toString, or
 * prefixed with the table through getContainTable. The table name is built once, when the class
 * loads, from DBConfig.getCOM_NAME() followed by system_user, and getTableName returns that same
 * string. Times are kept as strings, and the last operator is kept as four flat columns, which the
 * user service turns into and out of an OperatorInfo.
 */
package com.obdarix.assembly.commonmodule.systemuser;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

// 用户实体类
public class EntitySystemUser extends EntityBase {

    // 字段枚举
    public enum FieldList {
        /**
         * Each constant's value is spelled exactly like the constant and like the matching field
         * below, so FieldList.x.getValue() and the service's MappingList.x give the same column
         * name; renaming only one side makes them differ.
         */
        userId("userId"), realName("realName"), sex("sex"), unitNo("unitNo"), roleId("roleId"),
        loginName("loginName"), uPassWord("uPassWord"), registerTime("registerTime"), accountStatus("accountStatus"), loginCount("loginCount"),
        lastLoginTime("lastLoginTime"), archiveNo("archiveNo"), lastOperator("lastOperator"), lastOperatorName("lastOperatorName"), lastOperateTime("lastOperateTime"),
        lastOperateIp("lastOperateIp");
        private String value;

        private FieldList(String value) {
            this.value = value;
        }

        public String getValue() {

            return value;
        }

        /**
         * Reads the static s_tableName, so the result is the DBConfig prefix, then system_user, a
         * dot and the column, e.g. the prefix followed by system_user.loginName for loginName.
         */
        public String getContainTable() {

            return s_tableName + "." + value;
        }

        /**
         * Returns the stored column name rather than Enum's default constant name, so a FieldList
         * used in string concatenation yields the column; the two are spelled alike here.
         */
        public String toString() {
            return value;
        }
    }


    // 表名字段
    static String s_tableName = DBConfig.getCOM_NAME() + "system_user";

    // id
    private Integer userId;

    // 真实姓名
    private String realName;

    // 用户性别
    private Integer sex;

    // 所属单位编号
    private String unitNo;

    // 角色ID
    private String roleId;

    // 用户登录名
    private String loginName;

    // 登录密码
    private String uPassWord;

    // 注册时间
    private String registerTime;

    // 帐户激活状态
    private Integer accountStatus;

    // 登录次数
    private Integer loginCount;

    // 最后一次登录时间
    private String lastLoginTime;

    // 档案编号
    private String archiveNo;

    // 最后一次操作人id
    private String lastOperator;

    // 最后一次操作人姓名
    private String lastOperatorName;

    // 最后一次操作时间
    private String lastOperateTime;

    // 最后一次操作ip
    private String lastOperateIp;


    /**
     * Every instance returns the same static name, computed once at class initialisation.
     */
    protected String getTableName() {

        return s_tableName;
    }

    public Integer getUserId() {

        return userId;
    }

    /**
     * Filled by the service's singleToEntity from the SingleSystemUser, whose id add and modify
     * set before the entity reaches the DAO.
     */
    public void setUserId(Integer Id) {

        this.userId = Id;
    }

    public String getRealName() {

        return realName;
    }

    public void setRealName(String name) {

        this.realName = name;
    }

    public Integer getSex() {

        return sex;
    }

    public void setSex(Integer sex) {

        this.sex = sex;
    }

    public String getUnitNo() {

        return unitNo;
    }

    public void setUnitNo(String unitno) {

        this.unitNo = unitno;
    }

    public String getRoleId() {

        return roleId;
    }

    public void setRoleId(String roleid) {

        this.roleId = roleid;
    }

    public String getLoginName() {

        return loginName;
    }

    public void setLoginName(String loginname) {

        this.loginName = loginname;
    }

    public String getUPassWord() {

        return uPassWord;
    }

    public void setUPassWord(String passWord) {

        this.uPassWord = passWord;
    }

    public String getRegisterTime() {

        return registerTime;
    }

    public void setRegisterTime(String time) {

        this.registerTime = time;
    }

    public Integer getAccountStatus() {

        return accountStatus;
    }

    public void setAccountStatus(Integer status) {

        this.accountStatus = status;
    }

    public Integer getLoginCount() {

        return loginCount;
    }

    public void setLoginCount(Integer count) {

        this.loginCount = count;
    }

    public String getLastLoginTime() {

        return lastLoginTime;
    }

    public void setLastLoginTime(String time) {

        this.lastLoginTime = time;
    }

    public String getArchiveNo() {

        return archiveNo;
    }

    public void setArchiveNo(String num) {

        this.archiveNo = num;
    }

    public String getLastOperator() {

        return lastOperator;
    }

    public void setLastOperator(String id) {

        this.lastOperator = id;
    }

    public String getLastOperatorName() {

        return lastOperatorName;
    }

    public void setLastOperatorName(String name) {

        this.lastOperatorName = name;
    }

    public String getLastOperateTime() {

        return lastOperateTime;
    }

    public void setLastOperateTime(String time) {

        this.lastOperateTime = time;
    }

    public String getLastOperateIp() {

        return lastOperateIp;
    }

    public void setLastOperateIp(String ip) {

        this.lastOperateIp = ip;
    }

    @Override
    public String toString() {

        // Lists all sixteen fields in declaration order as name=value pairs inside brackets, and a
        // null field prints as null, e.g. EntitySystemUser [userId=7, realName=null, ...].
        StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("EntitySystemUser [");
        strBuilder.append("userId=").append(userId);
        strBuilder.append(", realName=").append(realName);
        strBuilder.append(", sex=").append(sex);
        strBuilder.append(", unitNo=").append(unitNo);
        strBuilder.append(", roleId=").append(roleId);
        strBuilder.append(", loginName=").append(loginName);
        strBuilder.append(", uPassWord=").append(uPassWord);
        strBuilder.append(", registerTime=").append(registerTime);
        strBuilder.append(", accountStatus=").append(accountStatus);
        strBuilder.append(", loginCount=").append(loginCount);
        strBuilder.append(", lastLoginTime=").append(lastLoginTime);
        strBuilder.append(", archiveNo=").append(archiveNo);
        strBuilder.append(", lastOperator=").append(lastOperator);
        strBuilder.append(", lastOperatorName=").append(lastOperatorName);
        strBuilder.append(", lastOperateTime=").append(lastOperateTime);
        strBuilder.append(", lastOperateIp=").append(lastOperateIp);


        strBuilder.append("]");
        return strBuilder.toString();
    }

}
