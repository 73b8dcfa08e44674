/*
 * Holds one joined user-and-department row: all user fields come from SingleUser, and this class
 * adds the department number, name, job, position and a charge flag. The flag is a Boolean, so it
 * may be null when not set.
 */
package com.obdarix.assembly.commonmodule.user;

/**
 * 类名称：			SingleUserDepartment<br/>
 *
 */
public class SingleUserDepartment extends SingleUser
{
	/** 所属部门编号 */
	private String departmentno;
	/** 所属部门名称  */
	private String departmentname;
	/** 部门内职务  */
	private String job;
	/** 部门内职位  */
	private String positional;
	/** 是否负责人*/
	private Boolean ischarge;
	public String getDepartmentno()
	{
		return departmentno;
	}
	public void setDepartmentno(String departmentno)
	{
		this.departmentno = departmentno;
	}
	public String getDepartmentname()
	{
		return departmentname;
	}
	public void setDepartmentname(String departmentname)
	{
		this.departmentname = departmentname;
	}
	public String getJob()
	{
		return job;
	}
	public void setJob(String job)
	{
		this.job = job;
	}
	public String getPositional()
	{
		return positional;
	}
	public void setPositional(String positional)
	{
		this.positional = positional;
	}
	public Boolean getIscharge()
	{
		return ischarge;
	}
	public void setIscharge(Boolean ischarge)
	{
		this.ischarge = ischarge;
	}
	
	/**
	 * Prints the department fields first and then nests the inherited SingleUser text.
	 */
	@Override
	public String toString()
	{
		return "SingleUserDepartment [departmentno=" + departmentno
				+ ", departmentname=" + departmentname + ", job=" + job
				+ ", positional=" + positional + ", ischarge=" + ischarge
				+ ", toString()=" + super.toString() + "]";
	}
	
}
