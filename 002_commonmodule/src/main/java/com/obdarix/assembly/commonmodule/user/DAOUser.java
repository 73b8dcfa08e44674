/*
 * Reads and writes rows of the system user table by building SQL strings with ? placeholders and
 * running them through the inherited DataHandle helpers executeSelect, executeUpdate and
 * getCountBySql. Passwords are stored as an MD5 of a fixed prefix, the user ID and the plain
 * password. Every method that writes a new password or checks one (add, modify,
 * modifyPasswordById, isExistPassword) therefore hashes through passwdEncryption with that row's
 * user ID. Condition-based queries hand ConditionGroup and OrderGroup objects to the shared
 * QueryResolver and append the clause it returns after a fixed select prefix; the user–department
 * variants left-join the department table on user ID. Insert, update and delete methods report
 * success only when exactly one row changed.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;
import com.obdarix.assembly.commonmodule.user.department.EntityDepartment;
import com.obdarix.assembly.utils.encrypt.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息的处理类
 *
 */
class DAOUser extends DataHandle {

	/**
	 * One resolver instance serves every condition-based query of this DAO; each call passes its
	 * own conditions and order, and the third argument is false in every call here.
	 */
	private QueryResolver objectResolver = new QueryResolver();// 用于获取用户对象的查询语句的处理类

	public DAOUser() {
	}

	/**
	 * 根据登陆名和用户ID编号获取用户信息 "登录名"和"用户ID编号" 至少有一个不能为空
	 * 
	 * @param loginName
	 *            登陆名
	 * @param userId
	 *            用户ID编号
	 * @return 返回用户实例对象
	 * @throws DAOException
	 * @throws NullPointerException
	 */
	public EntityUser selectByLoginNameAndId(String loginName, String userId)
			throws DAOException, NullPointerException {
		// A null or empty user ID is treated as absent: it becomes "" so one check covers both
		// cases, then turns back into null below so that no userId condition is added. For
		// example, (null, "") throws, while ("admin", "") queries by login name only; an empty
		// login name is not treated as absent and still adds loginName = ''.
		if (userId == null) {
			userId = "";
		}

		if (loginName == null && "".equals(userId)) {
			throw new IllegalArgumentException(" “登录名和用户ID编号”至少有一个有值");
		}

		if ("".equals(userId)) {
			userId = null;
		}

		// Starting the where clause with 1=1 lets each optional condition be appended as " and
		// ...=?" whatever subset is present; the parameter list is filled in the same order as the
		// placeholders.
		StringBuffer sb = new StringBuffer();
		sb.append("select * from ");
		sb.append(EntityUser.s_tableName + " where 1=1 ");

		List<Object> list = new ArrayList<>();
		if (loginName != null) {
			sb.append(" and " + EntityUser.FieldList.loginName.getValue() + "=? ");
			list.add(loginName);
		}

		if (userId != null) {
			sb.append(" and " + EntityUser.FieldList.userId.getValue() + "=? ");
			list.add(userId);
		}

		List<EntityUser> listSelect = executeSelect(sb.toString(), list.toArray(), EntityUser.class);

		// When both values are given, a row must match both. If several rows match, only the first
		// one returned is used, and no match gives null rather than an exception.
		if (listSelect == null || listSelect.isEmpty()) {
			return null;
		} else {
			return listSelect.get(0);
		}
	}

