package com.obdarix.assembly.view.control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.LinkedHashMap;

import org.junit.Test;

import com.obdarix.assembly.view.ServletFakes;

/** The custom column and custom condition pages render their templates into the response. */
public class CustomQueryPagesTest {

	@Test
	public void customColumnListsTheMappingsAndTheOperateColumn() {
		CustomColumn column = new CustomColumn("1001", "home");
		column.setWebUrl("/app");
		column.addMapping("user", "realname", "姓名");
		column.setHasOperateColumn(true);
		StringWriter out = new StringWriter();
		column.fCreate(ServletFakes.response(out));
		String html = out.toString();
		assertTrue(html, html.contains("var saveJsonUrl = webUrl + 'custom/column/save';"));
		assertTrue(html, html.contains("var webUrl = '\\/app/';"));
		assertTrue(html, html.contains("<tr data-setid=\"user\" data-mappingid=\"realname\" data-title=\"姓名\">"));
		assertTrue(html, html.contains("<tr data-setid=\"\" data-mappingid=\"operatecolumn\" data-title=\"操作\">"));
	}

	@Test
	public void customConditionOffersTheUsersSavedConditions() {
		CustomCondition condition = new CustomCondition("1001", "home");
		condition.addMapping("sex", "性别", "=", "0");
		LinkedHashMap<String, String> items = new LinkedHashMap<>();
		items.put("1", "男");
		condition.setMappingItem("sex", items);
		StringWriter out = new StringWriter();
		condition.fCreate(ServletFakes.response(out));
		// JSON texts go into script strings; without their escapes they read as below
		String html = out.toString().replace("\\", "");
		// saved conditions of user 1001 on page home, after the prompt
		assertTrue(html, html.contains("var listCustom = JSON.parse('{\"0\":\"请选择\",\"1\":\"本月新增\",\"2\":\"男性用户\"}');"));
		assertFalse(html, html.contains("别人的查询"));
		assertTrue(html, html.contains("var delJsonUrl = webUrl + 'custom/condition/delete';"));
		assertTrue(html, html.contains("var controlSelect = '0,1'.split(',');"));
		// each field row is itself a JSON string, its items one more
		assertTrue(html, html.contains("var cols = JSON.parse('{\"col0\":\"{"));
		assertTrue(html, html.contains("\"item\":\"{\"1\":\"男\"}\""));
		assertTrue(html, html.contains("\"title\":\"性别\""));
	}
}
