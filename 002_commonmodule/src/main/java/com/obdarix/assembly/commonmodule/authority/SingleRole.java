/*
 * Holds one role record: id, name, enabled flag, type, owning module, description, last modifier
 * and the set of granted permission ids. getParentRole reads the id as two characters per level
 * and strips the last two to find the parent role. The id and the permission set have protected
 * setters, so only this package or subclasses fill them.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;

import java.util.Set;

public class SingleRole {
	private String roleId;
	//得到上级角色
	public String getParentRole(){
		// Null, blank, or two-character-or-shorter ids are top level and yield "", e.g. "02" gives
		// "" while "0201" gives "02".
		if(roleId==null) 
			return "";
		if("".equals(roleId.trim())) 
			return "";
		if(roleId.length()<=2) 
			return "";
		
		return roleId.substring(0,roleId.length()-2);
		
	}

	public String getRoleId() {
		return roleId;
	}

	protected void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	private String roleName;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	private Boolean enable;

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	private String roleType;
	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	private String belongModule;

	public String getBelongModule() {
		return belongModule;
	}

	public void setBelongModule(String belongModule) {
		this.belongModule = belongModule;
	}

	private String description;
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	private OperatorInfo lastModifyer;

	public OperatorInfo getLastModifyer() {
		return lastModifyer;
	}

	public void setLastModifyer(OperatorInfo lastModifyer) {
		this.lastModifyer = lastModifyer;
	}

	/**
	 * getLimits hands back this same set reference, so a caller who modifies it changes this
	 * role's permissions.
	 */
	private Set<String> limits;

	public Set<String> getLimits() {
		return limits;
	}

	protected void setLimits(Set<String> limits) {
		this.limits = limits;
	}
}
