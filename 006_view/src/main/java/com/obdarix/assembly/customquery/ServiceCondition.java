/*
 * Reads the conditions that one user saved on one page, using the inherited executeSelect with the
 * creator and the page index bound as parameters, and returns them as an ordered map from id to
 * name.
 */
package com.obdarix.assembly.customquery;

import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DBConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义查询条件：用户在某页面保存的查询条件（表 custom_condition）
 */
public class ServiceCondition extends DataHandle {
	/** 表名 */
	public static String s_tableName = DBConfig.getCOM_NAME() + "custom_condition";

	/**
	 * 获取用户在指定页面保存的查询条件
	 * @param creator 创建人
	 * @param pageIndex 页面索引
	 * @return 条件id到条件名称的集合，按id排序
	 */
	public LinkedHashMap<String, String> getConditionByCreator(String creator, String pageIndex) {
		// A LinkedHashMap keeps the SQL order by conditionid. A null result from executeSelect
		// gives an empty map, so the method never returns null.
		LinkedHashMap<String, String> listCondition = new LinkedHashMap<String, String>();
		String sql = "select conditionid, conditionname from " + s_tableName
				+ " where creator=? and pageindex=? order by conditionid";
		List<Map<String, String>> listRecord = executeSelect(sql, new Object[] { creator, pageIndex });
		if (listRecord == null) {
			return listCondition;
		}
		for (Map<String, String> record : listRecord) {
			// A repeated conditionid would replace the earlier name under the same key.
			listCondition.put(record.get("conditionid"), record.get("conditionname"));
		}
		return listCondition;
	}
}
