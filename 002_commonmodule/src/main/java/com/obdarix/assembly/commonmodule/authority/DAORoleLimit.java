/*
 * Stores and queries which permission numbers each role holds, as rows in the table named by
 * EntityRoleLimit.s_tableName. Each method builds SQL from the column names in
 * EntityRoleLimit.FieldList and runs it through the inherited DataHandle helpers executeUpdate,
 * executeSelect, deleteByField and isExistBySql. Most public methods validate their string
 * arguments with assertStringValid before any SQL is built. Several deletes and one query use SQL
 * LIKE prefix patterns: "%" extends an ID by any number of characters and each "_" by exactly one,
 * so IDs act as nested codes. Multi-role queries expand the role set into an IN list with one
 * placeholder per role.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * [描述]:角色权限关系表的操作类
 */
public class DAORoleLimit extends DataHandle {
	/**
	 * Table name read once from EntityRoleLimit and used in all hand-built SQL below.
	 */
	private String tablename = EntityRoleLimit.s_tableName;

	/**
	 * 添加某一角色的权限
	 * 
	 * @param roleId
	 *            角色的Id号
	 * @param limitNo
	 *            权限编号
	 * @return 添加成功指示，true 成功，false 失败；
	 * @throws NullPointerException
	 *             权限编号不能为空
	 * @throws IllegalArgumentException
	 *             "权限编号不能为空!"
	 * @throws DAOException
	 */
	public boolean add(String roleId, String limitNo) throws NullPointerException, IllegalArgumentException,
			DAOException {
		// Rejects an invalid limitNo with the documented exceptions before any insert is built.
		assertStringValid(limitNo, "权限编号不能为空!");

		// The entity produces its own INSERT statement; true is returned only when at least one
		// row was affected.
		EntityRoleLimit enRL = new EntityRoleLimit(roleId, limitNo);
		EntitySql objSql = enRL.getInsertIntoSql();
		int irtn = executeUpdate(objSql);
		return irtn > 0;
	}

	/**
	 * 批量添加
	 * 
	 * @param roleId
	 *            角色Id号
	 * @param limitNos
	 *            权限编号集合；
	 * @return int： 插入条目个数。
	 * @throws NullPointerException
	 *             权限编号集合为空
	 * @throws DAOException
	 */
	public int batchAdd(String roleId, Set<String> limitNos) throws NullPointerException, DAOException {

		// A null set is rejected; an empty set runs no SQL and returns 0.
		assertNotNull(limitNos);
		int iCount = 0;
		for (String key : limitNos) {
			// The counter rises once per key before its insert runs, so the result equals
			// limitNos.size() and does not use executeUpdate's row count.
			iCount++;
			EntityRoleLimit enRL = new EntityRoleLimit(roleId, key);
			EntitySql objSql = enRL.getInsertIntoSql();
			executeUpdate(objSql);
		}
		return iCount;
	}

