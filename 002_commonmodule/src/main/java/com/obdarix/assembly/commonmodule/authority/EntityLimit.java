/*
 * Holds one row of the permission table, whose name is the DBConfig.getCOM_NAME() prefix plus
 * "system_limit". The nested FieldList enum maps each property to its column name. getValue gives
 * the bare column and getContainTable the table-qualified form that DAORoleLimit uses in its
 * joins. The remaining members are plain getters and setters for the columns, plus a toString that
 * prints them all.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

import java.io.Serializable;

/**
 * [描述]:系统配置权限
 */
public class EntityLimit extends EntityBase implements Serializable {

	/**
	 * Column names used to build SQL; each constant's value is the column as it appears in the
	 * table.
	 */
	public static enum FieldList {
		limitId("limitId"),
		limitName("limitName"),
		chineseName("chineseName"),
		enable("enable"),
		showOrder("showOrder"),
		description("description"),
		lastModifyTime("lastModifyTime"),
		lastModifyIp("lastModifyIp"),
		lastModifyer("lastModifyer"),
		lastModifyerName("lastModifyerName"),
		limitTarget("limitTarget"),
		visible("visible"),
		/**
		 * The only column whose name differs from its property name, being written in lower case.
		 */
		belongModule("belongmodule");

		private String value;

		private FieldList(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Prefixes the table name, for example "<prefix>system_limit.limitId", so joined queries
		 * can tell apart columns that share a name.
		 */
		public String getContainTable() {
			return s_tableName + "." + value;
		}

		/**
		 * Returns the column name, so a constant concatenated into SQL yields the column rather
		 * than the enum name.
		 */
		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * Package-private so DAORoleLimit in this package can name the table in its joins; evaluated
	 * once when the class loads.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "system_limit";

	/**
	 * 权限ID
	 */
	private String limitId;

	/**
	 * 权限名称（英文）
	 */
	private String limitName;

	/**
	 * 权限名称（中文）
	 */
	private String chineseName;

	/**
	 * 是否启用 1 为启用 0 为不启用
	 */
	private Boolean enable;

	/**
	 * 显示条目顺序
	 */
	private Integer showOrder;

	/**
	 * 针对该权限的描述
	 */
	private String description;

	/**
	 * 最后一次的修改时间
	 */
	private String lastModifyTime;

	/**
	 * 最后一次的修改IP
	 */
	private String lastModifyIp;

	/**
	 * 最后一次的操作工号
	 */
	private String lastModifyer;

	/**
	 * 最后一次的操作工号姓名
	 */
	private String lastModifyerName;

	/**
	 * 权限含义
	 */
	private String limitTarget;

	/**
	 * 是否可显示 1 为可显示 0 为不可显示
	 */
	private Boolean visible;

	/**
	 * 该权限所属的模块
	 */
	private String belongModule;

	/**
	 * Supplies the table name to the base-class machinery that builds this entity's SQL.
	 */
	protected String getTableName() {
		return s_tableName;
	}

	public String getLimitId() {
		return limitId;
	}

	public void setLimitId(String limitId) {
		this.limitId = limitId;
	}

	public String getLimitName() {
		return limitName;
	}

	public void setLimitName(String limitName) {
		this.limitName = limitName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getLastModifyIp() {
		return lastModifyIp;
	}

	public void setLastModifyIp(String lastModifyIp) {
		this.lastModifyIp = lastModifyIp;
	}

	public String getLastModifyer() {
		return lastModifyer;
	}

	public void setLastModifyer(String lastModifyer) {
		this.lastModifyer = lastModifyer;
	}

	public String getLastModifyerName() {
		return lastModifyerName;
	}

	public void setLastModifyerName(String lastModifyerName) {
		this.lastModifyerName = lastModifyerName;
	}

	public String getLimitTarget() {
		return limitTarget;
	}

	public void setLimitTarget(String limitTarget) {
		this.limitTarget = limitTarget;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public String getBelongModule() {
		return belongModule;
	}

	public void setBelongModule(String belongModule) {
		this.belongModule = belongModule;
	}

	/**
	 * Lists every field, including nulls, for logging.
	 */
	@Override
	public String toString() {
		return "EntityLimit [limitId=" + limitId + ", limitName="
				+ limitName + ", chineseName=" + chineseName + ", enable="
				+ enable + ", showOrder=" + showOrder + ", description="
				+ description + ", lastModifyTime=" + lastModifyTime
				+ ", lastModifyIp=" + lastModifyIp + ", lastModifyer="
				+ lastModifyer + ", lastModifyerName=" + lastModifyerName
				+ ", limitTarget=" + limitTarget + ", visible=" + visible
				+ ", belongModule=" + belongModule + "]";
	}
}
