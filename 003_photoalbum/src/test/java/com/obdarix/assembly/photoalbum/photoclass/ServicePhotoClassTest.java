/*
 * Tests ServicePhotoClass against the fixture groups "car" (number 1) and "house" (number 2) of
 * owner "2010". The write test uses owner "2030", so the fixture counts hold. Because add assigns
 * the group number itself, the test reads the number back from the object it passed in and uses it
 * for getData, modify and delete.
 */
package com.obdarix.assembly.photoalbum.photoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

/**
 * Photo groups through ServicePhotoClass: the fixture groups of owner "2010" are read, owner
 * "2030" gets its own.
 */
public class ServicePhotoClassTest
{
    private ServicePhotoClass service = new ServicePhotoClass();

    @Test
    public void testAddModifyDelete()
    {
        SinglePhotoClass group = new SinglePhotoClass();
        // Set to a number the fixture already uses, to show that add overwrites it.
        group.setGroupNo(1);
        group.setOwner("2030");
        group.setGroupName("trips");
        group.setShowOrder(1);
        assertTrue(service.add(group));
        // the service gives the next free number, whatever the caller set
        int groupNo = group.getGroupNo();
        // The number must be above 2 because the fixture holds groups 1 and 2.
        assertTrue(groupNo > 2);
        assertEquals("trips", service.getData(groupNo).getGroupName());

        // Only the name is set. Modifying by number leaves the owner as stored, as the check below
        // shows.
        SinglePhotoClass change = new SinglePhotoClass();
        change.setGroupName("journeys");
        assertTrue(service.modify(groupNo, change));
        SinglePhotoClass read = service.getData(groupNo);
        assertEquals("journeys", read.getGroupName());
        assertEquals("2030", read.getOwner());

        assertTrue(service.delete(groupNo));
        // The group is already gone, so the second delete reports false.
        assertFalse(service.delete(groupNo));
        assertNull(service.getData(groupNo));
    }

    @Test
    public void testSelectByOwner()
    {
        // Keys are the group numbers as strings, and values are the group names.
        HashMap<String, String> groups = service.selectByOwner("2010");
        assertEquals(2, groups.size());
        assertEquals("car", groups.get("1"));
        assertEquals("house", groups.get("2"));
        // An owner with no groups gives an empty map, not null.
        assertTrue(service.selectByOwner("nobody").isEmpty());
    }

    @Test
    public void testQueries()
    {
        ConditionGroup cond = new ConditionGroup();
        cond.addWithAnd(new ConditionNormal(ServicePhotoClass.MappingList.owner.name(), "2010"));
        OrderGroup order = new OrderGroup();
        order.Add(ServicePhotoClass.MappingList.showOrder.name(), true);

        List<SinglePhotoClass> all = service.selectByCondition(cond, order);
        assertEquals(2, all.size());
        assertEquals(2, service.getTotalCount(cond));
        // Page 2 at one row a page returns the second of the two groups.
        assertEquals(1, service.<SinglePhotoClass>selectByConditionAndPage(2, 1, cond, order).size());
        assertTrue(service.<Object>getDataObject() instanceof SinglePhotoClass);
    }
}
