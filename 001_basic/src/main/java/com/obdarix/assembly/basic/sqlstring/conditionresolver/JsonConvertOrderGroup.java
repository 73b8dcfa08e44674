/*
 * Turns the order json into an OrderGroup at construction, keyed by readKey; items without a
 * mapping name are ignored.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import net.sf.json.JSONObject;

/**
 * 把列表页生成的排序json转为排序集合。
 * json格式：[{"setid":"","mappingid":"name","order":"asc"}]，setid不为空时键为 setid.mappingid。
 */
public class JsonConvertOrderGroup {
	private final OrderGroup orderList = new OrderGroup();

	public JsonConvertOrderGroup(String json) {
		for (JSONObject item : JsonConvertConditionGroup.readItems(json)) {
			String mappingId = JsonConvertConditionGroup.readKey(item);
			if (!"".equals(mappingId)) {
				String order = item.optString("order", "").trim();
				// Only "desc" in any case gives descending; a missing or other order value sorts
				// ascending.
				orderList.Add(mappingId, !ConditionGroup.enumOrder.Desc.getValue().equalsIgnoreCase(order));
			}
		}
	}

	/**
	 * 转换后的排序集合
	 */
	public OrderGroup getOrderList() {
		return orderList;
	}
}
