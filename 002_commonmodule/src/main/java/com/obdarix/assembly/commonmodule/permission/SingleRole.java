/*
 * Holds one role's attributes and the ids of its permissions. The role id encodes its place in the
 * hierarchy in two-character steps. ServiceRole uses getParentRoleId as the tree parent id.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;

import java.util.Set;

/**
 * 单个角色实体
 */
public class SingleRole
{
	private String roleId;
	private String roleName;
	/**
	 * Boxed so that null can mean "not set". ServiceRole.add turns a null value into true before
	 * it saves the role.
	 */
	private Boolean enable;
	private String roleType;
	private String application;
	private String description;
	private OperatorInfo
	lastModifyer;
	private Set<String>
	limits;//角色权限Id列表
	/**
	 * Strips the last two characters, so "010203" gives "0102". A null id, a blank id or an id of
	 * at most two characters gives "" rather than null, which marks a top-level role.
	 */
	public String getParentRoleId()
	{
		if(this.roleId==null)
		{
			return "";
		}
		if("".equals(this.roleId.trim()))
		{
			return "";
		}
		if(this.roleId.length()<=2)
		{
			return "";
		}
		return this.roleId.substring(0, this.roleId.length()-2);
	}
	public String getRoleId()
	{
		return roleId;
	}
	protected void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}
	public String getRoleName()
	{
		return roleName;
	}
	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}
	public Boolean getEnable()
	{
		return enable;
	}
	public void setEnable(Boolean enable)
	{
		this.enable = enable;
	}
	public String getRoleType()
	{
		return roleType;
	}
	public void setRoleType(String roleType)
	{
		this.roleType = roleType;
	}
	public String getApplication()
	{
		return application;
	}
	void setApplication(String application)
	{
		this.application = application;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public OperatorInfo getLastModifyer()
	{
		return lastModifyer;
	}
	public void setLastModifyer(OperatorInfo lastModifyer)
	{
		this.lastModifyer = lastModifyer;
	}
	/**
	 * 角色所拥有的权限的主键Id
	 * @return 权限Id集合
	 */
	public Set<String> getPermissionSet() {
		return limits;
	}
	protected void setPermissionSet(Set<String> limits) {
		this.limits = limits;
	}
	
}
