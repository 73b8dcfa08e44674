/*
 * Runs ServiceSystemUser end to end under JUnit 4, through the service's own DAO with no mocks.
 * setUp builds a fresh SingleSystemUser before each test. A test sets its own login name, calls
 * add, which writes the new id back into that object, then acts on data.getUserId() and deletes
 * the row at the end. The id 999999 stands for an id expected to have no row.
 */
package com.obdarix.assembly.commonmodule.systemuser;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;

import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ServiceSystemUserTest {
    private ServiceSystemUser service;
    private SingleSystemUser data;

    // 初始化service
    @Before
    public void setUp() {

        // Each test gets a new service, and with it a new DAO instance.
        service = new ServiceSystemUser();

        // 初始化数据
        data = new SingleSystemUser();
        // No login name is set here. Each test uses its own, from z0001 to z0017, because add
        // throws on a name that already exists.
        data.setLastLoginTime("20150201");
        data.setRoleId("02");
        data.setAccountStatus(1);
        // add stores the password salted and hashed and refuses an empty one.
        data.setUPassWord("123456");
    }

    // 正常新增
    public void testAdd() {
        data.setLoginName("z0001");
        // add must return true and leave the new id in data for the cleanup delete below.
        Assert.assertTrue(service.add(data));
        // 删除
        service.delete(data.getUserId());
    }

    // 正常修改
    @Test
    public void testModify() {
        // ①新增一条数据
        data.setLoginName("z0002");
        service.add(data);

        // ②修改
        data.setLastLoginTime("20120505");
        // The object is reused, and modify sets its id to the one add assigned, so this updates
        // the row just inserted.
        Assert.assertTrue(service.modify(data.getUserId(), data));

        // 删除
        service.delete(data.getUserId());
    }

    // 不存在的ID的修改
    @Test
    public void testModifyFail() {
        // 修改
        data.setLastLoginTime("20120505");
        // Nothing is added first, so no row should change and modify should return false.
        Assert.assertFalse(service.modify(999999, data));
    }

    // 删除
    @Test
    public void testDelete() {
        // ①新增一条数据
        data.setLoginName("z0004");
        service.add(data);

        // ②删除
        Assert.assertTrue(service.delete(data.getUserId()));

        service.delete(data.getUserId());
    }

    // 删除
    @Test
    public void testDeleteFalse() {
        // ①新增一条数据
        data.setLoginName("z0005");
        service.add(data);

        // ②删除
        Assert.assertFalse(service.delete(999999));

        service.delete(data.getUserId());
    }

    // 批量删除
    public void testBatchDelete() {
        // ①新增3条数据
        data.setLoginName("z0006");
        service.add(data);
        // Captures the id after each add, because the next add overwrites data's userId.
        int id1 = data.getUserId();

        data.setLoginName("z0007");
        service.add(data);
        int id2 = data.getUserId();

        data.setLoginName("z0008");
        service.add(data);
        int id3 = data.getUserId();

        // 批量删除
        int[] id = { id1, id2, id3 };
        // True only if the DAO reports three rows removed, one per id.
        Assert.assertTrue(service.batchDelete(id));

        service.delete(data.getUserId());
    }

    // 批量删除,包含错误数据
    @Test
    public void testBatchDeleteFalse() {
        // ①新增2条数据
        data.setLoginName("z0009");
        service.add(data);
        int id1 = data.getUserId();
        data.setLoginName("z0010");
        service.add(data);
        int id2 = data.getUserId();

        // 批量删除
        int[] id = { id1, id2, 999999 };
        // Two real ids and one absent id give a count of 2 against an array length of 3, so
        // batchDelete returns false.
        Assert.assertFalse(service.batchDelete(id));

        service.delete(data.getUserId());
    }

    // 根据ID正常查询
    @Test
    public void testSelectById() {
        // ①新增一条数据
        data.setLoginName("z0011");
        service.add(data);

        // ②通过Id查询
        Assert.assertNotNull(service.selectById(data.getUserId()));
        // 删除
        service.delete(data.getUserId());
    }

    // 根据ID查询,不存在的ID(非法ID)
    @Test
    public void testSelectByIdFalse() {
        // ②通过Id查询
        Assert.assertNull(service.selectById(999999));
    }

    // 通过条件查询
    @Test
    public void testSelectByCondition() {
        // ①新增一条数据
        data.setLoginName("z0012");
        service.add(data);

        // 构造查询条件
        ConditionGroup clsQuery = new ConditionGroup();
        // userId is a MappingList constant, and the id is passed as a string; exactly one row
        // should match.
        clsQuery.addWithAnd(new ConditionNormal("userId", String.valueOf(data.getUserId())));

        // 不排序
        List<SingleSystemUser> listData = service.selectByCondition(clsQuery, null);

        Assert.assertTrue(listData.size() == 1);
        // 删除
        service.delete(data.getUserId());
    }

    // 通过条件查询:不存在的查询条件(非法查询条件)
    @Test
    public void testSelectByConditionFalse() {
        // ①新增一条数据
        data.setLoginName("z0013");
        service.add(data);

        // 构造查询条件
        ConditionGroup clsQuery = new ConditionGroup();
        clsQuery.addWithAnd(new ConditionNormal("userId", "999999"));

        // 不排序
        List<SingleSystemUser> listData = service.selectByCondition(clsQuery, null);

        // Expects null rather than an empty list. The service returns null only when the DAO does,
        // since an empty DAO list comes back as an empty list.
        Assert.assertNull(listData);
        // 删除
        service.delete(data.getUserId());
    }

    // 通过条件查询记录条数,无查询条件
    @Test
    public void testGetTotalCount() {
        // ①新增一条数据
        data.setLoginName("z0014");
        service.add(data);

        // 无查询条件
        int total = service.getTotalCount(null);
        // A null condition counts rows without a filter, and the row added above makes at least
        // one.
        Assert.assertTrue(total > 0);

        service.delete(data.getUserId());
    }

    // 通过条件查询记录条数,错误的查询条件
    @Test
    public void testGetTotalCountFalse() {
        // ①新增一条数据
        data.setLoginName("z0015");
        service.add(data);

        // ②通过错误的查询条件
        // 构造查询条件
        ConditionGroup clsQuery = new ConditionGroup();
        clsQuery.addWithAnd(new ConditionNormal("userId", "999999"));

        int total = service.getTotalCount(clsQuery);
        // An id with no row should count 0.
        Assert.assertTrue(total == 0);

        // 删除
        service.delete(data.getUserId());
    }

    // 分页查询,有条件,无排序
    @Test
    public void testSelectByConditionAndPage() {
        // ①新增一条数据
        data.setLoginName("z0016");
        service.add(data);

        // 构造查询条件
        ConditionGroup clsQuery = new ConditionGroup();
        clsQuery.addWithAnd(new ConditionNormal("userId", String.valueOf(data.getUserId())));

        // Page 1 with a page size of 1 should hold the one matching row.
        List<SingleSystemUser> listData = service.selectByConditionAndPage(1, 1, clsQuery, null);
        Assert.assertTrue(listData.size() == 1);

        // 删除
        service.delete(data.getUserId());
    }

    // 分页查询,有条件,无排序,错误条件
    @Test
    public void testSelectByConditionAndPageFalse() {
        // ①新增一条数据
        data.setLoginName("z0017");
        service.add(data);

        // 构造查询条件
        ConditionGroup clsQuery = new ConditionGroup();
        clsQuery.addWithAnd(new ConditionNormal("userId", "999999"));

        List<SingleSystemUser> listData = service.selectByConditionAndPage(1, 1, clsQuery, null);
        // As in the unpaged case, no match should come back as null.
        Assert.assertNull(listData);

        // 删除
        service.delete(data.getUserId());
    }

}
