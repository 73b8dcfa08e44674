/*
 * JUnit 4 tests that build a CollectionMapping over the XML table "testmapping" before each test,
 * then check loading, lookup, count, add and delete persistence, and iteration. They expect the
 * file to exist, to contain an entry "submittor", and to hold exactly two entries.
 */
package com.obdarix.assembly.basic.mapping;

import java.util.Iterator;

import net.sf.json.JSONObject;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestMapping {
	CollectionMapping svrMap;
	POJOMapping enMap;
	
	CollectionMapping.MappingSourceEnum mappingType = CollectionMapping.MappingSourceEnum.XML; 
	String mapTableName = "testmapping";
	
	
	String[] testUse = { "testid", "testdataname", "string", "this is a testuse for add!" };

	@Before
	public void setUp() {
		try {
			// If construction throws, the exception is only printed and svrMap stays null, so the
			// tests that use it fail.
			svrMap =new CollectionMapping(mappingType,mapTableName);
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		enMap = new POJOMapping(testUse[0], testUse[1], testUse[2], testUse[3]);
	}

	@Test
	public void testMappingCollection() {
		Assert.assertNotNull("类创建时加载数据失败！", svrMap);
	}

	@Test
	public void testGetValue() {
		POJOMapping em = svrMap.getValue("submittor");
		Assert.assertNotNull(em);
	}

	@Test
	public void testGetCount() {
		int icount = svrMap.getCount();
		Assert.assertEquals("getCount fail!",2L,icount);
	}

	@Test
	public void testAddAndDeleteAndReload() {
		svrMap.add(enMap);
		// json-lib builds the object from bean getters, so the equality below compares the four
		// mapping properties.
		JSONObject jsonExpected = JSONObject.fromObject(enMap);
		POJOMapping em = svrMap.getValue(enMap.getMapId());
		JSONObject jsonActual = JSONObject.fromObject(em);
		Assert.assertEquals(
				"Error:Add MapCollection fail!;",
				jsonExpected,jsonActual);

		int iCount = svrMap.getCount();
		// reload rereads the file, so an unchanged count and value show that the add reached disk.
		svrMap.reload();
		Assert.assertEquals("Reload fail!", iCount, svrMap.getCount());
		em = svrMap.getValue(enMap.getMapId());
		jsonActual = JSONObject.fromObject(em);
		Assert.assertEquals("Error:Add_Save Maptable fail!",jsonExpected,jsonActual);

		svrMap.delete(enMap.getMapId());
		em = svrMap.getValue(enMap.getMapId());
		Assert.assertNull("Error:delete MapColleciton fail!", em);
		// Rereading after delete shows the removal was written to the file, not only dropped from
		// memory.
		svrMap.reload();
		em = svrMap.getValue(enMap.getMapId());
		Assert.assertNull("Error:delete_Save Maptable fail!", em);
	}

	@Test
	public void testIterator() {
		System.out.println("Begin testIterator....");
		Iterator<?> it = svrMap.iterator();
		Assert.assertNotNull("get Mapping iterator fail!",it);
		while (it.hasNext()) {
			POJOMapping em = (POJOMapping) it.next();
			Assert.assertNotNull("iterator.next() fail!",em);
			JSONObject jsonEm = JSONObject.fromObject(em);
			System.out.println(jsonEm.toString());
		}
		System.out.println("testIterator....OK!");
	}
}
