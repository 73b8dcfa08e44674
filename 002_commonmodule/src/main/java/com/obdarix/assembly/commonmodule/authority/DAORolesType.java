/*
 * Maintains the role-type table named by EntityRolesType.s_tableName through the inherited
 * DataHandle helpers. add gets a fresh key from getNewId, which reads the current maximum typeId
 * through ConnectionUtils.getSelectCount, and then checks isHasData before inserting. modify and
 * delete locate rows by typeId. select lists only rows whose isVisible column is "1", optionally
 * narrowed to one module.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：角色类型表的操作类
 */
public class DAORolesType extends DataHandle {
	/**
	 * 表名
	 */
	private String tablename = EntityRolesType.s_tableName;

	private QueryResolver objectResolver = new QueryResolver();

	/**
	 * 添加数据
	 * 
	 * @param cls
	 *            表实体类
	 */
	public Integer add(EntityRolesType cls) throws NullPointerException, DAOException {
		assertNotNull(cls, "实体对象不能为空！");

		// Any typeId the caller set is overwritten with the generated one.
		cls.setTypeId(getNewId());

		// 判断要添加的是否存在
		if (isHasData(cls.getTypeId())) {
			// Returns 0 without inserting when a row with the generated typeId already exists.
			return 0;
		}
		EntitySql objSql = cls.getInsertIntoSql();
		int iN = executeUpdate(objSql);
		return iN;
	}

	/**
	 * 修改数据
	 * 
	 * @param cls
	 *            表实体类
	 */
	public Integer modify(EntityRolesType cls) throws NullPointerException, DAOException {
		assertNotNull(cls, "实体对象不能为空！");

		// 修改的条件
		String sql = new StringBuilder(" where ").append(EntityRolesType.FieldList.typeId.getValue()).append("=? ")
				.toString();
		Object[] param = { cls.getTypeId() };
		EntitySql objSql = cls.getUpdateSql(sql, param);
		int iN = executeUpdate(objSql.getSql(), objSql.getParameter());
		return iN;
	}

	/**
	 * 删除数据
	 * 
	 * @param typeId
	 *            类型ID
	 */
	public Integer delete(int typeId) throws NullPointerException, DAOException {
		assertNotNull(typeId, "关键值不能为空");
		// Deletes at most the rows whose typeId equals the argument and returns the affected
		// count.
		String delSpaceSql = new StringBuilder("delete from ").append(this.tablename).append(" where ")
				.append(EntityRolesType.FieldList.typeId.getValue()).append(" = ? ").toString();
		Object[] param = { typeId };
		int iN = executeUpdate(delSpaceSql, param);
		return iN;
	}

	/**
	 * 根据ID查询数据
	 * 
	 * @param typeId
	 *            类型ID
	 */
	public EntityRolesType selectById(int typeId) {
		String key = EntityRolesType.FieldList.typeId.getValue();
		List<EntityRolesType> listSelect = null;
		StringBuffer sql = new StringBuffer();
		sql.append("select* from ");
		sql.append(this.tablename);
		sql.append(" ");
		sql.append(new StringBuilder(" where ").append(key).append("=?").toString());
		// Null from executeSelect gives null; otherwise the first row is returned.
		listSelect = this.executeSelect(sql.toString(), new Object[] { typeId }, EntityRolesType.class);
		if (listSelect == null) {
			return null;
		}
		return listSelect.get(0);
	}

	/**
	 * 查询数据
	 * 
	 * @param module
	 *            所属模块，为空时不按模块过滤
	 */
	public List<EntityRolesType> select(String module) {
		List<String> param = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		sql.append("select* from ");
		sql.append(this.tablename);

		sql.append(" where ");
		sql.append(EntityRolesType.FieldList.isVisible.getValue());
		sql.append(" = ?");
		// The visibility filter is always applied, so hidden types are never listed.
		param.add("1");

		// Module filter is added only for a non-empty module; param grows in step with the
		// placeholders.
		if (!isNullOrEmpty(module)) {
			sql.append(" and ");
			sql.append(EntityRolesType.FieldList.belongModule.getValue());
			sql.append(" = ?");
			param.add(module);
		}

		sql.append(new StringBuilder(" order by ").append(EntityRolesType.FieldList.typeId.getValue()).append(" asc ")
				.toString());

		return this.executeSelect(sql.toString(), param.toArray(), EntityRolesType.class);
	}

	/**
	 * 获取Id流水
	 * 
	 * @return Integer
	 */
	public Integer getNewId() {

		// The next ID is the current maximum plus one: with a maximum of 7 it returns 8, and a
		// result of 0 or less (an empty table) gives 1.
		String sql = new StringBuilder("select max( ").append(EntityRolesType.FieldList.typeId.getValue())
				.append(") from ").append(this.tablename).toString();
		Object[] param = new Object[0];
		int iN = ConnectionUtils.getSelectCount(sql, param);
		if (iN <= 0) {
			return 1;
		}
		return iN + 1;
	}

	/**
	 * 判断是否有数据
	 * 
	 * @param typeId
	 *            类型ID
	 * @return Boolean
	 */
	public Boolean isHasData(int typeId) {
		// Counts rows with the given typeId; true for any count above zero.
		String sql = new StringBuilder("select count(*) from ").append(this.tablename).append(" where typeId= ? ")
				.toString();
		Object[] param = { typeId };
		int count = this.getCountBySql(sql, param);
		if (count > 0) {
			return true;
		}
		return false;
	}
}
