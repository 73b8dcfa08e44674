/*
 * A fixed comparison of one mapping name against one string value using an operator. The connector
 * inherited from ConditionItem is its only changing part and is set when the item is added to a
 * group.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

/**
 * 普通条件：映射名 运算符 值
 */
public class ConditionNormal extends ConditionItem {
	private final String mappingId;
	private final String value;
	private final ConditionGroup.enumOperator operator;

	/**
	 * 相等条件
	 */
	public ConditionNormal(String mappingId, String value) {
		this(mappingId, value, ConditionGroup.enumOperator.Equal);
	}

	public ConditionNormal(String mappingId, String value, ConditionGroup.enumOperator operator) {
		this.mappingId = mappingId;
		this.value = value;
		this.operator = operator;
	}

	public String getMappingId() {
		return mappingId;
	}

	public String getValue() {
		return value;
	}

	public ConditionGroup.enumOperator getOperator() {
		return operator;
	}
}
