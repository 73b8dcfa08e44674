/*
 * Builds the tree of query conditions that the resolvers turn into SQL. Each add stamps the item's
 * connector and forces None on the first entry, so no leading and/or appears. Nested
 * ConditionGroup entries allow mixed and/or logic. The enums supply SQL fragments for operators,
 * connectors and sort direction, and their getKey methods map text from requests back to
 * constants.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 查询条件集合，按加入顺序保存普通条件、区间条件与嵌套的条件组。
 * 第一项的连接符为空（None），之后各项带有加入时的and/or。
 */
public class ConditionGroup extends ConditionItem {
	/**
	 * Kept in insertion order; the connector stored on each item refers to the entry before it.
	 */
	private final List<ConditionItem> listCondition = new ArrayList<ConditionItem>();

	/**
	 * 运算符
	 */
	public enum enumOperator {
		/**
		 * The Like and NoLike values are padded with spaces while = and <> are not; getKey trims
		 * both sides before comparing.
		 */
		Equal("=", "等于"), NoEqual("<>", "不等于"), Like(" like ", "包含"), NoLike(" not like ", "不包含");

		private final String value;
		private final String text;

		enumOperator(String value, String text) {
			this.value = value;
			this.text = text;
		}

		/**
		 * SQL运算符
		 */
		public String getValue() {
			return value;
		}

		/**
		 * 按名称或SQL运算符取得运算符（忽略大小写与两端空白），不存在时返回null
		 */
		public static enumOperator getKey(String key) {
			if (key == null) {
				return null;
			}
			for (enumOperator op : values()) {
				// Example: "=" gives Equal, "LIKE" gives Like and " not like " gives NoLike; text
				// matching no name and no value gives null.
				if (op.name().equalsIgnoreCase(key.trim()) || op.value.trim().equalsIgnoreCase(key.trim())) {
					return op;
				}
			}
			return null;
		}

		/**
		 * 供下拉框使用的列表（名称-说明）
		 */
		public static LinkedHashMap<String, String> getListForControl() {
			LinkedHashMap<String, String> list = new LinkedHashMap<String, String>();
			for (enumOperator op : values()) {
				list.put(op.name(), op.text);
			}
			return list;
		}
	}

	/**
	 * 连接符，None为集合第一项的空连接符
	 */
	public enum enumConnector {
		/**
		 * None is left out of lookups and lists, so it only arises through add.
		 */
		None("", ""), And("and", "并且"), Or("or", "或者");

		private final String value;
		private final String text;

		enumConnector(String value, String text) {
			this.value = value;
			this.text = text;
		}

		public String getValue() {
			return value;
		}

		/**
		 * 按名称或SQL连接符取得连接符（忽略大小写与两端空白），不存在时返回null
		 */
		public static enumConnector getKey(String key) {
			if (key == null) {
				return null;
			}
			for (enumConnector c : values()) {
				// Skipping None keeps a blank key from matching None's empty value, so getKey("")
				// returns null.
				if (c != None && (c.name().equalsIgnoreCase(key.trim()) || c.value.equalsIgnoreCase(key.trim()))) {
					return c;
				}
			}
			return null;
		}

		/**
		 * 供下拉框使用的列表（名称-说明），不含None
		 */
		public static LinkedHashMap<String, String> getListForControl() {
			LinkedHashMap<String, String> list = new LinkedHashMap<String, String>();
			for (enumConnector c : values()) {
				if (c != None) {
					list.put(c.name(), c.text);
				}
			}
			return list;
		}
	}

	/**
	 * 分隔符
	 */
	public enum enumDelimiter {
		Like("%"), LeftBracket("("), RightBracket(")");

		private final String value;

		enumDelimiter(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * 查询类型（序号写入查询条件json，normal须在range之前）
	 */
	public enum QueryType {
		/**
		 * normal is 0 and range is 1; JsonConvertConditionGroup compares the json type with
		 * range.ordinal().
		 */
		normal, range
	}

	/**
	 * 排序方式
	 */
	public enum enumOrder {
		Asc("asc"), Desc("desc");

		private final String value;

		enumOrder(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * 字段类型
	 */
	public enum enumFiledType {
		Char
	}

	/**
	 * 以指定连接符加入条件（集合为空时作为第一项，连接符为None）
	 */
	public void add(ConditionItem item, enumConnector connector) {
		// The passed connector is ignored for the first entry, so addWithOr on an empty group
		// still stores None.
		item.setConnector(listCondition.isEmpty() ? enumConnector.None : connector);
		listCondition.add(item);
	}

	/**
	 * 加入条件（集合为空时作为第一项，否则以and连接）
	 */
	public void addForFirst(ConditionItem item) {
		// Behaves exactly like addWithAnd, because add already handles the first entry.
		add(item, enumConnector.And);
	}

	/**
	 * 以and连接加入条件
	 */
	public void addWithAnd(ConditionItem item) {
		add(item, enumConnector.And);
	}

	/**
	 * 以or连接加入条件
	 */
	public void addWithOr(ConditionItem item) {
		add(item, enumConnector.Or);
	}

	public int getCount() {
		return listCondition.size();
	}

	/**
	 * 第i项：ConditionNormal、ConditionRange或ConditionGroup
	 */
	public Object getValue(int i) {
		// Returns Object, so callers test the type with instanceof; an index outside 0 to
		// getCount()-1 throws IndexOutOfBoundsException.
		return listCondition.get(i);
	}

	public void clear() {
		listCondition.clear();
	}
}
