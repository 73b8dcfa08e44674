/*
 * Represents one link between a role and a limit, as a row of the "system_roles_limit" table under
 * the DBConfig.getCOM_NAME() prefix. FieldList names its two columns. The two-argument constructor
 * fills both ids at once, while the no-argument one leaves them null for the setters to fill.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

public class EntityRoleLimit extends EntityBase 
{
	
	public enum FieldList
	{
	    roleId("roleId"),
	    limitId("limitId");
	    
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
	
	static String s_tableName = DBConfig.getCOM_NAME() + "system_roles_limit";

	protected String getTableName() 
	{
		return s_tableName;
	}
	

		
    private String roleId;
    private String limitId;
    
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getLimitId() {
		return limitId;
	}
	public void setLimitId(String limitId) {
		this.limitId = limitId;
	}
	
	public EntityRoleLimit() {}
	
	
	public EntityRoleLimit(String roleId, String limitId) {
		super();
		this.roleId = roleId;
		this.limitId = limitId;
	}
	
	@Override
	public String toString() {
		// The limit id is printed under the label limitNo.
		return "EntityRoleLimit [roleId=" + roleId + ", limitNo=" + limitId + "]";
	}
	

}
