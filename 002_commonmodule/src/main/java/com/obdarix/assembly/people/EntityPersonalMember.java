/*
 * Maps a row of the prefixed people_member_archive table to an entity with two columns. FieldList
 * names the columns, and getTableName returns the shared static name.
 */
package com.obdarix.assembly.people;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 会员档案表的一行：会员编号与真实姓名（操作日志按真实姓名查会员时用到）。
 */
public class EntityPersonalMember extends EntityBase {

	/**
	 * FieldList here has only bare column names; it has no getContainTable method.
	 */
	public enum FieldList {
		memberId("memberId"),
		realName("realName");

		private String value;

		private FieldList(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * Package-visible, so DAOPersonal in the same package uses it directly to build its select.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "people_member_archive";

	@Override
	protected String getTableName() {
		return s_tableName;
	}

	private Integer memberId; // 会员编号
	private String realName;  // 真实姓名

	public Integer getMemberId() {
		return memberId;
	}
	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
}
