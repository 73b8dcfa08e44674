/*
 * Checks that ShowBase.pageLoad passes a GroupSet to fillBodyList and then stores it on the
 * request as the attribute page. The anonymous subclass fills one group with two items. Its
 * execute calls pageLoad directly and returns SUCCESS.
 */
package com.obdarix.assembly.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.obdarix.assembly.view.ServletFakes;
import com.obdarix.assembly.view.detail.component.GroupSet;
import com.obdarix.assembly.view.detail.element.DataGroup;
import com.obdarix.assembly.view.detail.element.DataItem;

/** A detail page fills its GroupSet for the detail view. */
public class ShowBaseTest {

	@Test
	public void pageLoadHandsTheFilledGroupSetToTheView() {
		HttpServletRequest request = ServletFakes.request(new HashMap<>());
		// The action context must be in place before the action is built, because its URLs and the
		// request come from it.
		ServletFakes.actionContext(request, null);
		ShowBase action = new ShowBase() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void fillBodyList(GroupSet gs) {
				// The manage URL is put in the title so the assertion can check its value, the
				// base URL plus manage/.
				DataGroup group = new DataGroup("基本信息 " + getManageUrl());
				group.add(new DataItem("姓名", "张三"));
				// The third argument true marks the item as whole, which isWhole reports below.
				group.add(new DataItem("简介", "……", true));
				gs.add(group);
			}

			@Override
			public String execute() {
				pageLoad();
				return SUCCESS;
			}
		};
		assertEquals("success", action.execute());
		// pageLoad leaves the GroupSet it filled on the request under the name page.
		GroupSet page = (GroupSet) request.getAttribute("page");
		DataGroup group = page.getGroupList().get(0);
		assertEquals("基本信息 http://localhost:8080/app/manage/", group.getTitle());
		assertEquals("张三", group.getItemList().get(0).getText());
		assertTrue(group.getItemList().get(1).isWhole());
		assertEquals("http://localhost:8080/app/", action.getWebSiteUrl());
	}
}
