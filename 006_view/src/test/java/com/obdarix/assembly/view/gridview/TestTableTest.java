/*
 * Runs the sample TestTable list action with realname and page in the request and paging values
 * set as Struts would. It then inspects the TableMain stored on the request as page: the
 * navigation title, the search area HTML and its condition JSON, and the headers, one of them
 * added from a column JSON string. It also checks the data rows, the row and bulk commands, the
 * paging HTML and the order JSON. Along the way it checks the static helpers that spread
 * alignments and widths over cells and headers.
 */
package com.obdarix.assembly.view.gridview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.obdarix.assembly.view.ServletFakes;
import com.obdarix.assembly.view.gridview.component.TableBody;
import com.obdarix.assembly.view.gridview.component.TableMain;
import com.obdarix.assembly.view.gridview.element.TableCell;
import com.obdarix.assembly.view.gridview.element.TableCmd;
import com.obdarix.assembly.view.gridview.element.TableHeader;

import net.sf.json.JSONArray;

/** The sample list page fills TableMain through ShowBase.pageLoad for the list view. */
public class TestTableTest {

	@Test
	public void pageLoadFillsSearchHeadersRowsCommandsPagingAndOrder() {
		Map<String, String> params = new HashMap<>();
		params.put("realname", "张");
		// realname is sent as 张 and comes back in the paging links as %E5%BC%A0, its UTF-8 percent
		// escapes.
		params.put("page", "2");
		HttpServletRequest request = ServletFakes.request(params);
		ServletFakes.actionContext(request, null);
		TestTable action = new TestTable() {
			private static final long serialVersionUID = 1L;

			@Override
			public void fillHeaderList(TableBody tb) {
				super.fillHeaderList(tb);
				// The extra order item is what getJsonOrder reports at the end, with order asc.
				tb.addOrderItem("user", "realname");
			}
		};
		// as Struts sets them from the request
		action.setPage(2);
		// The page count is set to 0, yet the paging shows 2/5: 45 rows at 10 a page round up to 5
		// pages.
		action.setPagecount(0);
		action.setTotalCount(45);
		// This JSON adds one column after the sample's own, so there are six headers and the email
		// one is at index 5.
		action.setColumnString("[{\"setid\":\"user\",\"mappingid\":\"email\",\"title\":\"邮箱\",\"width\":\"120\",\"align\":\"left\"}]");
		assertEquals("success", action.execute());

		TableMain page = (TableMain) request.getAttribute("page");
		assertEquals("用户管理", page.getTableNav().getHtmlTitle());
		String find = page.getTableSearch().getFindArea();
		// The search area begins with the role select and then holds the user name input, and the
		// condition JSON lists two fields with realname second.
		assertTrue(find, find.startsWith("<div class=\"inputBox\" style=\"display:\"><span>角色：</span><i><select name=\"roleid\" id =\"roleid\"  class=\"boxText text03\"></select></i></div>"));
		assertTrue(find.contains("<span>用户名：</span><i><input id=\"realname\" class=\"boxText text01\" name=\"realname\""));
		JSONArray cond = JSONArray.fromObject(page.getTableSearch().getJsonCond());
		assertEquals(2, cond.size());
		assertEquals("realname", cond.getJSONObject(1).getString("mappingid"));

		TableBody body = page.getTableBody();
		assertEquals(6, body.getTableHeader().size());
		TableHeader email = body.getTableHeader().get(5);
		assertEquals("邮箱|120|left|user|email", email.get_title() + "|" + email.get_width() + "|" + email.get_align() + "|" + email.get_setid() + "|" + email.get_mappingid());
		assertEquals("left", body.getTableHeader().get(0).get_align());
		// Ten rows come back, which matches the default of 10 rows a page.
		assertEquals(10, body.getTableData().size());
		// Cell 1 of row 3 holds unit::3, centered, and the row also carries age 3 among its
		// parameters.
		assertEquals("unit::3", body.getTableData().get(3).getDataCol().get(1).getFieldValue());
		assertEquals("center", body.getTableData().get(3).getDataCol().get(1).getColAlign());
		assertEquals("3", body.getTableData().get(3).getRowParams().get("age"));
		// the cells' alignments: one for all of them, or one each
		assertEquals("right", TableCell.getTableColList(new String[] { "x", "y", "z" }, new String[] { "right" }).get(2).getColAlign());
		// With a single alignment all cells take it; with one per cell each takes its own by
		// index.
		assertEquals("left", TableCell.getTableColList(new String[] { "x", "y" }, new String[] { "right", "left" }).get(1).getColAlign());
		// the headers' widths and alignments likewise
		TableHeader third = new TableHeader().getTableHeaderList(new String[] { "x", "y", "z" }, new String[] { "80" }, new String[] { "right" }).get(2);
		// Headers spread a single width and alignment the same way, so the third header also gets
		// 80 and right.
		assertEquals("80|right", third.get_width() + "|" + third.get_align());

		// The sample defines one custom command, two bulk commands and three row commands.
		assertEquals(1, body.getCustomeCmd().size());
		assertEquals("../images/add.png", body.getCustomeCmd().get(0).getIcon());
		assertEquals(2, body.getMultiCmd().size());
		assertEquals(3, body.getRowCmd().size());
		TableCmd edit = body.getRowCmd().get(0);
		// The edit link has #name# and #age# placeholders, and its click script refers to the link
		// as '[href]'.
		assertEquals("admin/notice_add.jsp?name=#name#&age=#age#", edit.getHref());
		assertTrue(edit.getClick().contains("'[href]'"));

		// page 2 of 45 rows at the default 10 a page, links keep the search parameter
		assertTrue(body.getPageHtml(), body.getPageHtml().contains("当前第：2/5页"));
		// The next page link moves to page 3 and keeps the realname search parameter.
		assertTrue(body.getPageHtml().contains("pageSubmitForm('http://localhost:8080/app/list.action?realname=%E5%BC%A0&page=3')"));
		assertEquals("[{\"setid\":\"user\",\"mappingid\":\"realname\",\"order\":\"asc\"}]", body.getJsonOrder());
	}
}
