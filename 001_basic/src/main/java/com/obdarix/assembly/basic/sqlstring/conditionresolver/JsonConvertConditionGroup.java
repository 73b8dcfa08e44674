/*
 * Parses the json once in the constructor into the ConditionGroup that getCondition returns;
 * readItems and readKey are shared with JsonConvertOrderGroup. Text that does not parse yields no
 * conditions. Normal items need a mapping name, a value that is not blank and a known operator,
 * while range items are paired by mapping name.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 把列表页查询区生成的条件json转为条件集合。
 * json格式：[{"setid":"","mappingid":"name","value":"x","operator":"=","connector":"and","type":"0"}]，
 * type为QueryType的序号；区间查询为同一mappingid的两项，先开始值后结束值。值为空的项不参与查询。
 */
public class JsonConvertConditionGroup {
	private final ConditionGroup condition = new ConditionGroup();

	public JsonConvertConditionGroup(String json) {
		// 区间查询：mappingid -> 开始值
		Map<String, String> rangeStart = new HashMap<String, String>();
		for (JSONObject item : readItems(json)) {
			String mappingId = readKey(item);
			String value = item.optString("value", "");
			// A missing or unknown connector falls back to and; on the group's first entry add
			// replaces it with None anyway.
			ConditionGroup.enumConnector connector = ConditionGroup.enumConnector.getKey(item.optString("connector"));
			if (connector == null) {
				connector = ConditionGroup.enumConnector.And;
			}
			if (item.optInt("type", 0) == ConditionGroup.QueryType.range.ordinal()) {
				// The first range item for a name only records its value as the start; the next
				// item with that name closes the pair, and a start that is never closed is
				// dropped.
				if (!rangeStart.containsKey(mappingId)) {
					rangeStart.put(mappingId, value);
					continue;
				}
				String start = rangeStart.remove(mappingId);
				if (!"".equals(start.trim()) && !"".equals(value.trim())) {
					// Example: age values 18 then 30 give ConditionRange("age", "30", "18"). The
					// connector comes from the second item, and a blank bound drops the whole
					// pair.
					condition.add(new ConditionRange(mappingId, value, start), connector);
				}
				continue;
			}
			ConditionGroup.enumOperator operator = ConditionGroup.enumOperator.getKey(item.optString("operator"));
			// Items with an empty name, a blank value or an unknown operator are skipped without
			// notice.
			if ("".equals(mappingId) || "".equals(value.trim()) || operator == null) {
				continue;
			}
			condition.add(new ConditionNormal(mappingId, value, operator), connector);
		}
	}

	/**
	 * json数组中的各个对象，无法解析时为空列表
	 */
	static List<JSONObject> readItems(String json) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		try {
			JSONArray array = JSONArray.fromObject(json);
			for (int i = 0; i < array.size(); i++) {
				// Array elements that are not objects are skipped.
				if (array.get(i) instanceof JSONObject) {
					items.add(array.getJSONObject(i));
				}
			}
		} catch (RuntimeException e) {
			// 不是json数组：没有条件
		}
		return items;
	}

	/**
	 * 条件或排序项的映射名，setid不为空时为 setid.mappingid
	 */
	static String readKey(JSONObject item) {
		String setId = item.optString("setid", "").trim();
		String mappingId = item.optString("mappingid", "").trim();
		// Example: setid "b" and mappingid "name" give "b.name"; an empty setid gives "name", and
		// an empty mappingid gives "", which normal conditions and orders skip.
		return "".equals(setId) || "".equals(mappingId) ? mappingId : setId + "." + mappingId;
	}

	/**
	 * 转换后的条件集合（无可用条件时为空集合）
	 */
	public ConditionGroup getCondition() {
		return condition;
	}
}
