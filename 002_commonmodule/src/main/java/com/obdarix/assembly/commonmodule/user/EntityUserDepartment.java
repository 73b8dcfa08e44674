/*
 * One row from joining users to their departments, keeping every EntityUser field and adding the
 * department columns. A user with no department still gives a row, with the five added fields
 * null.
 */
package com.obdarix.assembly.commonmodule.user;

/**
 * 用户与所属部门的关联记录：用户表左连接用户部门表（用户表.userId = 部门表.userid）的一行，
 * 由 DAOUser.selectUserAndDepartByPage 读出。一个用户属于几个部门就有几行。
 */
public class EntityUserDepartment extends EntityUser
{
	private String departmentno;   // 所属部门编号
	private String departmentname; // 所属部门名称
	private String job;            // 部门内职务
	private String positional;     // 部门内职位
	/**
	 * A Boolean, so the row of a user with no department has null here, not false.
	 */
	private Boolean ischarge;      // 是否负责人

	public String getDepartmentno() {
		return departmentno;
	}
	public void setDepartmentno(String departmentno) {
		this.departmentno = departmentno;
	}
	public String getDepartmentname() {
		return departmentname;
	}
	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getPositional() {
		return positional;
	}
	public void setPositional(String positional) {
		this.positional = positional;
	}
	public Boolean getIscharge() {
		return ischarge;
	}
	public void setIscharge(Boolean ischarge) {
		this.ischarge = ischarge;
	}
}
