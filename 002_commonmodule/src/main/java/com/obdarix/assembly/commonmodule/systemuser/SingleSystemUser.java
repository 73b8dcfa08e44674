/*
 * Serializable holder for a system user account. The id setter is protected, so only this package
 * and subclasses can assign an id; every other field has a public setter that stores what it is
 * given.
 */
package com.obdarix.assembly.commonmodule.systemuser;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import java.io.Serializable;

/**
 * 系统用户：ServiceSystemUser 返回与接收的账户数据。userId 由 ServiceSystemUser.add 取最大值加 1 后写回；
 * uPassWord 新增时为明文，入库前加密；lastOperator 合并了最后操作时间、IP、操作人编号与姓名。
 */
public class SingleSystemUser implements Serializable {

	/**
	 * A fixed version number, so serialized accounts stay readable while the fields match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * userId is an Integer, so it is null until a value is assigned.
	 */
	private Integer userId; // 用户编号
	private String realName; // 真实姓名
	private Integer sex; // 性别
	private String unitNo; // 单位编号
	private String roleId; // 角色编号
	private String loginName; // 登录名
	/**
	 * The accessors are named getUPassWord and setUPassWord, so JavaBeans introspection sees the
	 * property as "UPassWord", because a name whose first two letters are capitals is not
	 * lower-cased.
	 */
	private String uPassWord; // 密码
	private String registerTime; // 注册时间
	private Integer accountStatus; // 账户状态
	private Integer loginCount; // 登录次数
	private String lastLoginTime; // 最后登录时间
	private String archiveNo; // 档案编号
	/**
	 * The setter stores the OperatorInfo reference it is given, so changes made later to that
	 * object show through this getter.
	 */
	private OperatorInfo lastOperator; // 最后操作人信息

	public Integer getUserId() {
		return userId;
	}

	/**
	 * Protected: code outside this package and its subclasses cannot change the id.
	 */
	protected void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUPassWord() {
		return uPassWord;
	}

	public void setUPassWord(String uPassWord) {
		this.uPassWord = uPassWord;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public Integer getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(Integer accountStatus) {
		this.accountStatus = accountStatus;
	}

	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getArchiveNo() {
		return archiveNo;
	}

	public void setArchiveNo(String archiveNo) {
		this.archiveNo = archiveNo;
	}

	public OperatorInfo getLastOperator() {
		return lastOperator;
	}

	public void setLastOperator(OperatorInfo lastOperator) {
		this.lastOperator = lastOperator;
	}
}
