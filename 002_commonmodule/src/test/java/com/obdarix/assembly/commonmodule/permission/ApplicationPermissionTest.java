/*
 * JUnit tests run against the shared `ApplicationPermission` instance and the records already in
 * the store, so the expected ids, URLs and counts (such as seven children under
 * "BugTrace.Archive") depend on that data. Because the instance is shared, state carries from one
 * test to the next. The add, modify and delete tests work on one test id: they create or remove it
 * first and remove it at the end, and they call `reload` to check that changes reached the store
 * and not just the cache.
 */
package com.obdarix.assembly.commonmodule.permission;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ApplicationPermissionTest {
	ApplicationPermission appPermission;
	/**
	 * Used by the add, modify and delete tests; each one removes it at the end so later runs start
	 * without it.
	 */
	String testId="BugTrace.Preferences.User.testId";
	@Before
	public void setUp() throws Exception {
		appPermission=ApplicationPermission.getInstance();
	}

	@Test
	public void testIterator() {
		System.out.println("size:"+appPermission.size());
		int i=0;
		for(SinglePermission sp:appPermission)
		{
			if(sp!=null )
				System.out.println(String.valueOf(i)+":["+sp.getPermissionId()+"]"+sp.getPerName());
			else
				System.out.println("sp is null!");
			++i;
		}
		// The iterator skips the abstract root and `size()` subtracts it, so the two counts must
		// agree.
		Assert.assertEquals(appPermission.size(), i);
	}
	@Test
	public void testHasPermission(){
		// "BugTrace" is expected to be absent while the lower-case "bugtrace.archive" is found, so
		// the lookup is expected to ignore case.
		Assert.assertFalse(appPermission.hasPermission("BugTrace"));
		Assert.assertTrue(appPermission.hasPermission("bugtrace.archive"));
		Assert.assertTrue(appPermission.hasPermission("ProjectIM.datatable.showdetail"));
		Assert.assertFalse(appPermission.hasPermission("error"));
	}
	@Test
	public void testGetPermissionBy()
	{
		SinglePermission sp=appPermission.getPermissionById("bugtrace.archive.unassign");
		Assert.assertNotNull(sp);
		System.out.println(sp.getTargetsOfJSON());
		Assert.assertEquals("bugtrace.archive.unassign".toLowerCase(),sp.getPermissionId().toLowerCase());
	}
	@Test
	public void testGetPermissionByUrl()
	{
		SinglePermission sp=appPermission.getPermissionByUrl("bugArchive/unAssign.action");
		Assert.assertNotNull(sp);
		Assert.assertEquals("BugTrace.Archive.unAssign".toLowerCase(),sp.getPermissionId().toLowerCase());
		
		sp=appPermission.getPermissionByUrl("bugArchive/isnotexist");
		Assert.assertNull(sp);
		
		// A trailing '?' adds no parameter.
		sp=appPermission.getPermissionByUrl("bugArchive/unAssign.action?");
		Assert.assertNotNull(sp);
		Assert.assertEquals("BugTrace.Archive.unAssign".toLowerCase(),sp.getPermissionId().toLowerCase());
	}
	@Test
	public void testGetUrlBy()
	{
		List<PermissionTarget> target= appPermission.getURLBy("BugTrace.Archive.unAssign");
		Assert.assertNotNull(target);
		System.out.println(target.get(0).toHttpUrl());
		System.out.println(target.get(0).toJSON());
		Assert.assertEquals("bugArchive/unAssign.action",target.get(0).getPath());
	}
	@Test
	public void testGetFirstURLBy()
	{
		String url= appPermission.getFirstURLBy("BugTrace.Archive.unAssign");
		Assert.assertNotNull(url);
		Assert.assertEquals("bugArchive/unAssign.action",url);
	}
	@Test
	public void testGetAllEldershipOf()
	{
		List<SinglePermission> eldership=appPermission.getEldershipOf("BugTrace.Archive.showList");
		Assert.assertNotNull(eldership);
		// Only one elder is expected because the abstract root is filtered out of the ancestor
		// list.
		Assert.assertEquals(1,eldership.size());
		Assert.assertEquals(eldership.get(0).getPermissionId(), "BugTrace.Archive");
	}
	@Test
	public void testGetAllChildrenOf()
	{
		List<SinglePermission> children=appPermission.getChildrenOf("BugTrace.Archive");
		Assert.assertNotNull(children);
		Assert.assertEquals(7, children.size());
	}
	@Test
	public void testGetAllBrotherOf()
	{
		List<SinglePermission> brother=appPermission.getBrotherOf("BugTrace.Archive.showList");
		Assert.assertNotNull(brother);
		Assert.assertEquals(7, brother.size());
	}
	@Test
	public void testGetParentOf()
	{
		SinglePermission father=appPermission.getParentOf("BugTrace.Archive.showList");
		Assert.assertNotNull(father);
		Assert.assertEquals("BugTrace.Archive", father.getPermissionId());
		
		SinglePermission grandpa=appPermission.getParentOf(father.getPermissionId());
		// A top-level item is expected to report no parent.
		Assert.assertNull(grandpa);
	}
	@Test
	public void testGetRootOf()
	{
		SinglePermission root=appPermission.getRootOf("BugTrace.Archive.showList");
		Assert.assertNotNull(root);
		Assert.assertEquals("BugTrace.Archive", root.getPermissionId());
	}
	@Test
	public void testAddPermission(){
		if(appPermission.hasPermission(testId))	
			appPermission.deleteBy(testId);
		Assert.assertFalse(appPermission.hasPermission(testId));
		
		int oldLength=appPermission.size();
		LinkedHashSet<String> urlSet=new LinkedHashSet<String>();
		urlSet.add("http://www.163.com");
		urlSet.add("http://www.vendor-site.example");
		urlSet.add("http://www.vendor-site.example?id=3&ma=ii");
		boolean bReturn=appPermission.AddPermission(testId, "单元测试增加", null, urlSet,ApplicationPermission.TargetCompareMode.Complete, true);
		Assert.assertTrue(bReturn);
		Assert.assertTrue(appPermission.hasPermission(testId));
		// The size grows by one in the cache right after adding, and again after `reload`, which
		// shows the record was stored.
		Assert.assertEquals(oldLength+1,appPermission.size());
		
		ApplicationPermission.getInstance().reload();
		Assert.assertEquals(oldLength+1, appPermission.size());
		Assert.assertTrue(appPermission.hasPermission(testId));
		System.out.println(appPermission.getPermissionById(testId).getTargetsOfJSON());
		
		// Index 1 is the second URL added, because LinkedHashSet keeps insertion order and the
		// targets are built in that order.
		Assert.assertEquals(0, appPermission.getPermissionById(testId).getTargets().get(1).toHttpUrl().compareTo("http://www.vendor-site.example"));
		
		appPermission.deleteBy(testId);
	}
	@Test
	public void testModifyById(){
		if(!appPermission.hasPermission(testId))	//不存在则先添加
		{
			LinkedHashSet<String> urlSet=new LinkedHashSet<String>();
			urlSet.add("http://www.163.com");
			urlSet.add("http://www.vendor-site.example");
			urlSet.add("http://www.vendor-site.example?id=3&ma=ii");
			appPermission.AddPermission(testId, "单元测试增加", null, urlSet,ApplicationPermission.TargetCompareMode.Complete, true);
		}	
		Assert.assertTrue(appPermission.hasPermission(testId));
		SinglePermission sp=appPermission.getPermissionById(testId);
		// `sp` is the cached item itself, so these edits show in the cache even before
		// `modifyById` stores them.
		sp.setTargetsWithJSON("[{\"path\":\"www.sina.com.cn\",\"parameter\":{}}]");
		sp.setDescription("The content for a test!");
		appPermission.modifyById(testId, sp);
		
		Assert.assertEquals(1, sp.getTargets().size());
		Assert.assertEquals("The content for a test!", sp.getDescription());
		Assert.assertTrue(appPermission.hasPermission(testId));
		Assert.assertTrue(appPermission.getPermissionById(testId).isAction());
		
		appPermission.setIsAction(testId, false);
		Assert.assertFalse(appPermission.getPermissionById(testId).isAction());
		// After reload the flag is read back from the store, proving `setIsAction` wrote it and
		// did not just change the cache.
		ApplicationPermission.getInstance().reload();
		Assert.assertFalse(appPermission.getPermissionById(testId).isAction());
		appPermission.setIsAction(testId, true);
		Assert.assertTrue(appPermission.getPermissionById(testId).isAction());
		
		appPermission.deleteBy(testId);
	}
	@Test
	public void testDeleteBy(){
		if(!appPermission.hasPermission(testId))	//不存在则先添加
		{
			LinkedHashSet<String> urlSet=new LinkedHashSet<String>();
			urlSet.add("http://www.163.com");
			urlSet.add("http://www.vendor-site.example");
			urlSet.add("http://www.vendor-site.example?id=3&ma=ii");
			appPermission.AddPermission(testId, "单元测试增加", null, urlSet, ApplicationPermission.TargetCompareMode.Complete, true);
		}	
		Assert.assertTrue(appPermission.hasPermission(testId));
		
		boolean bReturn=appPermission.deleteBy(testId);
		Assert.assertTrue(bReturn);
		Assert.assertFalse(appPermission.hasPermission(testId));

		ApplicationPermission.getInstance().reload();//测试重新加载后删除是否仍然有效
		Assert.assertFalse(appPermission.hasPermission(testId));
		
		// A sibling whose id only begins with the deleted id stays.
		String siblingId=testId+"List";
		// Both items are added with no URLs, so the duplicate URL check cannot reject either one.
		appPermission.AddPermission(testId, "单元测试增加", null, null, ApplicationPermission.TargetCompareMode.Complete, true);
		appPermission.AddPermission(siblingId, "单元测试列表", null, null, ApplicationPermission.TargetCompareMode.Complete, true);
		Assert.assertTrue(appPermission.deleteBy(testId));
		ApplicationPermission.getInstance().reload();
		// After deleting `testId` and reloading, the item whose id only begins with `testId` must
		// still exist.
		Assert.assertTrue(appPermission.hasPermission(siblingId));
		appPermission.deleteBy(siblingId);
	}
}
