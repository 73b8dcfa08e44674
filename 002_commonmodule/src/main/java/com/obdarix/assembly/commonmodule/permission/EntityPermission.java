/*
 * Holds one row of the permission table: an ID, a name, enabled and action flags, a display order,
 * a description, a registration date, and a target string with a compare code. FieldList maps each
 * property to its column name, so SQL can be written without literal column names. getTableName
 * gives the inherited EntityBase code the table name, which joins the DBConfig prefix to
 * "application_permission".
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 实体对象:权限实体,对应权限分配表
 *
 */
public class EntityPermission extends EntityBase {

    /**
     * 权限表字段枚举
     */
    public static enum FieldList {
        /**
         * Each constant's string is the database column name returned by getValue; the constant
         * names follow the Java property names.
         */
        perId("perid"),
        perName("pername"), 
        enable("enable"),
        isAction("isaction"),
        showorder("showorder"),
        description("description"),
        registerDate("registerdate"),
        target("target"),
        targetCompare("targetcompare");

        private String provalue;
        
        FieldList( String value ){
           provalue = value; 
        }
        public String getValue(){
            return provalue;
        }
    }
    /**  数据库表名称   */
    static String s_tableName = DBConfig.getCOM_NAME() + "application_permission";
	
	/**权限编号 */
	private String perId;   //字段在数据库中对应名称为perid
    /**权限名称 */
	private String perName; //字段在数据库中对应名称为pername
	/**是否可用*/
    private boolean enable; //字段在数据库中对应名称为enable
    /**是否操作权限*/
    private boolean isAction;//字段在数据库中对应名称为isaction
    /**显示顺序*/
    private int showorder;//字段在数据库中对应名称为showorder
    /**权限描述*/
    private String description;
    /**权限注册日期*/
    private String registerDate;//字段在数据库中对应名称为registerdate
    /**权限限制*/
    private String target;
    /**权限限制比较编码*/
    private int targetCompare;//字段在数据库中对应名称为targetcompare

    public String getPerId(){
        return perId;
    }

    public void setPerId(String perId){
        this.perId = perId;
    }

    public String getPerName(){
        return perName;
    }

    /**
     * Stores the given name unchanged, with no trimming or null check.
     */
    public void setPerName(String pername){
        this.perName = pername;
    }

    public boolean getEnable(){
        return enable;
    }

    public void setEnable(boolean enable){
        this.enable = enable;
    }

    public boolean getIsAction(){
      return  isAction;
    }

    public void setIsAction(boolean isAction){
        this.isAction = isAction;
    }

    public int getShoworder(){
      return  showorder;
    }

    public void setShoworder(int showorder){
        this.showorder = showorder;
    }

    public String getDescription(){
        return description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getRegisterDate(){
        return registerDate;
    }

    public void setRegisterDate(String registerDate){
        this.registerDate = registerDate;
    }

    public String getTarget(){
        return target;
    }

    public void setTarget(String target){
        this.target = target;
    }

    /**
     * The compare code is a plain int; this class gives its values no meaning.
     */
    public int getTargetCompare(){
       return targetCompare;
    }

    public void setTargetCompare(int compareMode){
       targetCompare = compareMode;
    }
    /**
     * Lets EntityBase find the table for this entity; the name comes from the static field, which
     * is fixed when the class loads.
     */
    @Override
    protected String getTableName(){
        return s_tableName;
    }
}
