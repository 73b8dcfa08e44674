/*
 * Maps one row of the module configuration table to a Java object. FieldList holds the column
 * names the DAO uses to build its SQL, and s_tableName holds the table name that getTableName
 * reports to the EntityBase parent. The DAO builds one of these through the five-argument
 * constructor for inserts and receives lists of them from its queries.
 */
package com.obdarix.assembly.basic.moduleconfig;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * @describe:数据库字段信息与实体对应的实现
 */
public class EntityModuleConfig extends EntityBase {
	/**
	 * @describe:字段列表
	 */
	public enum FieldList {
		/**
		 * The cfgvalue and cfgexplain columns differ in case from their Java fields cfgValue and
		 * cfgExplain, so SQL must use these enum values rather than field names.
		 */
		cfgId("cfgId"), cfgName("cfgName"), cfgvalue("cfgvalue"), module(
				"module"), cfgexplain("cfgexplain");

		private String sval;

		FieldList(String val) {
			sval = val;
		}

		public String getValue() {
			return sval;
		}

		/**
		 * Qualifies the column with the table name; with a prefix p_ from DBConfig, cfgId gives
		 * p_module_config.cfgId.
		 */
		public String getContainTable() {
			return new StringBuilder(String.valueOf(s_tableName)).append(".")
					.append(sval).toString();
		}
	}

	/** 表名称 */
	static String s_tableName = new StringBuilder(
			String.valueOf(DBConfig.getCOM_NAME())).append("module_config")
			.toString();

	/**
	 * The table name is DBConfig.getCOM_NAME() followed by module_config, built once when the
	 * class initializes; String.valueOf turns a null prefix into the text null.
	 */
	@Override
	public String getTableName() {
		return s_tableName;
	}

	/**
	 * ID(主键)
	 */
	private Integer cfgId;

	/**
	 * 名称
	 */
	private String cfgName;

	/**
	 * 配置内容
	 */
	private Integer cfgValue;

	/**
	 * 所属模块
	 */
	private String module;

	/**
	 * 解释信息
	 */
	private String cfgExplain;

	public EntityModuleConfig() {
	}

	/**
	 * @describe 构造函数
	 * @param cfgId
	 * @param cfgName
	 * @param value
	 * @param module
	 * @param explain
	 */
	public EntityModuleConfig(Integer cfgId, String cfgName, Integer value,
			String module, String explain) {
		// The id may be null, as ModuleConfig.modify passes it, or a newly reserved id, as
		// DAOModuleConfig.add passes it; other nulls are stored as given.
		this.cfgId = cfgId;
		this.cfgName = cfgName;
		this.cfgValue = value;
		this.module = module;
		this.cfgExplain = explain;
	}

	public Integer getCfgId() {
		return cfgId;
	}

	public void setCfgId(Integer cfgId) {
		this.cfgId = cfgId;
	}

	public String getCfgName() {
		return cfgName;
	}

	public void setCfgName(String cfgName) {
		this.cfgName = cfgName;
	}

	public Integer getCfgValue() {
		return cfgValue;
	}

	public void setCfgValue(Integer value) {
		this.cfgValue = value;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getCfgExplain() {
		return cfgExplain;
	}

	public void setCfgExplain(String explain) {
		this.cfgExplain = explain;
	}

	@Override
	public String toString() {
		return new StringBuilder("EntityModuleConfig [cfgId=").append(cfgId)
				.append(", cfgName=").append(cfgName).append(", value=")
				.append(cfgValue).append(", module=").append(module)
				.append(", explain=").append(cfgExplain).append("]")
				.toString();
	}

}
