/*
 * Serializable holder for one member's id and real name, as returned by ServicePersonal.
 */
package com.obdarix.assembly.people;

import java.io.Serializable;

/**
 * 会员：ServicePersonal 查询返回的会员编号与真实姓名。
 */
public class SinglePersonalMember implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer memberId; // 会员编号
	private String realName;  // 真实姓名

	public Integer getMemberId() {
		return memberId;
	}

	/**
	 * Package-private, so only code in this package can set the member id.
	 */
	void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
