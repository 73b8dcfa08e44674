/*
 * Tests that turn condition and order groups into SQL and run it on the fixture table through
 * ConnectionUtils. The first test builds a nested group by hand, checks the bound parameters of a
 * paged where clause, and checks which fixture rows come back and in what order. The second test
 * maps names to columns in ServiceResolver and then inserts, updates, selects and deletes one row
 * with id 20, in that order. Each later step depends on the row the earlier steps left. Both tests
 * rely on the table already holding rows named alpha, beta and gamma.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Conditions to SQL: the single-table QueryResolver and ServiceResolver's mapped sets, both run on
 * the fixture table test_record.
 */
public class QueryResolverTest {
	/**
	 * The DBConfig prefix is read once, when the class loads, so every statement in both tests
	 * uses the same table name.
	 */
	private static final String TABLE = DBConfig.getCOM_NAME() + "test_record";

	/**
	 * Joins the "name" value of each row in list order, separated by spaces; trim removes the last
	 * space, and a row without that key adds "null".
	 */
	private static String names(List<Map<String, String>> rows) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> row : rows) {
			sb.append(row.get("name")).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void conditionsAndOrderBecomeWhereClause() {
		// code like '01' and (name = 'alpha' or name = 'beta') and 1 <= id <= 2, id descending
		ConditionGroup cond = new ConditionGroup();
		// With Like, the bound value becomes %01%, as the first parameter in the assertion below
		// shows, so code only needs to contain 01.
		cond.addForFirst(new ConditionNormal("code", "01", ConditionGroup.enumOperator.Like));
		ConditionGroup either = new ConditionGroup();
		// The inner group starts with addForFirst, and its two values are bound in the order they
		// were added: alpha, then beta.
		either.addForFirst(new ConditionNormal("name", "alpha"));
		either.addWithOr(new ConditionNormal("name", "beta"));
		cond.addWithAnd(either);
		// The range is given as 2 then 1, but the parameters come out as 1, 2, so the smaller
		// bound is bound first.
		cond.addWithAnd(new ConditionRange("id", "2", "1"));
		OrderGroup order = new OrderGroup();
		order.Add("id", false);

		// Page 1 with 10 rows per page adds the last two parameters, 0 and 10, after the condition
		// values.
		EntitySql where = new QueryResolver().getWhereSqlByPage(1, 10, cond, order, false);
		Assert.assertTrue(where.getSql().startsWith(" where "));
		Assert.assertEquals("[%01%, alpha, beta, 1, 2, 0, 10]", Arrays.toString(where.getParameter()));
		// Only alpha and beta meet every condition, so gamma is not returned; the order clause
		// puts beta first.
		Assert.assertEquals("beta alpha", names(ConnectionUtils.select("select * from " + TABLE + where.getSql(),
				where.getParameter())));

		// no condition: every row, the order kept
		where = new QueryResolver().getWhereSql(null, order);
		// A null condition group still gives the order clause, so all three fixture rows come back
		// in descending id order.
		Assert.assertEquals("gamma beta alpha", names(ConnectionUtils.select("select * from " + TABLE + where.getSql(),
				where.getParameter())));
	}

	@Test
	public void serviceResolverBuildsStatementsForMappedSets() {
		ServiceResolver resolver = new ServiceResolver();
		// Each mapping links a name in set "rec" to a column of the fixture table; conditions and
		// values below use the names, not the columns.
		resolver.addMappingTable(new EntityMapping("rec", "recId", TABLE, "id"));
		resolver.addMappingTable(new EntityMapping("rec", "recName", TABLE, "name"));
		resolver.addMappingTable(new EntityMapping("rec", "recCode", TABLE, "code"));
		String other = DBConfig.getCOM_NAME() + "test_custom";
		resolver.addMappingTable(new EntityMapping("custom", "customId", other, "id"));
		// setMainSet and setPrimaryKey must come before the statements are built, because the
		// select joins other sets on this key.
		resolver.setMainSet("rec", TABLE);
		resolver.setPrimaryKey("recId");

		HashMap<String, String> values = new HashMap<String, String>();
		values.put("recId", "20");
		values.put("recName", "epsilon");
		values.put("recCode", "0401");
		// The insert takes its columns from the map's mapping names; update returns 1 when exactly
		// one row was written.
		EntitySql sql = resolver.createInsertSql(values);
		Assert.assertEquals(1, ConnectionUtils.update(sql.getSql(), sql.getParameter()));

		ConditionGroup byId = new ConditionGroup();
		// addWithAnd on an empty group serves as the first condition; the same group selects the
		// row for the update and later for the delete.
		byId.addWithAnd(new ConditionNormal("recId", "20"));
		// The map is cleared first, so the update sets only recName and leaves the code 0401 that
		// the Like search below depends on.
		values.clear();
		values.put("recName", "zeta");
		sql = resolver.createUpdateSql(values, byId);
		Assert.assertEquals(1, ConnectionUtils.update(sql.getSql(), sql.getParameter()));

		// ordering by a field of another set joins its table on the primary key
		ConditionGroup cond = new ConditionGroup();
		// Like with "04" matches the code 0401 of the inserted row.
		cond.addWithAnd(new ConditionNormal("recCode", "04", ConditionGroup.enumOperator.Like));
		OrderGroup order = new OrderGroup();
		// The set-qualified name "custom.customId" refers to a field outside the main set, so the
		// select has to join that set's table.
		order.Add("custom.customId", true);
		sql = resolver.createSelectSqlByPage(1, 5, cond, order);
		// The SQL is passed as the failure message, so a failed assertion shows the full
		// statement.
		Assert.assertTrue(sql.getSql(), sql.getSql().contains(" left join " + other));
		List<Map<String, String>> rows = ConnectionUtils.select(sql.getSql(), sql.getParameter());
		// Only the row inserted above matches, and it now carries the updated name zeta.
		Assert.assertEquals("zeta", names(rows));

		// rows read into maps are keyed by the main set's mapping names, not by column names
		ServiceResolver main = new ServiceResolver();
		main.setMainSet("rec", TABLE);
		main.addMappingTable(new EntityMapping("rec", "recName", TABLE, "name"));
		// The second resolver maps only recName, and the result holds only that key, named by the
		// mapping, for the one row.
		Assert.assertEquals("[{recName=zeta}]", main.getObjectDataByField(new HashMap<String, String>(), rows).toString());

		// Deleting row 20 returns the table to its fixture rows; if an earlier assertion fails,
		// this step does not run and the row stays.
		sql = resolver.createDeleteSql(byId);
		Assert.assertEquals(1, ConnectionUtils.update(sql.getSql(), sql.getParameter()));
	}
}
