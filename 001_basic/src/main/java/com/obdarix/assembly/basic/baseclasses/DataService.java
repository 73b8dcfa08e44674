/*
 * Lets callers give query conditions and sort orders by mapping name, then rebuilds them with
 * field names before they reach the SQL layer. A subclass supplies getMappingValueById. exchangeId
 * falls back to the given name when that lookup throws or returns null or empty, so plain field
 * names pass through unchanged. Both exchangeMappingToField overloads build new collections, leave
 * the caller's objects untouched and return null for null input.
 */
package com.obdarix.assembly.basic.baseclasses;

import java.util.Map;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionRange;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

/***
 * 带映射名转换的数据服务基类：调用方以映射名给出条件与排序，子类把映射名转为字段名
 */
public abstract class DataService extends DataCommonService {

	/**
	 * 根据映射名取得字段名
	 * @param mappingId   映射名
	 * @return 字段名
	 */
	public abstract String getMappingValueById(String mappingId);

	/**
	 * 映射名转为字段名，无对应字段时（已是字段名）保持原名
	 */
	private String exchangeId(String mappingId) {
		String field = null;
		try {
			field = getMappingValueById(mappingId);
		} catch (RuntimeException e) {
			// 不是映射名，按字段名使用
		}
		// Example: if the lookup of "userName" returns "user_name", that field is used; if it
		// returns "" or throws, "userName" itself is kept.
		return field == null || "".equals(field) ? mappingId : field;
	}

	/**
	 * 把条件集合中的映射名转为字段名，返回新的条件集合
	 * @param clsQuery   条件集合，可为null
	 * @return 转换后的条件集合，clsQuery为null时返回null
	 */
	protected ConditionGroup exchangeMappingToField(ConditionGroup clsQuery) {
		if (clsQuery == null) {
			return null;
		}
		// The fresh group is filled through add, so the first copied item gets the None connector
		// again, whatever connector it had stored.
		ConditionGroup result = new ConditionGroup();
		for (int i = 0; i < clsQuery.getCount(); i++) {
			Object item = clsQuery.getValue(i);
			if (item instanceof ConditionNormal) {
				ConditionNormal normal = (ConditionNormal) item;
				result.add(new ConditionNormal(exchangeId(normal.getMappingId()), normal.getValue(), normal.getOperator()),
						normal.getConnector());
			} else if (item instanceof ConditionRange) {
				ConditionRange range = (ConditionRange) item;
				// Arguments follow the constructor's order, maximum before minimum, so each bound
				// keeps its side.
				result.add(new ConditionRange(exchangeId(range.getMappingId()), range.getMaxValue(), range.getMinValue()),
						range.getConnector());
			} else if (item instanceof ConditionGroup) {
				ConditionGroup group = (ConditionGroup) item;
				// Nested groups are converted recursively; items of any other type are not copied.
				result.add(exchangeMappingToField(group), group.getConnector());
			}
		}
		return result;
	}

	/**
	 * 把排序集合中的映射名转为字段名，返回新的排序集合
	 * @param clsOrder   排序集合，可为null
	 * @return 转换后的排序集合，clsOrder为null时返回null
	 */
	protected OrderGroup exchangeMappingToField(OrderGroup clsOrder) {
		if (clsOrder == null) {
			return null;
		}
		OrderGroup result = new OrderGroup();
		for (Map.Entry<String, ConditionGroup.enumOrder> item : clsOrder.getListOrder().entrySet()) {
			// Entries come in insertion order. If two mapping names resolve to the same field,
			// OrderGroup.Add's put lets the later direction overwrite the earlier one at the first
			// one's position.
			result.Add(exchangeId(item.getKey()), item.getValue() == ConditionGroup.enumOrder.Asc);
		}
		return result;
	}
}
