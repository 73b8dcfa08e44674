/*
 * Tests PhotoAlbum's add, read, modify, delete and query calls against a database whose fixture
 * holds four photos and two groups for owner "2010". Each test writes its rows under an owner of
 * its own (2011 to 2014), so the counts read for "2010" do not depend on the other tests. The add
 * helper saves a photo and then reads it back by its saved path, because add only reports success
 * and the generated id has to come from a query. The last test runs PhotoAlbum and
 * ServicePhotoClass through the generic paged-list controller and the JSON resolver.
 */
package com.obdarix.assembly.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import net.sf.json.JSONObject;

import com.obdarix.assembly.basic.controller.PageListController;
import com.obdarix.assembly.basic.controller.ResolveXMLToAppOrPC;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.photoalbum.photoclass.ServicePhotoClass;
import com.obdarix.assembly.photoalbum.photoclass.SinglePhotoClass;

/**
 * Photos through PhotoAlbum. Each test adds its own rows under an owner of its own; the queries
 * read the fixture rows of owner "2010".
 */
public class PhotoAlbumTest
{
    /**
     * JUnit 4 builds a new instance of the test class for every test method, so each test gets its
     * own PhotoAlbum.
     */
    private PhotoAlbum album = new PhotoAlbum();

    /** Adds a photo and finds it again by its saved path. */
    private SinglePhoto add(String savedPath, String photoClass, String owner)
    {
        // The caption is built from the path so that testAddAndRead can check it. The false and
        // true come back as the default flag and the visible flag.
        assertTrue(album.add(savedPath, "caption of " + savedPath, photoClass, false, owner, true, "0"));
        ConditionGroup cond = new ConditionGroup();
        // The column name comes from the MappingList enum. The saved path must match exactly one
        // row for the size check below to hold.
        cond.addWithAnd(new ConditionNormal(PhotoAlbum.MappingList.savedPath.name(), savedPath));
        // No order is given because the query should return a single row.
        List<SinglePhoto> found = album.selectByCondition(cond, null);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void testAddAndRead()
    {
        SinglePhoto added = add("2011/beach.png", "holiday", "2011");
        SinglePhoto read = album.getData(added.getPhotoId());
        assertEquals("caption of 2011/beach.png", read.getCaption());
        assertEquals("holiday", read.getPhotoClass());
        assertEquals("2011", read.getOwner());
        assertEquals(Boolean.FALSE, read.getDefaultFlag());
        assertEquals(Boolean.TRUE, read.getVisible());
        // add takes no date, so the album itself stamps the row, as text in the form yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(read.getCreateDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // An id with no row gives null rather than an exception.
        assertNull(album.getData(99999));
    }

    @Test
    public void testModify()
    {
        int id = add("2012/dog.png", "pets", "2012").getPhotoId();
        // null leaves a column as it is
        assertTrue(album.modify("my dog", null, true, id, false, null));
        SinglePhoto photo = album.getData(id);
        assertEquals("my dog", photo.getCaption());
        assertEquals("pets", photo.getPhotoClass());
        assertEquals(Boolean.TRUE, photo.getDefaultFlag());
        assertEquals(Boolean.FALSE, photo.getVisible());

        photo.setPhotoClass("animals");
        // This overload writes back a whole entity read earlier.
        assertTrue(album.modify(photo));
        assertEquals("animals", album.getData(id).getPhotoClass());
        // An id with no row is reported as false, not thrown.
        assertFalse(album.modify("nobody", null, null, 99999, null, null));
        try {
            album.modify(null, null, null, id, null, null);
            // Reached only if modify accepted a call with nothing to change.
            throw new AssertionError("a modify with nothing to change must be refused");
        } catch (IllegalArgumentException e) {
            assertEquals("没有可修改的内容！", e.getMessage());
        }
    }

    @Test
    public void testDelete()
    {
        // Fixture for the deletes: three photos in group "x" and two in "y" for owner 2013, plus
        // one in "x" for owner 2014.
        int one = add("2013/a.png", "x", "2013").getPhotoId();
        int two = add("2013/b.png", "x", "2013").getPhotoId();
        int three = add("2013/c.png", "x", "2013").getPhotoId();
        add("2013/d.png", "y", "2013");
        add("2013/e.png", "y", "2013");
        int foreign = add("2014/a.png", "x", "2014").getPhotoId();

        assertTrue(album.delete(one));
        // The row is already gone, so the second delete finds nothing and reports false.
        assertFalse(album.delete(one));
        // another owner's photo is kept
        assertEquals(1, album.delete(new Integer[]{two, foreign}, "2013"));
        // Removes d and e, the two "y" photos of 2013. Photo three is in group "x" and survives.
        assertEquals(2, album.deleteByGroupAndOwner("y", "2013"));
        assertNull(album.getData(two));
        assertEquals(three, album.getData(three).getPhotoId().intValue());
        assertEquals(foreign, album.getData(foreign).getPhotoId().intValue());
    }

    @Test
    public void testQueries()
    {
        ConditionGroup cond = new ConditionGroup();
        cond.addWithAnd(new ConditionNormal(PhotoAlbum.MappingList.owner.name(), "2010"));
        OrderGroup order = new OrderGroup();
        // Sets a fixed order so that paging always cuts the four rows at the same place.
        order.Add(PhotoAlbum.MappingList.photoId.name(), true);

        List<SinglePhoto> all = album.selectByCondition(cond, order);
        assertEquals(4, all.size());
        assertEquals(4, album.getTotalCount(cond));
        // Worked numbers: page 2 at 3 rows a page skips the first 3 of the 4 rows and leaves 1.
        List<SinglePhoto> page = album.selectByConditionAndPage(2, 3, cond, order);
        assertEquals(1, page.size());
        // The generic controller relies on this to learn the module's entity type.
        assertTrue(album.<Object>getDataObject() instanceof SinglePhoto);
    }

    /** Runs the paged-list action on the module for owner "2010", three rows a page. */
    private PageListController pagedList(Class<?> module) throws Exception
    {
        PageListController action = new PageListController();
        action.setModule(module.getName());
        // The same owner filter as testQueries, in the controller's text form.
        action.setCond("owner,2010,=");
        action.setPagecount(3);
        assertEquals(PageListController.SUCCESS, action.execute());
        return action;
    }

    @Test
    public void testAsPagedListModule() throws Exception
    {
        PageListController photos = pagedList(PhotoAlbum.class);
        // Three rows fill the first page, while the total still counts all four.
        assertEquals(3, photos.getListResult().size());
        assertEquals(4L, photos.getTotalCount().longValue());
        assertEquals(SinglePhoto.class.getName(), photos.getEntity());

        PageListController groups = pagedList(ServicePhotoClass.class);
        // Both fixture groups fit on one page of three.
        assertEquals(2, groups.getListResult().size());
        assertEquals(2L, groups.getTotalCount().longValue());
        assertEquals(SinglePhotoClass.class.getName(), groups.getEntity());

        // the page as the client gets it, through the mapping files of the two classes
        ResolveXMLToAppOrPC resolver = new ResolveXMLToAppOrPC();
        // The arguments are the rows, page 1, 3 a page, and the total of 4. The returned JSON text
        // is parsed to check the field names the client sees.
        JSONObject photoPage = JSONObject.fromObject(
                resolver.converstListEntityToJson(photos.getListResult(), 1, 3, 4L));
        assertEquals("2010", photoPage.getJSONArray("datalist").getJSONObject(0).getString("owner"));
        JSONObject groupPage = JSONObject.fromObject(
                resolver.converstListEntityToJson(groups.getListResult(), 1, 3, 2L));
        assertTrue(groupPage.getJSONArray("datalist").getJSONObject(1).has("groupName"));
    }
}
