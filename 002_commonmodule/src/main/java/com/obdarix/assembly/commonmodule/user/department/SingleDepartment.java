/*
 * Holds one user's department data as callers see it, with the same six fields as
 * EntityDepartment. ServiceDepartment fills it from query results and converts it back for inserts
 * and updates. ischarge is a Boolean, so it may be null.
 */
package com.obdarix.assembly.commonmodule.user.department;

public class SingleDepartment
{
    // region 成员变量
    private String userid;
    private String departmentno;
    private String departmentname;
    private String job;
    private String positional;
    private Boolean ischarge;
    // endregion

    // region 读写方法
    public String getUserid()
    {
        return userid;
    }

    /**
     * Protected, so code outside this package and its subclasses cannot set the user id;
     * ServiceDepartment sets it from the userId argument of add.
     */
    protected void setUserid(String userid)
    {
        this.userid = userid;
    }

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
    // endregion

    @Override
    public String toString()
    {
        // Lists all six fields in declaration order, with unset fields shown as null.
        return "SingleDepartment [userid=" + userid + ", departmentno=" + departmentno + ", departmentname=" + departmentname + ", job=" + job
                + ", positional=" + positional + ", ischarge=" + ischarge + "]";
    }

}
