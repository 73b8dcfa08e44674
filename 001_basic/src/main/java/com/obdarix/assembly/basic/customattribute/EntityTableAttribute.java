/*
 * Extends EntityTable with a map of custom field attributes, which DAOTable.select(String) fills
 * from DAOAttribute; toString appends the map to the parent's bracketed text.
 */
package com.obdarix.assembly.basic.customattribute;

import java.util.Map;

/**
 * 带自定义字段属性集合的表实体
 */
public class EntityTableAttribute  extends EntityTable{
	private Map<String, EntityAttribute> colAttribute;//表自定义字段属性集合

    public void setColAttribute(Map<String, EntityAttribute> colAttribute) {
    	this.colAttribute=colAttribute;
    }
    public Map<String, EntityAttribute> getColAttribute() {
		return colAttribute;
	}
    
    public EntityTableAttribute() {}  
    public  EntityTableAttribute(Map<String, EntityAttribute> colAttribute) {
		this.colAttribute=colAttribute;
	}	
    
	@Override    
	public String toString() {
		return "["+super.toString()+colAttribute + "]";
	}
	
}
