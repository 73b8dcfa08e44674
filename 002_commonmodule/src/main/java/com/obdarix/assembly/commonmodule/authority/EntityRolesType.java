/*
 * Carries one row of the role-type table, whose name is the DBConfig.getCOM_NAME() prefix plus
 * "system_rolestype". FieldList gives each column name, and getContainTable qualifies it with that
 * table name. The accessors sit above the fields they read, and the id is a boxed Integer, unlike
 * the string ids of roles and limits.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

public class EntityRolesType extends EntityBase
{
	public enum FieldList
	{
	    typeId("typeId"),
	    typeName("typeName"),
	    isVisible("isVisible"),
	    isEnable("isEnable"),
	    summary("summary"),
	    /**
	     * As in the role entity, this column string is lowercase, so it differs from the
	     * constant's name().
	     */
	    belongModule("belongmodule");
	    
		private String value;

		private FieldList(String value) 
		{
			this.value = value;
		}
		
		public String getValue()
		{
			return value;
		}
		
		public String getContainTable()
		{
			return s_tableName+"."+value;
		}
		
		@Override
		public String toString()
		{
			return value;
		}
	}
	
	static String s_tableName = DBConfig.getCOM_NAME() + "system_rolestype";

	protected String getTableName() 
	{
		return s_tableName;
	}
	

	public Integer getTypeId() {
		return typeId;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public Boolean getIsVisible() {
		return isVisible;
	}
	public void setIsVisible(Boolean isVisible) {
		this.isVisible = isVisible;
	}
	public Boolean getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getBelongModule() {
		return belongModule;
	}
	public void setBelongModule(String belongModule) {
		this.belongModule = belongModule;
	}
	
	
	private Integer typeId;
	private String typeName;
	/**
	 * Both flags are boxed Booleans and read as null until set.
	 */
	private Boolean isVisible;
	private Boolean isEnable;
	private String summary;
	private String belongModule;
}
