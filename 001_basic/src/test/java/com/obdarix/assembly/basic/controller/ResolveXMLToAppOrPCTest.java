package com.obdarix.assembly.basic.controller;

import com.obdarix.assembly.basic.commonmethods.Key_Value;
import com.obdarix.assembly.basic.customattribute.EntityTable;

import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONObject;

import org.junit.Assert;
import org.junit.Test;

/**
 * A page of entities to the JSON of mapping/sourcemapping.xml and its per-class file, and to the
 * XML for mobile clients.
 */
public class ResolveXMLToAppOrPCTest {
	public static class Labelled {
		private String name = "car";
		private Key_Value kind = new Key_Value("1", "vehicle");
	}

	@Test
	public void entityPageToJsonAndXml() {
		List<EntityTable> tables = Arrays.asList(new EntityTable("t1", "first", 1, true),
				new EntityTable("t2", "second", 0, false));
		ResolveXMLToAppOrPC resolver = new ResolveXMLToAppOrPC();

		JSONObject json = JSONObject.fromObject(resolver.converstListEntityToJson(tables, 2, 1, 3L));
		Assert.assertEquals(3, json.getInt("pageCount"));
		Assert.assertEquals(2, json.getInt("currentPage"));
		JSONObject first = json.getJSONArray("datalist").getJSONObject(0);
		Assert.assertEquals("t1", first.getString("tableId"));
		Assert.assertEquals("1", first.getString("tableVisible"));
		// fields the mapping file leaves out are not given out
		Assert.assertFalse(first.has("existkey"));

		String xml = resolver.converstListEntityToXML(Arrays.asList(new Labelled()), 1, 10, 1L);
		Assert.assertTrue(xml, xml.contains("<recordCount>1</recordCount>"));
		Assert.assertTrue(xml, xml.contains("<property><name>car</name><kind><key>1</key><value>vehicle</value></kind></property>"));
	}
}
