/*
 * Pairs a mapping id with a custom field value held as any Object; its table name is the DBConfig
 * prefix plus common_customfileds.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 自定义字段值的模型
 */

public class EntityAttributeValue extends EntityBase{
	private String mappingId;//映射字段id
	private Object  Value;//自定义字段值
	
	@Override
	protected String getTableName() {		
		return DBConfig.getCOM_NAME()+"common_customfileds";
	}
	
	public Object getValue() {
		return Value;
	}
	
	public void setValue(Object value) {
		Value = value;
	}	
	
	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}
	
	public String getMappingId() {
		return mappingId;
	}	
	

	public  EntityAttributeValue() {		
	}	
	
	/**
	 * Stores the string as the value and leaves mappingId null.
	 */
	public EntityAttributeValue(  String value) {
		super();		
		Value =  value;
	}

	@Override
	public String toString() {
		// Shows the value and the parent's text but not mappingId.
		return "EntityAttributeValue [Value=" + Value + ", toString()=" + super.toString() + "]";
	}
		
}
