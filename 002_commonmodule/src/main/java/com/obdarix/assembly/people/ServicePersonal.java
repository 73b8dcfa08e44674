/*
 * Member lookup: conditions and orders come in using MappingList names, which are turned into
 * field names before the DAO runs the query. The rows are then copied into SinglePersonalMember
 * objects.
 */
package com.obdarix.assembly.people;

import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员查询：条件与排序使用 MappingList 的名称。
 */
public class ServicePersonal extends DataService {

	/**
	 * Each mapping name is tied to a FieldList value; here both pairs use the same text.
	 */
	public enum MappingList {
		memberId(EntityPersonalMember.FieldList.memberId.getValue()),
		realName(EntityPersonalMember.FieldList.realName.getValue());

		private String value;

		private MappingList(String value) {
			this.value = value;
		}

		protected String getValue() {
			return value;
		}
	}

	private DAOPersonal dao = new DAOPersonal();

	@Override
	public String getMappingValueById(String mappingId) {
		// Enum.valueOf throws IllegalArgumentException for a name that is not a constant and
		// NullPointerException for null.
		return MappingList.valueOf(mappingId).getValue();
	}

	/**
	 * 按条件查询会员，没有符合条件的会员时返回空列表
	 */
	public List<SinglePersonalMember> selectByCondition(ConditionGroup cond, OrderGroup order) {
		// Both the condition and the order are converted before the DAO builds the SQL.
		List<EntityPersonalMember> enList = dao.selectByCondition(exchangeMappingToField(cond), exchangeMappingToField(order));
		List<SinglePersonalMember> snList = new ArrayList<SinglePersonalMember>();
		// A null result from the DAO becomes an empty list, so callers never have to check for
		// null.
		if (enList != null) {
			for (EntityPersonalMember en : enList) {
				SinglePersonalMember sn = new SinglePersonalMember();
				sn.setMemberId(en.getMemberId());
				sn.setRealName(en.getRealName());
				snList.add(sn);
			}
		}
		return snList;
	}
}
