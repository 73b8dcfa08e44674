/*
 * Base of every condition entry, holding its connector to the preceding entry. The setter is
 * package-private, so code outside this package cannot change the connector, and
 * ConditionGroup.add sets it.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

/**
 * 条件集合中的一项（普通条件、区间条件或条件组），带有与前一项的连接符
 */
public abstract class ConditionItem {
	private ConditionGroup.enumConnector connector = ConditionGroup.enumConnector.None;

	public ConditionGroup.enumConnector getConnector() {
		return connector;
	}

	void setConnector(ConditionGroup.enumConnector connector) {
		this.connector = connector;
	}
}
