/*
 * Carries one configuration row back to callers of ModuleConfig, holding its id, name, value,
 * module and explanation. Getters are public and setters protected, so code outside this package
 * and its subclasses can only read an instance. ModuleConfig fills in the id through setCfgId
 * after construction.
 */
package com.obdarix.assembly.basic.moduleconfig;

/**
 * @describe:单实体
 */
public class SingleModuleConfig {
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
	private Integer value;

	/**
	 * 所属模块
	 */
	private String module;

	/**
	 * 解释信息
	 */
	private String explain;

	/**
	 * @describe 构造函数
	 * @param cfgName:名称
	 * @param value:值
	 * @param module:所属模块
	 * @param explain:解释
	 */
	public SingleModuleConfig(String cfgName, Integer value, String module,
			String explain) {
		// The id stays null until setCfgId is called; the constructor takes only the four
		// descriptive fields.
		this.cfgName = cfgName;
		this.value = value;
		this.module = module;
		this.explain = explain;
	}

	public Integer getCfgId() {
		return cfgId;
	}

	protected void setCfgId(Integer cfgId) {
		this.cfgId = cfgId;
	}

	public String getCfgName() {
		return cfgName;
	}

	protected void setCfgName(String cfgName) {
		this.cfgName = cfgName;
	}

	public Integer getValue() {
		return value;
	}

	protected void setValue(Integer value) {
		this.value = value;
	}

	public String getModule() {
		return module;
	}

	protected void setModule(String module) {
		this.module = module;
	}

	public String getExplain() {
		return explain;
	}

	protected void setExplain(String explain) {
		this.explain = explain;
	}

	@Override
	public String toString() {
		return new StringBuilder("EntityModuleConfig [cfgId=").append(cfgId)
				.append(", cfgName=").append(cfgName).append(", value=")
				.append(value).append(", module=").append(module)
				.append(", explain=").append(explain).append("]").toString();
	}
}
