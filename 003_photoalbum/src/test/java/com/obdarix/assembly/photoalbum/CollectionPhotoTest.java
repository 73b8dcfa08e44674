/*
 * Builds a CollectionPhoto for owner "2010" before each test, loading rows through the DAO, then
 * prints saved paths from getById, photosByClass and iteration without asserting any result.
 */
package com.obdarix.assembly.photoalbum;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CollectionPhotoTest
{

    private CollectionPhoto g_coll;
    @Before
    public void testUp()
    {

        Assert.assertTrue(true);
        // Each test gets a fresh instance, so no cached state carries over between tests.
        g_coll = new CollectionPhoto("2010");
    }

    @Test
    public void testGetById()
    {
        SinglePhoto sn = g_coll.getById(1);
        System.out.println(sn.getSavedPath());
    }

    @Test
    public void testPhotosByClass()
    {
        List<SinglePhoto> rtnList = g_coll.photosByClass("car");
        for (SinglePhoto sn : rtnList)
        {
            System.out.println(sn.getSavedPath());
        }

    }

    @Test
    public void testIterator()
    {
        for(SinglePhoto sn : g_coll)
        {
            System.out.println(sn.getSavedPath());
        }

    }

}
