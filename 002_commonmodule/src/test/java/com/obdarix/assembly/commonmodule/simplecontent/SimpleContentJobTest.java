/*
 * Contents are keyed by string ids chosen by the caller. updateContent changes only the body,
 * while update changes title and body. Both take the modifier just before the id.
 */
package com.obdarix.assembly.commonmodule.simplecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * Simple contents through ServiceSimpleContent: the test adds two texts of group 7 for owner
 * "1001", changes and lists them, and deletes them again.
 */
public class SimpleContentJobTest {

	private ServiceSimpleContent service = new ServiceSimpleContent();

	@Test
	public void testAddUpdateReadListDelete() {
		// Arguments run id, group, owner, title and body, then a date and a user name.
		assertTrue(service.add("about", 7, "1001", "关于我们", "公司简介", new Date(), "admin"));
		assertTrue(service.add("contact", 7, "1001", "联系方式", "电话 0371", new Date(), "admin"));
		assertEquals("公司简介", service.getContentById("about"));

		assertTrue(service.updateContent("公司介绍", "editor", "about"));
		assertTrue(service.update("联系我们", "电话 0371-1", "editor", "contact"));
		SingleSimpleContent read = service.getById("contact");
		assertEquals("联系我们", read.getContentTitle());
		assertEquals("editor", read.getModifier());
		// The body-only update left the title of about alone and replaced its text.
		assertEquals("公司介绍", service.getContentById("about"));

		// Title maps are keyed by content id.
		assertEquals("联系我们", service.getTitlesByGroup(7).get("contact"));
		assertEquals(2, service.getTitlesByOwner("1001").size());
		assertEquals(2, service.selectByGroup(7).size());
		assertEquals(2, service.selectByOwner("1001").size());

		assertTrue(service.delete("about"));
		assertTrue(service.delete("contact"));
		assertNull(service.getById("about"));
	}
}
