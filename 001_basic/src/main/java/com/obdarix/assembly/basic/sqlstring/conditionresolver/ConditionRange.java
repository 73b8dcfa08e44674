/*
 * Fixed string bounds for one mapping name. The constructor takes the maximum before the minimum,
 * so new ConditionRange("age", "30", "18") describes ages 18 to 30.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

/**
 * 区间条件：minValue <= 映射名 <= maxValue
 */
public class ConditionRange extends ConditionItem {
	private final String mappingId;
	private final String maxValue;
	private final String minValue;

	/**
	 * @param mappingId   映射名
	 * @param maxValue    上限（结束值）
	 * @param minValue    下限（开始值）
	 */
	public ConditionRange(String mappingId, String maxValue, String minValue) {
		this.mappingId = mappingId;
		this.maxValue = maxValue;
		this.minValue = minValue;
	}

	public String getMappingId() {
		return mappingId;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String getMinValue() {
		return minValue;
	}
}
