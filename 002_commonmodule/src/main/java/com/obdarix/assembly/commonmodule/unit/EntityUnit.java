/*
 * Holds one row of the unit table as bean properties and names that table's columns for the DAO.
 * FieldList maps each property to its column name. DAOUnit builds where clauses from those names
 * and reads s_tableName directly, while the insert and update SQL it runs come from methods
 * inherited from EntityBase. The table name is fixed once, when the class loads, from DBConfig's
 * prefix.
 */
package com.obdarix.assembly.commonmodule.unit;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 单位实体类
 */
public class EntityUnit extends EntityBase {
    /**
     * Each constant's value is identical to its own name, so name() and getValue() give the same
     * column string. New constants must keep that, since DAOUnit uses both forms.
     */
    public enum FieldList {
        unitNo("unitNo"),                // 单位编号
        category("category"),            // 单位性质
        unitName("unitName"),            // 单位名称
        abbreviation("abbreviation"),    // 单位简称
        telephone("telephone"),            // 电话
        address("address"),                // 地址
        fax("fax"),                        // 传真
        companyUrl("companyUrl"),        // 公司网址
        concator("concator"),            // 联系人
        concatPhone("concatPhone"),    // 联系人电话
        email("email"),                    // email
        enable("enable"),                // 可用标识.0:禁用；1:启用
        displayOrder("displayOrder"),    // 系统显示顺序编号
        remark("remark"),                // 备注
        lastModifyTime("lastModifyTime"),    // 最后修改时间
        lastModifyIp("lastModifyIp"),    // 最后修改IP
        lastModifyer("lastModifyer"),        // 最后修改人
        lastModifyerName("lastModifyerName"),// 最后修改人员名称
        belongDistrict("belongDistrict"), // 所属区域
        parentUnit("parentUnit");         // 父级单位

        /**
         * The column name as written in SQL.
         */
        private String value;

