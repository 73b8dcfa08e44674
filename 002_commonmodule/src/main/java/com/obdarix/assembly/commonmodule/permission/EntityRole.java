/*
 * Maps a row of the prefixed application_role table to an entity with ten fields. FieldList gives
 * each column's name, either bare or qualified with the table, for building SQL. The static table
 * name is shared by the enum and by every instance.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 应用的角色：每个应用（application）有自己的一棵角色树，角色由应用与角色ID共同确定。
 * 列与 authority.EntityRole 相同，只是所属模块换成了应用；两者的角色ID各自编号，所以分表存放。
 */
public class EntityRole extends EntityBase 
{
	/**
	 * Each constant's value matches its own name, and toString returns that value, so a constant
	 * can be joined straight into SQL as a column name.
	 */
	public enum FieldList
	{
		roleId("roleId"),
	    roleName("roleName"),
	    enable("enable"),
	    roleType("roleType"),
	    description("description"),
	    lastModifyTime("lastModifyTime"),
	    lastModifyIp("lastModifyIp"),
	    lastModifyer("lastModifyer"),
	    lastModifyerName("lastModifyerName"),
	    application("application");
		
		private String value;

		/**
		 * Enum constructors are implicitly private; the value is fixed for each constant.
		 */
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
			// Qualifies the column with the table name, giving "<prefix>application_role.roleName" for
			// roleName.
			return s_tableName+"."+value;
		}
		
		/**
		 * Overrides the enum's default toString; the text is the same today, but a constant
		 * renamed later would still print its column value.
		 */
		@Override
		public String toString()
		{
			return value;
		}
	}
	
	/**
	 * The prefix from DBConfig is read once, when the class is loaded; a prefix set later does not
	 * reach this name.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "application_role";

	/**
	 * Returns the shared static name, so every instance reports the same table whatever its field
	 * values.
	 */
	protected String getTableName() 
	{
		return s_tableName;
	}
	

    private String roleId;
    private String roleName;
	/**
	 * A Boolean rather than boolean, so it can be null; unboxing it without a check throws.
	 */
	private Boolean enable;
	private String roleType;
	private String description;
	private String lastModifyTime;
	private String lastModifyIp;
	private String lastModifyer;
	private String lastModifyerName;
	/**
	 * application holds the application a role belongs to; it sits beside roleId, since role ids
	 * are numbered per application.
	 */
	private String application;
	
	
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**
	 * May return null; callers that need a boolean must check before unboxing.
	 */
	public Boolean getEnable() {
		return enable;
	}
	public void setEnable(Boolean enable) {
		this.enable = enable;
	}
	public String getRoleType() {
		return roleType;
	}
	public void setRoleType(String roleType) {
		this.roleType = roleType;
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
	
	
	public String getApplication() {
		return application;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	@Override
	public String toString() {
		// Null fields print as "null".
		return "EntityRole [roleId=" + roleId + ", roleName=" + roleName
				+ ", enable=" + enable + ", roleType=" + roleType
				+ ", description=" + description + ", lastModifyTime="
				+ lastModifyTime + ", lastModifyIp=" + lastModifyIp
				+ ", lastModifyer=" + lastModifyer
				+ ", lastModifyerName=" + lastModifyerName 
				+ ", application=" + application +"]";
	}
	
	

}
