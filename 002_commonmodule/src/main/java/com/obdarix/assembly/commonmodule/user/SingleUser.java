/*
 * Serializable holder for one user record. The id setter is protected, so only this package and
 * subclasses can assign the id; every other field has a plain public setter that does no checks.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import java.io.Serializable;

/**
 * 用户：ServiceUser 返回与接收的用户数据，用户编号为单位编号加 4 位序号，只由本包设置。
 * loginLimit 为 true 时禁止登录（库中存 1/0）；lastModifyer 合并了最后修改时间、IP、修改人编号与姓名。
 */
public class SingleUser implements Serializable {

	/**
	 * A fixed version number, so serialized users stay readable while the fields match.
	 */
	private static final long serialVersionUID = 1L;

	private String userId; // 用户ID编号
	private String roleId; // 角色id
	private String unitNo; // 单位编号
	private String loginName; // 登陆名
	/**
	 * The password is stored and returned as given; nothing here changes it.
	 */
	private String password; // 密码
	private String realName; // 真实姓名
	private String sexInfo; // 性别
	/**
	 * A Boolean, so a user loaded without this value has null; unboxing it without a check throws.
	 */
	private Boolean loginLimit; // 登陆权限
	private String loginReason; // 剥夺登陆权限原因
	private String lastLoginTime; // 上次登陆时间
	private String lastLoginIp; // 上次登陆的IP值
	/**
	 * displayorder is an Integer and may be null.
	 */
	private Integer displayorder; // 显示顺序
	private String heardImage; // 头像
	private String signature; // 签名信息
	/**
	 * The setter keeps the reference it is given, so later changes to that OperatorInfo show here.
	 */
	private OperatorInfo lastModifyer; // 最后修改人信息

	public String getUserId() {
		return userId;
	}

	/**
	 * Protected: code outside this package and its subclasses cannot set the id.
	 */
	protected void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSexInfo() {
		return sexInfo;
	}

	public void setSexInfo(String sexInfo) {
		this.sexInfo = sexInfo;
	}

	public Boolean getLoginLimit() {
		return loginLimit;
	}

	public void setLoginLimit(Boolean loginLimit) {
		this.loginLimit = loginLimit;
	}

	public String getLoginReason() {
		return loginReason;
	}

	public void setLoginReason(String loginReason) {
		this.loginReason = loginReason;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public Integer getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(Integer displayorder) {
		this.displayorder = displayorder;
	}

	public String getHeardImage() {
		return heardImage;
	}

	public void setHeardImage(String heardImage) {
		this.heardImage = heardImage;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public OperatorInfo getLastModifyer() {
		return lastModifyer;
	}

	public void setLastModifyer(OperatorInfo lastModifyer) {
		this.lastModifyer = lastModifyer;
	}

	@Override
	public String toString() {
		// Lists every field except password and lastLoginIp; null values print as "null".
		return "SingleUser [userId=" + userId + ", roleId=" + roleId + ", unitNo=" + unitNo + ", loginName=" + loginName + ", realName=" + realName + ", sexInfo=" + sexInfo + ", loginLimit=" + loginLimit + ", loginReason=" + loginReason + ", lastLoginTime=" + lastLoginTime + ", displayorder=" + displayorder + ", heardImage=" + heardImage + ", signature=" + signature + ", lastModifyer=" + lastModifyer + "]";
	}
}
