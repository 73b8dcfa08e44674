/*
 * Holds one permission record: its id, names, enabled and visible flags, display order, owning
 * module, target, description and last modifier, plus a parent id derived from the id. The id is
 * read as two characters per level, so getParentLimitId drops the last two characters to reach the
 * parent, and a two-character id counts as top level. setLimitId is protected, so only this
 * package and subclasses can assign the id, while anyone can read it.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;

import java.io.Serializable;

public class SingleLimit implements Serializable{
	
	private static final long serialVersionUID = -7607325806034197654L;

	private String limitId;

	protected void setLimitId(String limitId) {
		this.limitId = limitId;
	}

	public String getLimitId() {
		return limitId;
	}

	/**
	 * 用所属权限Id截断就是，得到父权限
	 */
	public String getParentLimitId() {
		// A null id has no parent; the empty string is returned instead of null, so callers can
		// compare the result without a null check.
		if(limitId == null)
			return "";
		// A trimmed length of 2 marks a top-level id, e.g. "02" gives "".
		if(limitId.trim().length() == 2)
			return "";

		// Drops the last two characters, e.g. "0201" gives "02" and "020105" gives "0201".
		return limitId.substring(0, limitId.length()-2);
	}
	
	private String limitName;
	public String getLimitName() {
		return limitName;
	}

	public void setLimitName(String limitName) {
		this.limitName = limitName;
	}

	private String chineseName;

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	private Boolean enable;

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	private Integer showOrder;

	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	private String belongModule;

	public String getBelongModule() {
		return belongModule;
	}

	public void setBelongModule(String belongModule) {
		this.belongModule = belongModule;
	}

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private OperatorInfo lastModifyer;

	public OperatorInfo getLastModifyer() {
		return lastModifyer;
	}

	public void setLastModifyer(OperatorInfo lastModifyer) {
		this.lastModifyer = lastModifyer;
	}

	private String limitTarget;
	public String getLimitTarget() {
		return limitTarget;
	}

	public void setLimitTarget(String limitTarget) {
		this.limitTarget = limitTarget;
	}

	private Boolean visible;

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	@Override
	public String toString() {
		// lastModifyer is printed through its own toString inside brackets; belongModule is not
		// included in the text.
		return "EntityLimit [chineseName =" + chineseName + ", limitId=" + limitId +", limitName="+limitName+ ", enable=" + enable + ", showOrder=" + showOrder + ", description=" + description +
				", lastModifyer=[" + lastModifyer + "]," +
				" visible=" + visible + ", limitTarget="+limitTarget+"]";
	}

}
