/*
 * Checks an easyui list page built by subclassing Forms. The subclass adds a page button in its
 * constructor and supplies its query module and grid view through the overridden setters. execute
 * gathers these into the grid's script text, the query area's items and JSON, and a list of button
 * maps. The test then compares pieces of that script.
 */
package com.obdarix.assembly.view.easyui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.obdarix.assembly.view.ServletFakes;
import com.obdarix.assembly.view.control.InputBox;
import com.obdarix.assembly.view.easyui.element.ButtonSplit;
import com.obdarix.assembly.view.easyui.element.ButtonTool;
import com.obdarix.assembly.view.easyui.element.GridView;
import com.obdarix.assembly.view.easyui.element.GridViewCellCheckBox;
import com.obdarix.assembly.view.easyui.element.GridViewCellText;
import com.obdarix.assembly.view.easyui.element.GridViewHeader;
import com.obdarix.assembly.view.easyui.element.QueryModule;

import net.sf.json.JSONArray;

/** An easyui list page: the grid's script, the query area's JSON and the toolbar buttons. */
public class FormsTest {

	/** A user list page as a Forms subclass builds it. */
	public static class UserForms extends Forms {
		private static final long serialVersionUID = 1L;

		public UserForms() {
			super("userForm", "用户");
			// This is a page-level button kept in getButtons, unlike the grid's toolbar buttons
			// added in setGridView.
			addButton(new ButtonTool("add", "新增", "addUser", "icon-add"));
		}

		@Override
		public QueryModule setQueryModule() {
			QueryModule query = new QueryModule("query");
			InputBox name = new InputBox("realname");
			name.setTitle("姓名");
			query.add(name);
			return query;
		}

		@Override
		public GridView setGridView() {
			GridViewHeader header = new GridViewHeader("header");
			header.add(new GridViewCellCheckBox("ck"));
			// Width 80 appears as width:'80' in the script. Marking the cell as the key makes it
			// the grid's idField.
			GridViewCellText id = new GridViewCellText("userid", "编号", 80);
			id.setIsImportKey(true);
			header.add(id);
			// With no width given the column's width comes out as '0'. The sorter flag adds
			// sortable and a compare function, and formatName is written as a bare function name.
			GridViewCellText name = new GridViewCellText("realname", "姓名");
			name.setHasSorter(true);
			name.setFormatter("formatName");
			header.add(name);
			GridView grid = new GridView("list", "user/list.action");
			grid.setGridViewHeader(header);
			grid.addButton(new ButtonTool("del", "删除", "delUser"));
			// A ButtonSplit renders in the toolbar as the separator '-'.
			grid.addButton(new ButtonSplit("split"));
			// A page size of 20 becomes linesOfPage = 20 and turns on pagination:true in the
			// script.
			grid.setSplitPage(20);
			return grid;
		}
	}

	@Test
	public void executeGathersGridQueryAndButtons() {
		// Forms reads its web URL from the action context, so it is set before execute.
		ServletFakes.actionContext(ServletFakes.request(new HashMap<>()), null);
		UserForms form = new UserForms();
		assertEquals("success", form.execute());
		assertEquals("用户", form.getTitle());
		assertEquals("http://localhost:8080/app/", form.getWebUrl());

		String script = form.getGridViewJson();
		// The script opens with the load URL, the grid id prefixed with # and the paging
		// variables, then ends by calling GetData with them.
		assertTrue(script, script.startsWith("var LoadDataUrl = 'user/list.action';\nvar gridviewId = '#list',pager;\nvar currentPage = 1,linesOfPage = 20;\n"));
		assertTrue(script.contains("       ,idField:'userid'\n       ,columns:[[{field:'ck',checkbox:true},"
				+ "{field:'userid',title:'编号',width:'80',align:'left'},"
				+ "{field:'realname',title:'姓名',width:'0',align:'left',sortable:true,sorter:function(a,b){return (a>b?1:-1);},formatter:formatName}]]\n"));
		assertTrue(script.contains("       ,toolbar:[{id:'del',text:'删除',handler:delUser},'-']\n       ,pagination:true\n"));
		assertTrue(script.contains("GetData(LoadDataUrl,currentPage,linesOfPage);"));

		QueryModule query = form.getQueryAreaObject();
		// getObject gives one map per query field, carrying its title among other keys.
		List<HashMap<String, String>> items = query.getObject();
		assertEquals("姓名", items.get(0).get("title"));
		JSONArray json = JSONArray.fromObject(query.getJsonString());
		// Each query item's JSON has a display key and the field's own HTML under htmlCode.
		assertEquals("display", json.getJSONObject(0).getString("display"));
		assertTrue(json.getJSONObject(0).getString("htmlCode").startsWith("<input id=\"realname\" name=\"realname\""));

		HashMap<String, String> button = form.getButtons().get(0);
		assertEquals("addUser", button.get("handler"));
		assertEquals("icon-add", button.get("iconCls"));
		// The button map has handler and iconCls but no href entry, since the button was built
		// with a handler.
		assertNull(button.get("href"));
	}
}
