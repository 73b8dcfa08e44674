package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import java.util.HashMap;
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
		JSONArray array;
		try {
			array = JSONArray.fromObject(json);
		} catch (RuntimeException e) {
			return;
		}
		// 区间查询：mappingid -> 开始值
		Map<String, String> rangeStart = new HashMap<String, String>();
		for (int i = 0; i < array.size(); i++) {
			if (!(array.get(i) instanceof JSONObject)) {
				continue;
			}
			JSONObject item = array.getJSONObject(i);
			String setId = item.optString("setid", "").trim();
			String mappingId = item.optString("mappingid", "").trim();
			if (!"".equals(setId)) {
				mappingId = setId + "." + mappingId;
			}
			String value = item.optString("value", "");
			ConditionGroup.enumConnector connector = ConditionGroup.enumConnector.getKey(item.optString("connector"));
			if (item.optInt("type", 0) == ConditionGroup.QueryType.range.ordinal()) {
				if (!rangeStart.containsKey(mappingId)) {
					rangeStart.put(mappingId, value);
					continue;
				}
				String start = rangeStart.remove(mappingId);
				if (!"".equals(start.trim()) && !"".equals(value.trim())) {
					add(new ConditionRange(mappingId, value, start), connector);
				}
				continue;
			}
			ConditionGroup.enumOperator operator = ConditionGroup.enumOperator.getKey(item.optString("operator"));
			if ("".equals(mappingId) || "".equals(value.trim()) || operator == null) {
				continue;
			}
			add(new ConditionNormal(mappingId, value, operator), connector);
		}
	}

	private void add(ConditionItem item, ConditionGroup.enumConnector connector) {
		if (connector == ConditionGroup.enumConnector.Or) {
			condition.addWithOr(item);
		} else {
			condition.addWithAnd(item);
		}
	}

	/**
	 * 转换后的条件集合（无可用条件时为空集合）
	 */
	public ConditionGroup getCondition() {
		return condition;
	}
}
