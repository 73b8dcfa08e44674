package com.obdarix.assembly.basic.baseclasses;

import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Data access base on the fixture table test_record: an entity written with its own insert and
 * update SQL, read back as entities and as maps, then deleted.
 */
public class DataHandleTest {
	public static class EntityRecord extends EntityBase {
		private Integer id;
		private String code;
		private String name;
		private Boolean enabled;

		@Override
		protected String getTableName() {
			return DBConfig.getCOM_NAME() + "test_record";
		}
	}

	@Test
	public void entityWrittenReadAndDeleted() {
		DataResolve dao = new DataResolve();
		dao.objectResolver = new QueryResolver();
		String table = new EntityRecord().getTableName();

		EntityRecord rec = new EntityRecord();
		rec.id = 10;
		rec.code = "0301";
		rec.name = "delta";
		rec.enabled = true;
		Assert.assertEquals(1, dao.executeUpdate(rec.getInsertIntoSql()));
		EntityRecord change = new EntityRecord();
		change.name = "delta2";
		Assert.assertEquals(1, dao.executeUpdate(change.getUpdateSql("id=?", new Object[] { 10 })));

		// column labels come back in lower case and are matched to the fields ignoring case
		List<EntityRecord> rows = dao.executeSelect("select * from " + table + " where id=?", new Object[] { 10 },
				EntityRecord.class);
		Assert.assertEquals("delta2", rows.get(0).name);
		Assert.assertEquals("0301", rows.get(0).code);
		Assert.assertTrue(rows.get(0).enabled);

		// through the condition resolver: enabled rows, newest first, first page of two
		ConditionGroup cond = new ConditionGroup();
		cond.addWithAnd(new ConditionNormal("enabled", "1"));
		OrderGroup order = new OrderGroup();
		order.Add("id", false);
		List<EntityRecord> page = dao.selectByConditionAndPage(1, 2, new EntityRecord(), cond, order);
		Assert.assertEquals(2, page.size());
		Assert.assertEquals(Integer.valueOf(10), page.get(0).id);
		Assert.assertEquals("gamma", page.get(1).name);

		List<EntityRecord> mapped = dao.mapToEntityByList(
				dao.executeSelect("select ID, Name from " + table + " where id=?", new Object[] { 2 }), EntityRecord.class);
		Assert.assertEquals("beta", mapped.get(0).name);

		Assert.assertTrue(dao.deleteByField(table, "id", "10"));
		Assert.assertFalse(dao.isExistByField(table, "id", "10"));
	}
}
