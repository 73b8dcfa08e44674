/*
 * Parses the columns JSON array into EntityColumn objects once, in the constructor, keeping the
 * array order; getpColumnList hands back that same list on every call.
 */
package com.obdarix.assembly.customquery.converter;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 解析自定义显示列页面提交的列Json（columnString）：
 * [{"setid":"","mappingid":"name","title":"姓名","width":"100","align":"left"},...]
 */
public class JsonConvertColumns {
	/** 操作列的映射id */
	public static String gs_OperateColumn = "operatecolumn";

	private List<EntityColumn> pColumnList;

	public JsonConvertColumns(String columnString) {
		pColumnList = new ArrayList<EntityColumn>();
		JSONArray arr = JSONArray.fromObject(columnString);
		// optString gives an empty string for a missing key, so an entry without width or align
		// still becomes a column.
		for (int i = 0; i < arr.size(); i++) {
			JSONObject col = arr.getJSONObject(i);
			pColumnList.add(new EntityColumn(col.optString("setid"), col.optString("mappingid"),
					col.optString("title"), col.optString("width"), col.optString("align")));
		}
	}

	public List<EntityColumn> getpColumnList() {
		return pColumnList;
	}
}
