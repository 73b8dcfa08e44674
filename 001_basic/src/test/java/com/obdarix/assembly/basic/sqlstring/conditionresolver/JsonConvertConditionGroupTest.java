package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/**
 * Condition and order JSON as the list page's search area and table head write them, read back
 * into groups and turned into SQL.
 */
public class JsonConvertConditionGroupTest {

	@Test
	public void jsonBecomesConditionAndOrder() {
		String json = "[{\"setid\":\"\",\"mappingid\":\"name\",\"value\":\"al\",\"operator\":\" like \",\"connector\":\"and\",\"type\":\"0\"},"
				+ "{\"setid\":\"\",\"mappingid\":\"code\",\"value\":\"\",\"operator\":\"=\",\"connector\":\"and\",\"type\":\"0\"},"
				+ "{\"setid\":\"\",\"mappingid\":\"id\",\"value\":\"1\",\"operator\":\"=\",\"connector\":\"or\",\"type\":\"1\"},"
				+ "{\"setid\":\"\",\"mappingid\":\"id\",\"value\":\"3\",\"operator\":\"=\",\"connector\":\"or\",\"type\":\"1\"}]";
		ConditionGroup cond = new JsonConvertConditionGroup(json).getCondition();
		// the empty code is left out; the two range halves make one range
		Assert.assertEquals(2, cond.getCount());
		OrderGroup order = new JsonConvertOrderGroup("[{\"setid\":\"\",\"mappingid\":\"id\",\"order\":\"desc\"}]")
				.getOrderList();

		EntitySql sql = new QueryResolver().getWhereSql(cond, order);
		Assert.assertEquals(" where   name  like ? or ( id>=? and id<=? ) order by id desc", sql.getSql());
		Assert.assertEquals("[%al%, 1, 3]", Arrays.toString(sql.getParameter()));

		Assert.assertEquals(0, new JsonConvertConditionGroup("not json").getCondition().getCount());
	}
}