	/**
	 * 根据用户ID编号修改用户密码
	 * 
	 * @param userId
	 *            用户ID编号
	 * @param newPass
	 *            新密码
	 * @return true表示修改成功，false表示修改失败
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean modifyPasswordById(String userId, String newPass) 
			throws DAOException, IllegalArgumentException {
		// The new password is hashed with this user ID, so the stored value only verifies later if
		// the ID passed here is the row's own ID.
		assertNotNull(userId, "用户ID编号不能为空！");
		if (newPass == null || "".equals(newPass)) {
			throw new IllegalArgumentException("新密码无效");
		}
		
		String modifyPassSql = "UPDATE " + EntityUser.s_tableName + "  set  "
				+ EntityUser.FieldList.password.getValue() + "=? where "
				+ EntityUser.FieldList.userId.getValue() + "=? ";
		Object[] param = { passwdEncryption(userId, newPass), userId };
		
		int iN = super.executeUpdate(modifyPassSql, param);
		// An unknown ID updates 0 rows and gives false.
		if (iN == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查当前密码是否正确：如果用户输入的旧密码同帐号中的密码一致，返回true否则返回false
	 * 
	 * @param userId
	 *            用户ID编号
	 * @param password
	 *            需要检查的密码
	 * @return 返回密码是否一致
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean isExistPassword(String userId, String password) 
			throws DAOException, IllegalArgumentException {
		assertNotNull(userId, "用户编号不能为空！");
		assertNotNull(password, "用户手动输入的密码无效！");

		StringBuffer sb = new StringBuffer();
		sb.append("select " + EntityUser.FieldList.password.getValue() + " from ");
		sb.append(EntityUser.s_tableName);
		sb.append(" where " + EntityUser.FieldList.userId.getValue() + "=? ");

		Object[] param = { userId };

		// The stored column already holds a hash, so below the plain input is hashed with the same
		// ID-based rule and the two strings are compared exactly.
		String sTr = ConnectionUtils.getSelect(sb.toString(), param);
		assertNotNull(sTr, "根据用户ID编号没有查询到密码！");
		// 将字符串密码进行加密处理
		String pwd = passwdEncryption(userId, password);
		if (pwd.equals(sTr)) {
			return true;// 返回密码内容一致
		} else {
			return false;
		}
	}

	/**
	 * 添加用户
	 * 
	 * @param clsEnt
	 *            用户的实例对象
	 * @return 返回用户ID编号
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public String add(EntityUser clsEnt) throws DAOException, IllegalArgumentException {
		if (clsEnt == null) {
			throw new IllegalArgumentException("用户对象没有实例化");
		}
		if (clsEnt.getUnitNo() == null || "".equals(clsEnt.getUnitNo())) {
			throw new IllegalArgumentException("用户所属单位编号不能为空");
		}

		// The ID must be generated and set before hashing, because the hash input includes the
		// user ID; a null or empty password then throws from passwdEncryption after the ID has
		// already been generated.
		String newId = getNewsId(clsEnt.getUnitNo());
		clsEnt.setUserId(newId);

		// 对用户密码进行加密
		clsEnt.setPassword(passwdEncryption(newId, clsEnt.getPassword()));

		EntitySql temp = clsEnt.getInsertIntoSql();
		if (temp == null) {
			throw new NullPointerException("没有获取到添加系统用户的sql语句");
		}

		int iN = super.executeUpdate(temp.getSql(), temp.getParameter());
		// Returns the generated ID only when exactly one row was inserted, otherwise an empty
		// string, so callers test for "" rather than null.
		return iN == 1 ? newId + "" : "";
	}

	/**
	 * 修改用户信息
	 * 
	 * @param clsEnt
	 *            用户的实例
	 * @return true表示修改成功，false表示修改失败
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean modify(EntityUser clsEnt) throws DAOException, IllegalArgumentException {
		if (clsEnt == null) {
			throw new IllegalArgumentException("用户的实体类没实例化");
		}
		String userid = clsEnt.getUserId();
		String pwd = clsEnt.getPassword();
		// 判断是否是修改密码
		if (isNullOrEmpty(pwd)) {
			clsEnt.setPassword(null);
		} else {
			// 判断是否为新建密码
			EntityUser eu = selectByLoginNameAndId(null, userid);
			if (eu == null || !pwd.equals(eu.getPassword())) {
				clsEnt.setPassword(passwdEncryption(userid, pwd));
			}
		}

		StringBuffer sql = new StringBuffer();
		sql.append("where " + EntityUser.FieldList.userId.getValue() + "=? ");

		Object[] param = { clsEnt.getUserId() };

		// The where clause and its single userId parameter are handed to the entity, which builds
		// the update statement around them.
		EntitySql temp = clsEnt.getUpdateSql(sql.toString(), param);
		if (temp == null) {
			throw new NullPointerException("没有获取到修改用户的sql语句");
		}

		int iN = super.executeUpdate(temp.getSql(), temp.getParameter());
		if (iN == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据用户编号删除用户
	 * 
	 * @param userId
	 *            用户编号
	 * @return true表示删除成功，false表示删除失败
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean deleteById(String userId) throws DAOException, IllegalArgumentException {
		assertNotNull(userId, "用户编号ID不能为空");

		// Only the user row is deleted; department rows that reference this user ID are not
		// touched by this statement.
		String deleteUserInfoSql = "delete from " + EntityUser.s_tableName + " where "
				+ EntityUser.FieldList.userId.getValue() + "=? ";
		Object[] param = { userId };

		int iN = super.executeUpdate(deleteUserInfoSql, param);
		if (iN == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据用户所属单位获取当前单位新的用户编号ID
	 * 
	 * @param unitno
	 *            用户所属单位编号
	 * @return 返回新的用户编号ID
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	private String getNewsId(String unitno) throws DAOException, IllegalArgumentException {
		if (unitno == null || "".equals(unitno)) {
			throw new IllegalArgumentException("用户所属的单位编号 能为空");
		}

		// The unit number and a length equal to its own length plus 4 are passed on against the
		// userId column, e.g. unit "0101" gives a length of 8.
		return DataUtils.createNewIdByFixPrefix(EntityUser.s_tableName, EntityUser.FieldList.userId.getValue(),
				unitno, unitno.length() + 4);
	}

	/**
	 * 根据用户id编号修改登录权限状态
	 * 
	 * @param userid
	 *            用户ID编号
	 * @param state
	 *            登录权限状态
	 * @return true表示修改成功，false表示修改失败
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean startUser(String userid, int state) throws DAOException, IllegalArgumentException {
		assertNotNull(userid, "用户ID编号不能为空");
		// Any non-negative state is accepted, including 0, and is written unchanged to loginLimit.
		if (state < 0) {
			throw new IllegalArgumentException("权限状态不能为空");
		}

		String sql = "update " + EntityUser.s_tableName + " set " + EntityUser.FieldList.loginLimit.getValue()
				+ "=? where " + EntityUser.FieldList.userId.getValue() + "=? ";

		Object[] param = { state, userid };

		int iN = super.executeUpdate(sql, param);
		if (iN == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据登录名判断是否存在 true：已存在，并且至少存在一个 false:不存在
	 * 
	 * @param name
	 *            可能的登录名
	 * @return boolean true表示存在，false表示不存在
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean isExistLoginName(String name) throws DAOException, IllegalArgumentException {
		if (name == null || "".equals(name)) {
			throw new IllegalArgumentException("登陆名不能为空");
		}

		String sql = "select count(*) from " + EntityUser.s_tableName + " where "
				+ EntityUser.FieldList.loginName.getValue() + "=?";
		Object[] param = { name };

		// Because rows are counted rather than fetched, duplicate login names still give true; any
		// count above zero means the name is taken.
		int iN = super.getCountBySql(sql, param);

		return iN > 0;
	}

	/**
	 * 根据查询条件查询用户
	 * 
	 * @param clsQuery
	 *            查询条件
	 * @param clsOrder
	 *            排序依据
	 * @return 返回符合要求的用户列表
	 */
	public List<EntityUser> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder) 
			throws DAOException, NullPointerException {
		// The resolver's SQL is appended verbatim after "select * from <table> ", and its
		// parameters are passed in the same order; a null result becomes an exception rather than
		// an unfiltered query.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery,clsOrder,false);
		
		if (clsData == null) {
			throw new NullPointerException("获取用户的查询语句出错");
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityUser.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());

		return executeSelect(sql.toString(), clsData.getParameter(), EntityUser.class);
	}
	
	/**
	 * 根据条件分页查询用户信息
	 * @param page 当前是第几页
	 * @param pagecount 每页数量
	 * @param clsQuery 查询条件
	 * @param clsOrder 排序依据
	 * @return 返回符合要求的用户列表
	 */
	public List<EntityUser> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery,
			OrderGroup clsOrder) 
					throws DAOException, NullPointerException {
		EntitySql clsData = null;

		// Page and page size go to the resolver, and its clause is used as-is unless the database
		// is Oracle.
		clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder,false);
		if (clsData == null) {
			throw new NullPointerException("获取分页查询的sql语句为空");
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityUser.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());

		// 判断是否是oracle数据库，如果是，将使用不同的方法对 sql执行分页处理
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {
			sql = getOraclePageSql(page, pagecount, sql);
		}

		return executeSelect(sql.toString(), clsData.getParameter(), EntityUser.class);
	}
	
	/**
	 * 获取用户表与部门表关联的查询结果，page与pagecount都不大于0时不分页
	 * @param page 当前是第几页
	 * @param pagecount 每页数量
	 * @param cond 查询条件
	 * @param objOrder 排序依据
	 * @return 返回符合要求的列表，没有数据时返回null
	 */
	public List<EntityUserDepartment> selectUserAndDepartByPage(int page,
			int pagecount, ConditionGroup cond, OrderGroup objOrder) {
		
		EntitySql sqlClass = null; //条件语句
		// Paging is skipped only when both page and pagecount are 0 or less; e.g. page 0 with
		// pagecount 10 still takes the paged path.
		if(page <= 0 && pagecount <=0) {
			sqlClass = objectResolver.getWhereSql(cond,objOrder,false);
		} else {
			sqlClass = objectResolver.getWhereSqlByPage(page, pagecount, cond,objOrder,false);
		}
		if (sqlClass == null) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		// The user columns come last, so a user without departments keeps its userId against the
		// department table's empty userid.
		sql.append("select " + EntityDepartment.s_tableName + ".* ,");
		sql.append(EntityUser.s_tableName + ".* from  "); //拼接查询用户表的SQL语句
		// A left join keeps users that have no department row, with null department columns; a
		// user with several department rows appears once per joined row.
		sql.append(EntityUser.s_tableName + " left join ");
		sql.append(EntityDepartment.s_tableName + " on ");
		sql.append(EntityUser.FieldList.userId.getContainTable() + " = ");
		sql.append(EntityDepartment.FieldList.userid.getContainTable());
		sql.append(" ");
		sql.append(sqlClass.getSql());
		List<EntityUserDepartment> listMap = executeSelect(sql.toString(), sqlClass.getParameter(),EntityUserDepartment.class);
		if (listMap == null || listMap.isEmpty())
			return null;
		return listMap;
	}
	
	/**
	 * 用户密码加密函数
	 * 
	 * @param userid
	 *            用户ID编号
	 * @param passwd
	 *            未加密的密码
	 * @return 加密后的密码字符串
	 */
	private String passwdEncryption(String userid, String passwd) {
		if (userid == null || "".equals(userid)) {
			throw new IllegalArgumentException("用户ID编号不能为空");
		}

		// Because the user ID is part of the hashed input, identical passwords give different
		// stored values for different users, and a row whose userId changes no longer verifies
		// with its old hash. Changing the prefix or the order of the parts makes every stored
		// password fail to verify.
		if (passwd == null || "".equals(passwd)) {
			throw new IllegalArgumentException("用户密码不能为null或者空字符串");
		}

		//采用固定加密规则：前缀“obdarix”，中间拼接用户ID编号，最后是原始密码，三者组合后进行MD5加密
		return MD5Util.getMD5ofStr("obdarix" + userid + passwd);
	}
	
	/**
	 * 根据条件查询总数量
	 * 
	 * @param cond 查询条件
	 * @return 返回总数量
	 * @throws DAOException
	 */
	public int getTotalCount(ConditionGroup cond) throws DAOException {

		// No order is passed because only a count is needed; a null clause gives 0, and a negative
		// count from getCountBySql is clamped to 0.
		EntitySql objData = objectResolver.getWhereSql(cond, null,false);

		if (objData == null) {
			return 0;
		}

		String sql = "select count(*) from " + EntityUser.s_tableName + " " + objData.getSql();

		int iN = super.getCountBySql(sql, objData.getParameter());

		if (iN < 0) {
			return 0;
		} else {
			return iN;
		}
	}
	
	/**
	 * 根据查询条件查询用户与部门连接表的信息的总数
	 * @param cond 查询条件
	 * @return 返回总数
	 */
	public int getUserDepartTotalCount(ConditionGroup cond) throws DAOException {
		int ireturn = 0;
		String whereSql = null;
		Object[] param = new Object[] {};
		// Without conditions (null or a count of 0), the resolver is not called and every joined
		// row is counted with an empty parameter array. Because joined rows are counted, a user
		// with several department rows is counted once per row.
		if (cond != null && cond.getCount() > 0) {
			EntitySql objSql = objectResolver.getWhereSql(cond, null,false);
			whereSql = objSql.getSql();
			param = objSql.getParameter();
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from ");
		sql.append(EntityUser.s_tableName + " left join ");
		sql.append(EntityDepartment.s_tableName + " on ");
		sql.append(EntityUser.FieldList.userId.getContainTable() + " = ");
		sql.append(EntityDepartment.FieldList.userid.getContainTable());
		sql.append(" ");
		sql.append(whereSql == null ? "" : whereSql);
		ireturn = getCountBySql(sql.toString(), param);
		return ireturn;
	}

}