        FieldList(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Qualifies the column with the prefixed table name, as in <prefix>system_unit.unitNo, for
         * SQL where a bare column could be ambiguous.
         */
        public String getContainTable() {
            return s_tableName + "." + value;
        }

        /**
         * Returns the column name, so a constant concatenated into SQL text yields the column.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    // 对应的数据表名
    static String s_tableName = DBConfig.getCOM_NAME() + "system_unit";

    // 单位编号
    private String unitNo;
    // 单位性质
    private String category;
    // 单位名称
    private String unitName;
    // 单位简称
    private String abbreviation;
    // 电话
    private String telephone;
    // 地址
    private String address;
    // 传真
    private String fax;
    // 公司网址
    private String companyUrl;
    // 联系人
    private String concator;
    // 联系人电话
    private String concatPhone;
    // email
    private String email;
    // 可用标识.0:禁用；1:启用
    private Boolean enable;
    // 系统显示顺序编号
    private Integer displayOrder;
    // 备注
    private String remark;
    // 最后修改时间
    private String lastModifyTime;
    // 最后修改IP
    private String lastModifyIp;
    // 最后修改人
    private String lastModifyer;
    // 最后修改人员名称
    private String lastModifyerName;
    // 所属区域
    private String belongDistrict;
    // 父级单位
    private String parentUnit;

    // 获取对应的数据表
    protected String getTableName() {
        // Returns the static name computed once at class load from DBConfig.getCOM_NAME() followed
        // by system_unit; a later change to that prefix is not seen here.
        return s_tableName;
    }

    // 单位编号
    public String getUnitNo() {
        return unitNo;
    }

    // 单位编号
    public void setUnitNo(String unitNo) {
        // DAOUnit.add also calls this to replace the parent code it read with the generated child
        // code.
        this.unitNo = unitNo;
    }

    // 单位性质
    public String getCategory() {
        return category;
    }

    // 单位性质
    public void setCategory(String category) {
        this.category = category;
    }

    // 单位名称
    public String getUnitName() {
        return unitName;
    }

    // 单位名称
    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    // 单位简称
    public String getAbbreviation() {
        return abbreviation;
    }

    // 单位简称
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    // 电话
    public String getTelephone() {
        return telephone;
    }

    // 电话
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    // 地址
    public String getAddress() {
        return address;
    }

    // 地址
    public void setAddress(String address) {
        this.address = address;
    }

    // 传真
    public String getFax() {
        return fax;
    }

    // 传真
    public void setFax(String fax) {
        this.fax = fax;
    }

    // 公司网址
    public String getCompanyUrl() {
        return companyUrl;
    }

    // 公司网址
    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    // 联系人
    public String getConcator() {
        return concator;
    }

    // 联系人
    public void setConcator(String concator) {
        this.concator = concator;
    }

    // 联系人电话
    public String getConcatPhone() {
        return concatPhone;
    }

    // 联系人电话
    public void setConcatPhone(String concatPhone) {
        this.concatPhone = concatPhone;
    }

    // email
    public String getEmail() {
        return email;
    }

    // email
    public void setEmail(String email) {
        this.email = email;
    }

    // 可用标识.0:禁用；1:启用
    public Boolean getEnable() {
        // Kept as Boolean, while DAOUnit.modifyStateById writes the same column as the int 0 or 1.
        return enable;
    }

    // 可用标识.0:禁用；1:启用
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    // 系统显示顺序编号
    public Integer getDisplayOrder() {
        // Integer rather than int, so an unset order stays null instead of becoming 0.
        return displayOrder;
    }

    // 系统显示顺序编号
    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    // 备注
    public String getRemark() {
        return remark;
    }

    // 备注
    public void setRemark(String remark) {
        this.remark = remark;
    }

    // 最后修改时间
    public String getLastModifyTime() {
        // The time is held as text; no date parsing or formatting happens in this class.
        return lastModifyTime;
    }

    // 最后修改时间
    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    // 最后修改IP
    public String getLastModifyIp() {
        return lastModifyIp;
    }

    // 最后修改IP
    public void setLastModifyIp(String lastModifyIp) {
        this.lastModifyIp = lastModifyIp;
    }

    // 最后修改人
    public String getLastModifyer() {
        return lastModifyer;
    }

    // 最后修改人
    public void setLastModifyer(String lastModifyer) {
        this.lastModifyer = lastModifyer;
    }

    // 最后修改人员名称
    public String getLastModifyerName() {
        return lastModifyerName;
    }

    // 最后修改人员名称
    public void setLastModifyerName(String lastModifyerName) {
        this.lastModifyerName = lastModifyerName;
    }

    /**
     * The area code that DAOUnit.selectByBelongArea compares against when it lists top-level units
     * of an area.
     */
    public String getBelongDistrict() {
        return belongDistrict;
    }

    public void setBelongDistrict(String belongDistrict) {
        this.belongDistrict = belongDistrict;
    }

    /**
     * The column that DAOUnit.selectByParent(String) compares, after trimming, with the requested
     * parent code.
     */
    public String getParentUnit() {
        return parentUnit;
    }

    public void setParentUnit(String parentUnit) {
        this.parentUnit = parentUnit;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null fields print as "null" through string
        // concatenation.
        return "EntityUnit [unitNo=" + unitNo + ", category=" + category
                + ", unitName=" + unitName + ", abbreviation=" + abbreviation
                + ", telephone=" + telephone + ", address=" + address
                + ", fax=" + fax + ", companyUrl=" + companyUrl
                + ", concator=" + concator + ", concatPhone=" + concatPhone
                + ", email=" + email + ", enable=" + enable
                + ", displayOrder=" + displayOrder + ", remark=" + remark
                + ", lastModifyTime=" + lastModifyTime + ", lastModifyIp="
                + lastModifyIp + ", lastModifyer=" + lastModifyer
                + ", lastModifyerName=" + lastModifyerName
                + ", belongDistrict=" + belongDistrict + ", parentUnit="
                + parentUnit + "]";
    }

}
