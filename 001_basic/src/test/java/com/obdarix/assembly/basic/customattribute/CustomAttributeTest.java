/*
 * Runs against a live database. hasColumn lists the fixture table's columns with a show columns
 * query and compares the Field label without regard to case. The test is one ordered sequence, and
 * each step relies on the rows the step before left behind.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Custom tables and fields: the two registry tables installed afresh, the fixture table
 * test_custom registered, a field added (with its column), listed, changed and removed again.
 */
public class CustomAttributeTest {
	private static final String CUSTOM = DBConfig.getCOM_NAME() + "test_custom";

	private static boolean hasColumn(String column) {
		for (Map<String, String> row : ConnectionUtils.select("show columns from " + CUSTOM, new Object[0])) {
			if (column.equalsIgnoreCase(row.get("Field"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tablesAndFieldsWithTheirColumns() {
		// Dropping both registry tables first makes the install start from nothing, so the first
		// execute returns null and a repeat run returns a non-null result.
		ConnectionUtils.update("drop table if exists " + ConstAttribute.getTableNameByTable(), new Object[0]);
		ConnectionUtils.update("drop table if exists " + ConstAttribute.getTableNameByAttribute(), new Object[0]);
		InstallAttribute install = new InstallAttribute();
		Assert.assertNull(install.execute());
		Assert.assertNotNull(install.execute());

		ServiceTable tables = new ServiceTable();
		EntityTable table = new EntityTable(CUSTOM, "demo", 1, true);
		// Throughout, the services signal success by returning null, as these assertions expect.
		Assert.assertNull(tables.add(table));
		table.setTableName("demo2");
		Assert.assertNull(tables.modify(table));
		Assert.assertEquals("demo2", tables.selectByTableId(CUSTOM).getTableName());

		ServiceAttribute fields = new ServiceAttribute();
		EntityAttribute field = new EntityAttribute();
		field.setTableId(CUSTOM);
		field.setMappingId("nickname");
		field.setaName("nick");
		field.setAtype(1);
		field.setFieldTag(1);
		field.setaEnabled(true);
		Assert.assertNull(fields.add(field));
		// The expected column name is field followed by the field's id once add has run.
		Assert.assertTrue(hasColumn("field" + field.getId()));

		// listed through the paged-query contract, by mapping names
		ConditionGroup cond = new ConditionGroup();
		// The condition uses mapping names such as tableId, not column names.
		cond.addWithAnd(new ConditionNormal("tableId", CUSTOM));
		OrderGroup order = new OrderGroup();
		order.Add("id", true);
		List<EntityAttribute> list = fields.selectByConditionAndPage(1, 10, cond, order);
		Assert.assertEquals("nickname", list.get(0).getMappingId());
		Assert.assertTrue(list.get(0).isaEnabled());
		// getTotalCount takes the same condition and should count the one field.
		Assert.assertEquals(1, fields.getTotalCount(cond));

		field.setaName("alias");
		Assert.assertNull(fields.modify(field));
		Assert.assertNull(fields.getError());
		Assert.assertEquals("alias", fields.selectById(field.getId()).getaName());

		// a table with fields cannot be removed; removing its fields drops their columns
		Assert.assertNotNull(tables.deleteByTableId(CUSTOM));
		// After deleteByTable the column is gone and no field rows remain, so the table itself can
		// then be deleted.
		Assert.assertNull(fields.deleteByTable(CUSTOM));
		Assert.assertFalse(hasColumn("field" + field.getId()));
		Assert.assertEquals(0, fields.getTotalRows(CUSTOM));
		Assert.assertNull(tables.deleteByTableId(CUSTOM));
	}
}