	/**
	 * 根据权限编号删除对应的权限关系。
	 * 
	 * @param limitNo
	 *            权限编号
	 * @return true, 删除成功；false，删除失败。
	 * @throws NullPointerException
	 *             权限编号不能为空
	 * @throws IllegalArgumentException
	 *             权限编号不能为空！
	 * @throws DAOException
	 */
	public boolean deleteByLimitId(String limitNo) throws NullPointerException, IllegalArgumentException, DAOException {
		// 删除整个层级的权限，所以需要输入权限

		assertStringValid(limitNo, "权限编号不能为空!");

		// Matches on limitId only, so rows of every role are affected.
		String delByNoSql = new StringBuilder("delete from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append(" like ?").toString();

		// The trailing "%" makes this a prefix match: "01" deletes "01", "0101" and "010203", the
		// limit and all limits nested under it.
		Object[] param = { (limitNo + "%") };

		int num = this.executeUpdate(delByNoSql, param);
		if (num < 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 根据角色ID删除对应的权限集合。
	 * 
	 * @param roleId
	 *            角色ID；
	 * @return true 操作成功，false 没操作数据库。
	 * @throws DAOException
	 */
	public boolean deleteByRoleId(String roleId) throws DAOException, NullPointerException, IllegalArgumentException {

		assertStringValid(roleId, "角色ID不能为空！");
		// Removes every row whose roleId equals the given one, whatever its limit.
		return this.deleteByField(this.tablename, EntityRoleLimit.FieldList.roleId.getValue(), roleId);
	}

	/**
	 * 根据权限编号和角色ID，删除对应角色对应编号的权限。
	 * 
	 * @return true 操作成功，false 操作失败。
	 * @throws DAOException
	 */
	public boolean deleteBylimitNoAndRoleId(String limitNo, String roleId) throws NullPointerException,
			IllegalArgumentException, DAOException {

		assertStringValid(limitNo, "权限编号不能为空!");
		assertStringValid(roleId, "角色ID不能为空！");

		// Both columns use equality, so at most the single role and limit pair is removed.
		String delSql = new StringBuilder("delete from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append("=? and ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append("=?").toString();
		Object[] param = { limitNo, roleId };
		int num = executeUpdate(delSql, param);
		// 如果删除的记录数小于一，则删除失败

		return num >= 1;
	}

	/**
	 * 根据权限编号和角色ID,删除对应的权限及其所有的子权限
	 * 
	 * @param limitNo
	 *            权限编号
	 * @param roleId
	 *            角色ID
	 * @return true 操作成功，false 没操作数据库。
	 */

	public boolean deleteAllBylimitNoAndRoleId(String limitNo, String roleId) {

		// limitId must match exactly while roleId is matched by pattern, so only descendant roles
		// lose this one limit.
		String delSql = new StringBuilder("delete from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append("=? and ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append(" like ?").toString();

		// "__%" needs at least two more characters after roleId: "01" matches "0102" and "010203"
		// but not "01" or "010".
		Object[] param = { limitNo, roleId + "__%" };

		int num = this.executeUpdate(delSql, param);

		return num >= 1;
	}

	/**
	 * 根据角色ID删除对应的所有子角色权限
	 * 
	 * @param roleId
	 *            角色ID
	 * @return true 操作成功，false 没操作数据库。
	 */

	public boolean deleteDescendantByRoleId(String roleId) {

		// Deletes every limit of the matched roles, not one limit.
		String delSql = new StringBuilder("delete from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append(" like ?").toString();

		// Same pattern as deleteAllBylimitNoAndRoleId: "01" hits "0102" and deeper roles, but not
		// role "01" itself.
		Object[] param = { roleId + "__%" };

		int num = this.executeUpdate(delSql, param);

		return num >= 1;
	}

	/**
	 * 根据角色ID 删除该角色及所有的子角色的权限
	 * 
	 * @param roleId
	 *            角色ID
	 * @return true 操作成功，false 没操作数据库。
	 */
	public boolean deleteContainDescendantByRoleId(String roleId) {

		String delSql = new StringBuilder("delete from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append(" like ?").toString();
		// Plain "%" also matches roleId itself, so "01" removes rows for "01", "0102" and so on.
		Object[] param = { roleId + "%" };

		int num = this.executeUpdate(delSql, param);

		return num >= 1;
	}

	/**
	 * 根据原权限编号更改权限编号
	 * 
	 * @param oldLimitNo
	 *            原权限编号
	 * @param newLimitNo
	 *            新权限编号
	 * @return true 操作成功，false 没操作数据库
	 * @throws NullPointerException
	 *             原权限编号不能为空, 新权限编号不能为空！
	 * @throws IllegalArgumentException
	 *             原权限编号不能为空!,新权限编号不能为空!
	 * @throws DAOException
	 */
	public boolean modifyLimitNo(String oldLimitNo, String newLimitNo) throws NullPointerException,
			IllegalArgumentException, DAOException {

		assertStringValid(oldLimitNo, "原权限编号不能为空!");
		assertStringValid(newLimitNo, "新权限编号不能为空!");

		// Renames the limit in every row that has it, across all roles.
		String updSql = new StringBuilder("update ").append(this.tablename).append("  set ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append(" = ?").append(" where ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append(" = ?").toString();

		// New value fills the SET placeholder and old value the WHERE placeholder, matching their
		// order in the SQL.
		Object[] param = { newLimitNo, oldLimitNo };
		int num = this.executeUpdate(updSql, param);
		if (num < 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 根据角色ID查询对应权限集合
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 权限集合，key-权限编号唯一标识一个权限信息
	 * @throws DAOException,
	 *             NullPointerException, IllegalArgumentException
	 */
	public Set<String> selectByRoleId(String roleId) throws DAOException, NullPointerException,
			IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");

		// Rows are ordered by limitId, but the returned HashSet does not keep that order.
		String selColSql = new StringBuilder("select * from  ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append("=?").append(" order by ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).toString();

		Object[] param = { roleId };
		Set<String> map = new HashSet<String>();
		// A null result from executeSelect is passed on as null; an empty list yields an empty
		// set.
		List<EntityRoleLimit> listMap = this.executeSelect(selColSql, param, EntityRoleLimit.class);
		if (listMap == null) {
			return null;
		}
		for (EntityRoleLimit en : listMap) {
			map.add(en.getLimitId());
		}
		return map;
	}

	/**
	 * 批量查询多个角色ID对应的权限集合
	 * 
	 * @param roleIds
	 *            角色ID列表
	 * @return 权限集合列表
	 * @throws DAOException
	 *             NullPointerException, IllegalArgumentException
	 */
	public Set<String> selectByRoleIdList(Set<String> roleIds) throws DAOException, NullPointerException,
			IllegalArgumentException {
		// Null and empty sets are stopped here, so the substring(1) below always has at least one
		// ",?" to trim.
		assertNotNull(roleIds, "角色ID不能为空！");
		int roleCount = roleIds.size();
		if (roleCount <= 0) {
			throw new IllegalArgumentException("角色ID列表个数为0！");
		}
		Object[] param = new Object[roleCount];
		StringBuffer sbuf = new StringBuffer();
		int i = 0;
		// Each ID is checked and placed in param in iteration order, so placeholders and values
		// line up: three roles give ",?,?,?", trimmed to "?,?,?".
		for (String rd : roleIds) {
			assertStringValid(rd, "角色ID不能为空！");
			sbuf.append(",?");
			param[i++] = rd;
		}

		String selColSql = new StringBuilder("select * from  ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append(" in (")
				.append(sbuf.toString().substring(1)).append(") order by ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).toString();
		Set<String> limitIdSet = new HashSet<String>();
		List<EntityRoleLimit> listMap = this.executeSelect(selColSql, param, EntityRoleLimit.class);
		if (listMap == null) {
			return null;
		}
		// A limit granted to several of the roles ends up once in the set.
		for (EntityRoleLimit en : listMap) {
			if (!limitIdSet.contains(en.getLimitId())) {
				limitIdSet.add(en.getLimitId());
			}
		}
		return limitIdSet;
	}

	/**
	 * 批量查询多个角色ID对应的权限集合，并且按照权限编号排序，并且记录第一次出现的角色ID来源
	 * 
	 * @param roleIds
	 *            角色ID列表
	 * @return 权限集合列表
	 * @throws DAOException
	 *             NullPointerException, IllegalArgumentException
	 */
	public TreeMap<String, String> selectByRoleIdListEx(Set<String> roleIds) throws DAOException, NullPointerException,
			IllegalArgumentException {
		assertNotNull(roleIds, "角色ID不能为空！");
		int roleCount = roleIds.size();
		if (roleCount <= 0) {
			throw new IllegalArgumentException("角色ID列表个数为0！");
		}
		Object[] param = new Object[roleCount];
		StringBuffer sbuf = new StringBuffer();
		int i = 0;
		for (String rd : roleIds) {
			assertStringValid(rd, "角色ID不能为空！");
			sbuf.append(",?");
			param[i++] = rd;
		}

		String selColSql = new StringBuilder("select * from  ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append(" in (")
				.append(sbuf.toString().substring(1)).append(") order by ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).toString();
		TreeMap<String, String> limitIdSet = new TreeMap<String, String>();
		List<EntityRoleLimit> listMap = this.executeSelect(selColSql, param, EntityRoleLimit.class);
		if (listMap == null) {
			return null;
		}
		// Rows arrive sorted by limitId, and only the first row for each limitId is kept. When
		// several roles hold the same limit, the SQL sets no order among them, so which roleId is
		// recorded depends on the row order the database returns. The TreeMap keeps its keys in
		// String order.
		for (EntityRoleLimit en : listMap) {
			if (!limitIdSet.containsKey(en.getLimitId())) {
				limitIdSet.put(en.getLimitId(), en.getRoleId());
			}
		}
		return limitIdSet;
	}

	/**
	 * 根据角色ID集合， 获取系统权限列表。
	 * 
	 * @param roleIds
	 * @return 权限列表
	 * @throws DAOException
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 */
	public List<EntityLimit> selectByRoleIdListToEntity(Set<String> roleIds) throws DAOException, NullPointerException,
			IllegalArgumentException {

		assertNotNull(roleIds, "角色ID不能为空！");
		int roleCount = roleIds.size();
		if (roleCount <= 0) {
			throw new IllegalArgumentException("角色ID列表个数为0！");
		}

		Object[] param = new Object[roleCount];

		StringBuffer sbuf = new StringBuffer();
		int i = 0;
		for (String rd : roleIds) {
			assertStringValid(rd, "角色ID不能为空！");
			sbuf.append(",?");

			param[i++] = rd;
		}

		// Joins each role-limit row to its system_limit row on limitId and keeps only system_limit
		// columns. DISTINCT collapses a limit held by several roles into one row. Results are
		// ordered by showOrder, then limitId. Because this is a left join, a role-limit row with
		// no matching system_limit row gives a row of nulls.
		String selColSql = new StringBuilder("select DISTINCT ").append(EntityLimit.s_tableName).append(".* from  ")
				.append(this.tablename).append(" left join ").append(EntityLimit.s_tableName).append(" on ")
				.append(EntityRoleLimit.FieldList.limitId.getContainTable()).append(" = ")
				.append(EntityLimit.FieldList.limitId.getContainTable()).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getContainTable()).append(" in (")
				.append(sbuf.toString().substring(1)).append(") order by ")
				.append(EntityLimit.FieldList.showOrder.getContainTable()).append(",")
				.append(EntityLimit.FieldList.limitId.getContainTable()).toString();

		List<EntityLimit> listMap = this.executeSelect(selColSql, param, EntityLimit.class);

		// Null from executeSelect is returned as null; otherwise the list is returned as is.
		if (listMap == null) {
			return null;
		}

		return listMap;
	}

	/**
	 * 根据父权限编号/权限编号， 获取系统权限子层列表。
	 * 
	 * @param roleIds
	 *            角色ID集合
	 * @param limitId
	 *            父权限编号， null或 "" 将获取第一层级权限
	 * @return 权限列表
	 * @throws DAOException
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 */
	public List<EntityLimit> selectChildLimitToEntity(Set<String> roleIds, String limitId) throws DAOException,
			NullPointerException, IllegalArgumentException {

		assertNotNull(roleIds, "角色ID不能为空！");

		// Null or empty limitId becomes "", so the pattern below is "__" and matches any
		// two-character limit ID, which is the top level.
		if (isNullOrEmpty(limitId)) {
			limitId = "";
		}

		int roleCount = roleIds.size();
		if (roleCount <= 0) {
			throw new IllegalArgumentException("角色ID列表个数为0！");
		}

		// One slot per role plus one final slot for the LIKE value.
		Object[] param = new Object[roleCount + 1];

		StringBuffer sbuf = new StringBuffer();
		int i = 0;
		for (String rd : roleIds) {
			assertStringValid(rd, "角色ID不能为空！");
			sbuf.append(",?");

			param[i++] = rd;
		}

		String selColSql = new StringBuilder("select DISTINCT ").append(EntityLimit.s_tableName).append(".* from  ")
				.append(this.tablename).append(" left join ").append(EntityLimit.s_tableName).append(" on ")
				.append(EntityRoleLimit.FieldList.limitId.getContainTable()).append(" = ")
				.append(EntityLimit.FieldList.limitId.getContainTable()).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getContainTable()).append(" in (")
				.append(sbuf.toString().substring(1)).append(") and ")
				.append(EntityRoleLimit.FieldList.limitId.getContainTable()).append(" like ? order by ")
				.append(EntityLimit.FieldList.showOrder.getContainTable()).append(",")
				.append(EntityLimit.FieldList.limitId.getContainTable()).toString();

		// Exactly two extra characters select direct children only: "01" gives "01__", matching
		// "0101" but not "01" or "010101".
		param[roleCount] = limitId + "__";

		List<EntityLimit> listMap = this.executeSelect(selColSql, param, EntityLimit.class);

		if (listMap == null) {
			return null;
		}

		return listMap;
	}

	/**
	 * 判断对应角色的权限是否存在。
	 * 
	 * @param roleId
	 *            角色ID
	 * @return true 存在，false 不存在。
	 * @throws DAOException
	 */
	public boolean isExistRole(String roleId) throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");

		// count(*) query whose result the inherited isExistBySql turns into the boolean.
		String existByIdSql = new StringBuilder("select count(*) from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append("=?").toString();

		Object[] param = { roleId };
		return this.isExistBySql(existByIdSql, param);
	}

	/**
	 * 判断对应权限是否存在。
	 * 
	 * @param limitNo
	 *            权限编号
	 * @return true 成功，false 失败
	 * @throws NullPointerException
	 *             权限编号不能为空
	 * @throws IllegalArgumentException
	 *             权限编号不能为空！
	 * @throws DAOException
	 */
	public boolean isExistLimit(String limitNo) throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(limitNo, "权限编号不能为空!");

		String existByIdSql = new StringBuilder("select count(*) from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append("=?").toString();
		Object[] param = { limitNo };
		return isExistBySql(existByIdSql, param);
	}

	/**
	 * 判断该角色的权限是否存在
	 * 
	 * @return true 存在，false 不存在。
	 * @throws NullPointerException
	 *             权限编号不能为空,角色ID不能为空！
	 * @throws IllegalArgumentException
	 *             权限编号不能为空！，角色ID不能为空！
	 * @throws DAOException
	 */
	public boolean isExistLimitByRole(String limitNo, String roleId) throws NullPointerException,
			IllegalArgumentException, DAOException {
		assertStringValid(limitNo, "权限编号不能为空!");
		assertStringValid(roleId, "角色ID不能为空！");
		String existByNoSql = new StringBuilder("select count(*) from ").append(this.tablename).append(" where ")
				.append(EntityRoleLimit.FieldList.limitId.getValue()).append("=?").append(" and ")
				.append(EntityRoleLimit.FieldList.roleId.getValue()).append(" = ?").toString();

		Object[] param = { limitNo, roleId };
		return isExistBySql(existByNoSql, param);
	}
}
