/*
 * Plain bean for one row of the area table, whose name is DBConfig.getCOM_NAME() followed by
 * "basic_area". FieldList ties each constant to a column name, and its getContainTable prefixes
 * that column with the table name.
 */
package com.obdarix.assembly.commonmodule.area;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 区域，不需要修改，直接映射数据库表结构
 *
 */
public class EntityArea extends EntityBase {
    /**
     * toString returns the column name, so concatenating a constant into a string yields the bare
     * column name.
     */
    public enum FieldList{
        nCode("ncode"),         //编号
        sName("name"),             //名称
        sLetter("letter"),         //拼音字母缩写
        sCCode("ccode"),         //区号
        iOrder("order1"),        //排序
        sFNCode("fncode"),        //父结点编号
        fullname("fullname");
        
        private String value;

        private FieldList(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Example: if getCOM_NAME() returns "x_", iOrder.getContainTable() gives
         * "x_basic_area.order1".
         */
        public String getContainTable(){
            return s_tableName+"."+value;
        }
        
        @Override
        public String toString() {
            return value;
        }
    }
    /**
     * Computed once when the class is initialised, so later changes behind DBConfig.getCOM_NAME()
     * do not reach it.
     */
    static String s_tableName = DBConfig.getCOM_NAME()+"basic_area";
    /**
     * 表名称
     */
    @Override
    public String getTableName(){
        return s_tableName;
    }

    private String ncode;            //编号
    private String name;            //名称
    private String letter;            //字母缩写
    private String ccode;            //区号
    /**
     * Primitive, so an unset order reads as 0 rather than null.
     */
    private int order1;            //排序
    private String fncode;            //父结点编号
    /**
     * Not copied by ServiceArea's conversions between EntityArea and SingleArea.
     */
    private String fullname;        //带上级目录的名称
    public String getNcode() {
        return ncode;
    }
    public void setNcode(String ncode) {
        this.ncode = ncode;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
    public String getCcode() {
        return ccode;
    }
    public void setCcode(String ccode) {
        this.ccode = ccode;
    }
    public int getOrder1() {
        return order1;
    }
    public void setOrder1(int order1) {
        this.order1 = order1;
    }
    public String getFncode() {
        return fncode;
    }
    public void setFncode(String fncode) {
        this.fncode = fncode;
    }
    public String getFullname() {
        return fullname;
    }
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
