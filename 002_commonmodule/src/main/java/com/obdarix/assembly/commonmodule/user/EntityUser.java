/*
 * Maps one row of the system user table, whose name is DBConfig.getCOM_NAME() followed by
 * "system_user", to a plain bean. The FieldList enum gives the column names that DAOUser
 * concatenates into its SQL; getContainTable supplies the table-qualified form needed in the
 * user–department join. DAOUser also calls the inherited getInsertIntoSql and getUpdateSql on
 * instances of this class.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 系统用户对应的实体类
 * 
 */
public class EntityUser extends EntityBase {

	/**
	 * Computed once when the class is initialised, so a change to the configured prefix after that
	 * is not seen by any SQL built here.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "system_user"; // 数据库对应的表名

	protected String getTableName() {
		return s_tableName;
	}

	/**
	 * Each constant's string equals its own name and must match a column of the user table
	 * exactly, since DAOUser puts these strings into SQL without quoting.
	 */
	public enum FieldList {
		userId("userId"), roleId("roleId"), unitNo("unitNo"), loginName("loginName"), password(
				"password"), realName("realName"), sexInfo("sexInfo"), loginLimit(
						"loginLimit"), loginReason("loginReason"), lastLoginTime(
								"lastLoginTime"), lastLoginIp(
										"lastLoginIp"), lastModifyTime("lastModifyTime"), lastModifyIp(
												"lastModifyIp"), lastModifyer("lastModifyer"), lastModifyerName(
														"lastModifyerName"), displayorder(
																"displayorder"), heardImage(
																		"heardImage"), signature("signature");

		private String value = "";

		FieldList(String value) {
			this.value = value;

		}

		public String getValue() {
			return this.value;
		}

		/**
		 * Prefixes the column with the table name, giving "<prefix>system_user.userId" for userId,
		 * so that columns with the same name in the joined department table are not ambiguous.
		 */
		public String getContainTable() {
			return s_tableName + "." + this.value;
		}

		/**
		 * Returns the bare column name, so a constant concatenated straight into SQL yields the
		 * column and not an enum label.
		 */
		public String toString() {
			return this.getValue();
		}

	}

	private String userId; // 用户ID编号
	private String roleId; // 用户对应的角色id
	private String unitNo; // 单位编号
	private String loginName; // 登陆名
	/**
	 * After add, or after modify with a changed password, this holds the MD5 hash computed from
	 * the user ID and the plain password rather than the typed password.
	 */
	private String password; // 密码
	private String realName; // 真实姓名
	private String sexInfo; // 性别
	/**
	 * Written by DAOUser.startUser with any non-negative state; an Integer is used, so it can be
	 * null on a new entity.
	 */
	private Integer loginLimit; // 登陆权限
	private String loginReason; // 剥夺登陆权限原因
	private String lastLoginTime; // 上次登陆时间
	private String lastLoginIp;// 上次登陆的IP值
	private String lastModifyTime;// 上次修改资料的时间
	private String lastModifyIp; // 上次修改资料的IP地址
	private String lastModifyer; // 上次修改资料的操作员ID
	private String lastModifyerName; // 上次修改资料的操作员名
	private Integer displayorder; // 显示顺序
	private String heardImage; // 头像
	private String signature; // 签名信息

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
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

	public Integer getLoginLimit() {
		return loginLimit;
	}

	public void setLoginLimit(Integer loginLimit) {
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

	@Override
	public String toString() {
		// The output includes the password field, which holds the stored hash once the entity has
		// been saved or loaded.
		return "EntityUser [userId=" + userId + ", roleId=" + roleId + ", unitNo=" + unitNo + ", loginName="
				+ loginName + ", password=" + password + ", realName=" + realName + ", sexInfo=" + sexInfo
				+ ", loginLimit=" + loginLimit + ", loginReason=" + loginReason + ", lastLoginTime=" + lastLoginTime
				+ ", lastLoginIp=" + lastLoginIp + ", lastModifyTime=" + lastModifyTime + ", lastModifyIp="
				+ lastModifyIp + ", lastModifyer=" + lastModifyer + ", lastModifyerName=" + lastModifyerName
				+ ", displayorder=" + displayorder + ", heardImage=" + heardImage + ", signature=" + signature + "]";
	}

}
