package com.obdarix.assembly.commonmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.basic.controller.PageListController;
import com.obdarix.assembly.basic.controller.ResolveXMLToAppOrPC;

import org.junit.Test;

/**
 * Every IQueryResolve service of this part as the module of the paged-list action, two rows a
 * page on the fixture rows, and the page given out as JSON through its mapping file.
 */
public class PagedListModuleTest {

	private static final String[] MODULES = {
		"area.ServiceArea", "unit.ServiceUnit", "authority.ServiceLimit", "authority.ServiceRole",
		"permission.ServiceRole", "systemuser.ServiceSystemUser", "user.ServiceUser",
		"user.ServiceUserDepartment", "user.department.ServiceDepartment" };

	@Test
	public void testEveryServiceAsModule() throws Exception {
		for (String module : MODULES) {
			PageListController action = new PageListController();
			action.setModule("com.obdarix.assembly.commonmodule." + module);
			action.setPagecount(2);
			assertEquals(module, PageListController.SUCCESS, action.execute());
			assertEquals(module, 2, action.getListResult().size());
			assertTrue(module, action.getTotalCount() >= 2);
			String json = new ResolveXMLToAppOrPC().converstListEntityToJson(action.getListResult(), 1, 2,
					action.getTotalCount());
			assertNotNull(module, json);
			assertTrue(module + ": " + json, json.contains("\"datalist\":[{\""));
		}
	}
}
