/*
 * Holds sort directions keyed by mapping name, in the order they were added.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import java.util.LinkedHashMap;

/**
 * 排序条件集合，键为映射名（或 集合id.映射名），按加入顺序排序
 */
public class OrderGroup {
	private final LinkedHashMap<String, ConditionGroup.enumOrder> listOrder = new LinkedHashMap<String, ConditionGroup.enumOrder>();

	/**
	 * 加入排序
	 * @param mappingId   映射名
	 * @param asc         true升序，false降序
	 */
	public void Add(String mappingId, boolean asc) {
		// A repeated name overwrites its direction but keeps its first position, as
		// LinkedHashMap.put does.
		listOrder.put(mappingId, asc ? ConditionGroup.enumOrder.Asc : ConditionGroup.enumOrder.Desc);
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public LinkedHashMap<String, ConditionGroup.enumOrder> getListOrder() {
		return listOrder;
	}
}
