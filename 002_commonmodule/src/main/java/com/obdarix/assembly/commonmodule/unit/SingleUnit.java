/*
 * Serializable holder for one unit record, read and set through plain getters and setters that do
 * no checks. lastModifyer refers to an OperatorInfo object, and toString prints every field, that
 * object included.
 */
package com.obdarix.assembly.commonmodule.unit;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import java.io.Serializable;

/**
 * 单位：ServiceUnit 返回与接收的单位数据。编号每级两位，顶级单位从 10 开始；
 * lastModifyer 合并了最后修改时间、IP、修改人编号与姓名。
 */
public class SingleUnit implements Serializable {

	/**
	 * A fixed version number, so serialized units stay readable while the fields match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The unit number is a string, so codes keep their exact digits and length.
	 */
	private String unitNo; // 单位编号
	private String category; // 类别
	private String unitName; // 单位名称
	private String abbreviation; // 简称
	private String telephone; // 电话
	private String address; // 地址
	private String fax; // 传真
	private String companyUrl; // 网址
	private String concator; // 联系人
	private String concatPhone; // 联系电话
	private String email; // 电子邮件
	/**
	 * enable is a Boolean, so an unset value is null; unboxing it without a check throws.
	 */
	private Boolean enable; // 是否可用
	/**
	 * displayOrder is an Integer and may be null where no order was given.
	 */
	private Integer displayOrder; // 显示顺序
	private String remark; // 备注
	/**
	 * parentUnit and belongDistrict hold codes of other records; nothing here checks that those
	 * records exist.
	 */
	private String parentUnit; // 父单位编号
	private String belongDistrict; // 所属区域编号
	/**
	 * The setter stores the reference it is given; the object is not copied.
	 */
	private OperatorInfo lastModifyer; // 最后修改人信息

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCompanyUrl() {
		return companyUrl;
	}

	public void setCompanyUrl(String companyUrl) {
		this.companyUrl = companyUrl;
	}

	public String getConcator() {
		return concator;
	}

	public void setConcator(String concator) {
		this.concator = concator;
	}

	public String getConcatPhone() {
		return concatPhone;
	}

	public void setConcatPhone(String concatPhone) {
		this.concatPhone = concatPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getParentUnit() {
		return parentUnit;
	}

	public void setParentUnit(String parentUnit) {
		this.parentUnit = parentUnit;
	}

	public String getBelongDistrict() {
		return belongDistrict;
	}

	public void setBelongDistrict(String belongDistrict) {
		this.belongDistrict = belongDistrict;
	}

	public OperatorInfo getLastModifyer() {
		return lastModifyer;
	}

	public void setLastModifyer(OperatorInfo lastModifyer) {
		this.lastModifyer = lastModifyer;
	}

	@Override
	public String toString() {
		// Prints all 17 fields; lastModifyer goes through its own toString, or prints "null" when
		// unset.
		return "SingleUnit [unitNo=" + unitNo + ", category=" + category + ", unitName=" + unitName + ", abbreviation=" + abbreviation + ", telephone=" + telephone + ", address=" + address + ", fax=" + fax + ", companyUrl=" + companyUrl + ", concator=" + concator + ", concatPhone=" + concatPhone + ", email=" + email + ", enable=" + enable + ", displayOrder=" + displayOrder + ", remark=" + remark + ", parentUnit=" + parentUnit + ", belongDistrict=" + belongDistrict + ", lastModifyer=" + lastModifyer + "]";
	}
}
