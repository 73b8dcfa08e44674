/*
 * Links a set id and mapping name to a table id and field name. Every constructor turns null
 * strings into empty ones, so the four getters never return null. The two-argument form leaves set
 * and table empty for the main set, and type defaults to Char.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

/**
 * ServiceResolver的映射项：集合id + 映射名 对应 表id + 字段名
 */
public class EntityMapping {
	private String setId = "";
	private String mappingId = "";
	private String tableId = "";
	private String fieldId = "";
	private ConditionGroup.enumFiledType type = ConditionGroup.enumFiledType.Char;

	/**
	 * 主集合的映射
	 */
	public EntityMapping(String mappingId, String fieldId) {
		this("", mappingId, "", fieldId);
	}

	public EntityMapping(String setId, String mappingId, String tableId, String fieldId) {
		this(setId, mappingId, tableId, fieldId, ConditionGroup.enumFiledType.Char);
	}

	public EntityMapping(String setId, String mappingId, String tableId, String fieldId,
			ConditionGroup.enumFiledType type) {
		this.setId = setId == null ? "" : setId;
		this.mappingId = mappingId == null ? "" : mappingId;
		this.tableId = tableId == null ? "" : tableId;
		this.fieldId = fieldId == null ? "" : fieldId;
		this.type = type;
	}

	public String getSetId() {
		return setId;
	}

	public String getMappingId() {
		return mappingId;
	}

	public String getTableId() {
		return tableId;
	}

	public String getFieldId() {
		return fieldId;
	}
}
