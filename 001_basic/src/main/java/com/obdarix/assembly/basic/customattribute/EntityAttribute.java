/*
 * Holds one custom field definition: the table it belongs to, its display name, type, control,
 * options and default, plus flags for enabled, visible, required, query use and primary key.
 * DAOTable.addFieldId reads tableId, id, mappingId, fieldTag, atype, fieldId and iskey to build
 * its ALTER TABLE statements. The other fields travel with the definition as plain data.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

import java.io.Serializable;

/**
 * 自定义字段模型
 */
public class EntityAttribute extends EntityBase implements Serializable{	
	private static final long serialVersionUID = 1L;
	/**
	 * When fieldTag is not 2, DAOTable names the physical column field plus this value.
	 */
	private int id;		//ID
	private String fieldId;	//字段ID
	private String tableId;	//tableID
	
	//与数据列表中的映射字段ID
	private String mappingId;
	
	private String aName;	//自定义名称
	private String description;		//描述
	/**
	 * DAOTable.addFieldId turns 1 into a VARCHAR(255) column and 2 into an int(11) column, and
	 * writes no column type for other values.
	 */
	private int atype;		//自定义类型  1: string  2:自定义编号 
	/**
	 * Kept as text; addFieldId uses fixed column sizes and does not read it.
	 */
	private String aLength;	//属性长度 
	private int control;  //控件类型  1:输入框  2：复选框  3：单选框  4：下拉框 5：下拉多选(多选下拉框)
	private String options;	//备选项
	private String aDefault;	//默认值
	
	/**
	 * In addFieldId, 2 makes mappingId the column name; any other value, 0 and 1 included, uses
	 * field plus id.
	 */
	private int fieldTag;		//代替字段标识  1：只关联表字段fieldid  2：  只关联数据表字段id
	private boolean aEnabled;// 是否启用  true:启用  false:不启用
	private boolean aVisibled;	//可见 true:可见   false：不可见
	private boolean  displayOrder;
	
	private boolean required;	//是否必需  true：必需  false:非必需
	private boolean inQuery;	//查询条件  true:查询条件  false:非查询条件
	private String  operator;
	
	/**
	 * When true, addFieldId also declares fieldId the primary key, unless the metadata table
	 * already counts a key for the table, in which case it returns a message instead.
	 */
	private boolean iskey;//是否判断为主键
	
	
	@Override
	protected String getTableName() {
		// Prefixes the configured DBConfig.getCOM_NAME() value to common_customtable, so the name
		// follows that setting.
		return DBConfig.getCOM_NAME()+"common_customtable";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	public String getMappingId() {
		return mappingId;
	}
	
	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}

	public String getaName() {
		return aName;
	}

	public void setaName(String aName) {
		this.aName = aName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getAtype() {
		return atype;
	}

	public void setAtype(int atype) {
		this.atype = atype;
	}

	public String getaLength() {
		return aLength;
	}

	public void setaLength(String aLength) {
		this.aLength = aLength;
	}

	public int getControl() {
		return control;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getaDefault() {
		return aDefault;
	}

	public void setaDefault(String aDefault) {
		this.aDefault = aDefault;
	}
	
	public int getFieldTag() {
		return fieldTag;
	}
	
	public void setFieldTag(int fieldTag) {
		this.fieldTag = fieldTag;
	}

	public boolean isaEnabled() {
		return aEnabled;
	}

	public void setaEnabled(boolean aEnabled) {
		this.aEnabled = aEnabled;
	}

	public boolean isaVisibled() {
		return aVisibled;
	}

	public void setaVisibled(boolean aVisibled) {
		this.aVisibled = aVisibled;
	}

	public boolean isDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(boolean displayOrder) {
		this.displayOrder = displayOrder;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isInQuery() {
		return inQuery;
	}

	public void setInQuery(boolean inQuery) {
		this.inQuery = inQuery;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public boolean isIskey() {
		return iskey;
	}

	public void setIskey(boolean iskey) {
		this.iskey = iskey;
	}

	
	public EntityAttribute() {		
	}	

	/**
	 * Sets every field except id, fieldId and iskey, which keep their defaults of 0, null and
	 * false until set separately.
	 */
	public EntityAttribute(String tableId, String mappingId,String aName, String description,
			int atype, String aLength, int control, String options, String aDefault, int fieldTag,
			boolean aEnabled,boolean aVisibled, boolean displayOrder, boolean required, 
			boolean inQuery, String operator) {		
		this.tableId = tableId;
		this.mappingId = mappingId;
		this.aName = aName;
		this.description = description;
		this.atype = atype;
		this.aLength = aLength;
		this.control = control;
		this.options = options;
		this.aDefault = aDefault;
		this.fieldTag = fieldTag;
		this.aEnabled = aEnabled;
		this.aVisibled = aVisibled;
		this.displayOrder = displayOrder;
		this.required = required;
		this.inQuery = inQuery;
		this.operator = operator; 	
	}
	
	@Override
	public String toString() {	
		// Lists every field except iskey.
		return "EntityAttribute [aDefault=" + aDefault + ", aEnabled=" + aEnabled + ", aLength=" + aLength + ", aName="
				+ aName + ", aVisibled=" + aVisibled + ", atype=" + atype + ", control=" + control + ", description="
				+ description + ", displayOrder=" + displayOrder + ", fieldId=" + fieldId + ", fieldTag=" + fieldTag
				+ ", id=" + id + ", inQuery=" + inQuery + ",  mappingId=" + mappingId + ", operator=" + operator + ", options=" + options
				+ ", required=" + required + ", tableId=" + tableId + "]";
	}

		
}
