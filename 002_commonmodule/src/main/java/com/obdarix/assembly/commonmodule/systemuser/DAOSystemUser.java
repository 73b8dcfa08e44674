/*
 * Reads and writes the system user table by building SQL strings with "?" placeholders from
 * EntitySystemUser column names and running them through the inherited executeUpdate,
 * executeSelect and getCountBySql. Condition-based queries go through the shared objectResolver,
 * which turns a ConditionGroup and an optional OrderGroup into a where clause plus a parameter
 * array. Passwords are stored as an MD5 of a fixed prefix, the user id and the plain password,
 * built by passwdEncryption. So add, modify, isExistPassword, modifyPasswordById and
 * selectByLoginNameAndPwd all need the user id before they can hash or compare a password.
 */
package com.obdarix.assembly.commonmodule.systemuser;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;
import com.obdarix.assembly.utils.encrypt.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统用户
 */
class DAOSystemUser extends DataHandle {
	
	/**
	 * One resolver instance serves every condition-based method; in most callers a null where
	 * result means the condition could not be resolved, and the method returns early instead of
	 * running SQL.
	 */
	private QueryResolver objectResolver = new QueryResolver();
	
	public DAOSystemUser() {
	}
	
	/**
	 * 
	 * <p>功能： 增加用户信息，用户编号不能重复</p>
	 * @param cls 用户信息
	 * @return 1=保存成功 0=保存失败 -1=指定账户已经存在 
	 * @throws NullPointerException
	 * @throws DAOException
	 */
	public Integer add(EntitySystemUser cls) throws NullPointerException, DAOException {
		// The user id must already be set on the entity, because both the duplicate check and the
		// password hash depend on it.
		assertNotNull(cls, "实体对象不能为空！");

		// 账户是否存在
		if (isHasData(cls.getUserId())) {
			// Returns -1 for an existing id, kept apart from the 0 or row count that executeUpdate
			// yields.
			return -1;
		}
		
		// 给密码加密
		cls.setUPassWord(passwdEncryption(cls.getUserId(),cls.getUPassWord()));
		
		//数据库操作
		EntitySql objSql = cls.getInsertIntoSql();
		// The entity's password field now holds the hash, so the caller's object carries the
		// hashed value after this call.
		int iN = executeUpdate(objSql);
		return iN;
	}
	
	
	
	/**
	 * <p>功能：修改用户信息，密码不为空时一并加密更新</p>
	 * @param cls 系统用户对象
	 * @return 1=操作成功 0=操作失败 
	 * @throws NullPointerException
	 * @throws DAOException
	 */
	public Integer modify(EntitySystemUser cls) throws NullPointerException, DAOException {
		// An empty password makes passwdEncryption throw IllegalArgumentException; a null one
		// skips hashing, and the update SQL built by getUpdateSql decides what is written for it.
		assertNotNull(cls, "实体对象不能为空！");
		String sql;
		
		// 调整密码
		if (cls.getUPassWord() != null) {
			//不为空则为需要更新的信息，给更新密码加密
			cls.setUPassWord(passwdEncryption(cls.getUserId(), cls.getUPassWord()));	 		
		}

		// Only the where clause is built here, with the user id as its single parameter;
		// getUpdateSql supplies the set part from the entity.
		sql = new StringBuilder().append(" where ").append(EntitySystemUser.FieldList.userId.getValue())
				.append(" = ? ").toString();
		Object[] param = new Object[] { cls.getUserId() };
		EntitySql objSql = cls.getUpdateSql(sql, param);

		int iN = executeUpdate(objSql.getSql(), objSql.getParameter());
		return iN;
	}
	
	/**
	 * <p>功能：当用户登陆成功，修改登陆次数和上次登陆时间</p>
	 * @param userId
	 * @param loginLastTime
	 * @return
	 * @throws DAOException
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 */
	public boolean modifyLoginInfomation(int userId, String loginLastTime)
			throws DAOException, NullPointerException, IllegalArgumentException {
		EntitySystemUser data = null;
		
		// Checked before the lookup so that an invalid time never causes a database read.
		assertStringValid(loginLastTime,"最后登陆时间不能为空");
		
		// Defaults to 1 when the user row is missing or its count is null; a stored count of 4
		// becomes 5.
		int loginCount = 1;
		
		//获取用户登陆的次数，本次登录计入
		data = selectById(userId);
		if ((data != null) && data.getLoginCount() != null) {
			loginCount = (data.getLoginCount() + 1);
		}
		
		// Parameter order must match the placeholders below: last login time, login count, then
		// user id.
		Object[] param = { loginLastTime, loginCount, userId };
		String sql = new StringBuilder().append("update ")
							.append(EntitySystemUser.s_tableName)
							.append(" set ")
							.append(EntitySystemUser.FieldList.lastLoginTime.getValue())
							.append(" = ?, ")
							.append(EntitySystemUser.FieldList.loginCount.getValue())
							.append("=?")
							.append(" where ")
							.append(EntitySystemUser.FieldList.userId.getValue())
							.append(" = ?")
							.toString();
		
		int irtn = executeUpdate(sql, param);
		// Any non-zero row count counts as success.
		return irtn != 0;
	}
	

	/**
	 * 
	 * <p>功能： 删除指定的用户信息
	 * 如果返回值大于0 则删除成功</p>
	 * @param userId
	 * @return
	 */
	public Integer delete(int userId) throws NullPointerException, DAOException{
		assertNotNull(userId, "关键值不能为空");
		String delSpaceSql = new StringBuilder().append("delete from ").append(EntitySystemUser.s_tableName)
				.append(" where ").append(EntitySystemUser.FieldList.userId.getValue())
				.append(" = ? ").toString();
		Object[] param = new Object[] { userId };
		int iN = executeUpdate(delSpaceSql, param);

		return iN;
		
	}
	
	/**
	 * 
	 * <p>功能： 批量删除用户信息
	 * 如果返回值大于0 则删除成功</p>
	 * @param userId 被删用户记录key user_id
	 * @return
	 * @throws NullPointerException
	 */
	public Integer batchDelete(int[] userId) throws NullPointerException, DAOException {

		int ireturn = 0;

		// Ids are deleted in chunks of at most 50 per statement; 120 ids run as 50, 50 and 20, and
		// the three row counts are summed. An empty array skips the loop and returns 0.
		int everytimemax = 50;

		assertNotNull(userId, "传值错误,账户编码不能为空！");

		StringBuffer sql = new StringBuffer();

		int total = userId.length;
		int loopnum = 0;
		int curpos = 0;

		int residue = total;

		while (curpos < total) {
			// Takes the smaller of the chunk limit and the ids still left.
			loopnum = everytimemax < residue ? everytimemax : residue;
			residue -= loopnum;

			Object[] param = new Object[loopnum];

			sql.append("delete from ");
			sql.append(EntitySystemUser.s_tableName);
			sql.append(" where ");
			sql.append(EntitySystemUser.FieldList.userId.getValue());
			sql.append(" in (");

			for (int i = 0; i < loopnum; i++) {
				// Writes one placeholder per id, with no comma after the last; for 3 ids this
				// gives "?,?,?".
				sql.append(i == (loopnum - 1) ? "?" : "?,");
				// curpos carries over between chunks, and the outer loop ends once it reaches the
				// array length.
				param[i] = userId[curpos++];
			}

			sql.append(")");

			ireturn += executeUpdate(sql.toString(), param);

			// Clears the buffer so the next chunk starts a new statement rather than appending to
			// the old one.
			sql.setLength(0);
		}
		return ireturn;

	}
	
	/**
	 * <p>
	 * 功能： 通过查询条件删除一个或多个用户
	 * </p>
	 * 
	 * @param cond
	 *            查询条件
	 * @return true=删除成功 false=操作失败
	 * @throws NullPointerException
	 * @throws DAOException
	 */
	public boolean batchDeleteByCondition(ConditionGroup cond)
			throws NullPointerException, DAOException {
		assertNotNull(cond);

		// When the resolver returns null the method returns false without deleting anything, so an
		// unresolved condition never runs a delete.
		EntitySql whereSql = objectResolver.getWhereSql(cond, null, false);
		if (whereSql == null) {
			return false;
		}
		String sql = new StringBuilder().append("delete from ")
				.append(EntitySystemUser.s_tableName).append(whereSql.getSql())
				.toString();
		int ir = executeUpdate(sql, whereSql.getParameter());
		// True only when at least one row was removed.
		return ir > 0;

	}
	
	
	public EntitySystemUser selectById(int userId) {
		EntitySystemUser clsData = null;
		String key = EntitySystemUser.FieldList.userId.getValue();
		ConditionGroup clsQuery = new ConditionGroup();
		// The id is passed as its decimal string form with an Equal operator.
		clsQuery.addWithAnd(new ConditionNormal(key, String.valueOf(userId),
				ConditionGroup.enumOperator.Equal));

		EntitySql temp = objectResolver.getWhereSql(clsQuery, null, false);
		if (temp == null) {
			return null;
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntitySystemUser.s_tableName);
		sql.append(" ");
		sql.append(temp.getSql());

		List<EntitySystemUser> listSelect = null;

		listSelect = executeSelect(sql.toString(), temp.getParameter(),
				EntitySystemUser.class);

		if (listSelect == null) {
			return null;
		}
		// Only the first row is returned; add refuses duplicate user ids, so at most one row is
		// expected.
		clsData = listSelect.get(0); // 取得第0 条数据

		return clsData;
	}
	
	/**
	 * <p>
	 * 功能： 根据条件查询用户信息
	 * </p>
	 * 
	 * @param clsQuery
	 *            查询条件
	 * @param clsOrder
	 *            排序规则
	 * @return 返回用户对象数组
	 */
	public List<EntitySystemUser> selectByCondition(ConditionGroup clsQuery,
			OrderGroup clsOrder) {
		// The order group goes to the resolver, so any ordering is already part of the returned
		// SQL.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder,
				false);
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntitySystemUser.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		return executeSelect(sql.toString(), clsData.getParameter(),
				EntitySystemUser.class);
	}
	
	/**
	 * <p>
	 * 功能： 通过条件进行分页查询
	 * </p>
	 * 
	 * @param page
	 *            被查询的页数
	 * @param pagecount
	 *            每页显示的行数
	 * @param clsQuery
	 *            过滤条件
	 * @param clsOrder
	 *            排序规则
	 * @return 返回用户对象数组
	 */
	public List<EntitySystemUser> selectByConditionAndPage(int page,
			int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder) {
		EntitySql clsData = null;

		clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery,
				clsOrder, false);

		if (clsData == null) {
			return null;
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntitySystemUser.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());

		// The SQL is rewritten by getOraclePageSql only when the configured database type equals
		// "oracle", ignoring case; otherwise it runs as the resolver built it.
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {
			sql = getOraclePageSql(page, pagecount, sql);
		}

		return executeSelect(sql.toString(), clsData.getParameter(),
				EntitySystemUser.class);
	}

	/**
	 * <p>
	 * 功能： 通过过滤条件查询数据表符合条件的数据行数
	 * </p>
	 * 
	 * @param clsQuery
	 *            过滤条件
	 * @return 返回整型数据表示符合过滤条件的数据行数
	 */
	public int getTotalCount(ConditionGroup clsQuery) {
		EntitySql temp = objectResolver.getWhereSql(clsQuery, null, false);
		if (temp == null) {
			return 0;
		}

		StringBuffer sql = new StringBuffer();
		// The count column is aliased as "count" for getCountBySql to read.
		sql.append("select count(*) count from ");
		sql.append(EntitySystemUser.s_tableName);
		sql.append(temp.getSql());

		return getCountBySql(sql.toString(), temp.getParameter());
	}
		
	/**
	 * <p>
	 * 功能：判断是否还有录入的用户存在
	 * 当存在改条记录时，返回True 不存在改条记录及表中记录为空时，返回False
	 * </p>
	 * 
	 * @return
	 */
	public Boolean isHasData(int userId) {
		// Counts rows with this user id; add uses the result to reject an existing id.
		String sql = new StringBuilder().append("select count(*) from ").append(EntitySystemUser.s_tableName).append(" where ")
				.append(EntitySystemUser.FieldList.userId.getValue()).append(" = ? ").toString();

		Object[] param = new Object[] { userId };
		int count = getCountBySql(sql, param);

		if (count > 0) {
			return true;
		}

		return false;
	}
	
	public Boolean isHasDataByCondition(ConditionGroup clsQuery) {
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, null, false);
		// Returns null rather than false when the condition cannot be resolved, so callers must
		// handle three outcomes.
		if (clsData == null) {
			return null;
		}
		StringBuffer sql = new StringBuffer();

		sql.append("select count(*) from ");
		sql.append(EntitySystemUser.s_tableName);
		sql.append(" ");
		// 添加查询条件
		sql.append(clsData.getSql());

		int count = getCountBySql(sql.toString(), clsData.getParameter());
		if (count > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * <p>功能：获取一个系统中空闲的新的用户编号 ，以1为增加基数</p>
	 * @return 用户编号key user_id
	 */
	public int getNewId() {
		// Picks the id from the user id column of this table through DataUtils, which the method
		// comment describes as the next free natural number.
		return DataUtils.createNewIdByNaturalNumber(
				EntitySystemUser.s_tableName,
				EntitySystemUser.FieldList.userId.getValue());
	}
	
	/**
	 * <p>功能：检查用户登录名是否存在</p>
	 * @param name 需要查询的用户登录名
	 * @return  true=存在 false=不存在 
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean isExistLoginName(String name) throws DAOException, IllegalArgumentException {
		if(name ==null || "".equals(name)){
			throw new IllegalArgumentException("登陆名不能为空");
		}
		String sql = new StringBuilder().append("select count(*) from ").
				append(EntitySystemUser.s_tableName).append(" where ").
				append(EntitySystemUser.FieldList.loginName.getValue()).append("=?")
				.toString();
		
		Object[] param = new Object[]{name};
		
		int iN = getCountBySql(sql, param);
		if(iN > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * <p>功能：判断密码是否有效</p>
	 * @param userId 用户ID编号
	 * @param password 用户手动输入的密码
	 * @return
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean isExistPassword(int userId,String password) throws DAOException, IllegalArgumentException {
		assertNotNull(userId, "用户编号不能为空！");
		assertNotNull(password, "用户手动输入的密码无效！");
		
		StringBuffer sb = new StringBuffer();
		sb.append(new StringBuilder().append("select ")
						.append(EntitySystemUser.FieldList.uPassWord.getValue())
						.append(" from ").toString());
		sb.append(EntitySystemUser.s_tableName);
		sb.append(new StringBuilder().append(" where ")
						.append(EntitySystemUser.FieldList.userId.getValue())
						.append("=? ").toString());
		
		Object[] param = new Object[]{userId};
		
		String sTr = ConnectionUtils.getSelect(sb.toString(), param);
		
		// A user id with no stored password fails this assertion instead of comparing against
		// null.
		assertNotNull(sTr, "根据用户ID编号没有查询到密码！");
		// The typed password is hashed with the same id and compared to the stored hash by exact
		// string equality.
		String pwd = passwdEncryption(userId,password);
		
		if(pwd.equals(sTr))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * <p>功能：密码加密方法(根据id和密码加密)</p>
	 * @param userid 密码owner
	 * @param passwd 需要加密的原密码
	 * @return 密文密码
	 * @throws IllegalArgumentException
	 */
	private String passwdEncryption(int userid,String passwd){
		// Rejecting null and empty here means every caller that hashes a password also rejects
		// empty passwords.
		if (passwd == null ||"".equals(passwd)) {
			throw new IllegalArgumentException("用户密码不能为null或者空字符串");
		}
		
		// The hash input is the fixed prefix, then the decimal user id, then the password; for
		// user 7 and password "abc" the id part and password give "7abc", so the same password
		// hashes differently for different users.
		return MD5Util.getMD5ofStr(new StringBuilder().append("obdarix")
									.append(userid)
									.append(passwd).toString());
	}
	
	/**
	 * 
	 * <p>
	 * 功能： 根据提供的账号ID号修改其密码。
	 * 成功为True 失败为False
	 * </p>
	 * 
	 * @param userId
	 *            账号ID号
	 * @param newPass
	 *            新的密码
	 * @return true=更新成功 false=失败
	 * @throws DAOException 
	 * @throws IllegalArgumentException 
	 */
	public boolean modifyPasswordById(int userId, String newPass) throws DAOException, IllegalArgumentException {
		assertNotNull(userId, "用户ID编号不能为空！");

		if (newPass == null || "".equals(newPass)) {
			throw new IllegalArgumentException("新密码无效");
		}

		String modifyPassSql = new StringBuilder().append("UPDATE ")
				.append(EntitySystemUser.s_tableName).append("  set  ")
				.append(EntitySystemUser.FieldList.uPassWord.getValue())
				.append("=? where ")
				.append(EntitySystemUser.FieldList.userId.getValue())
				.append("=? ").toString();


		// The hash is built with the same user id that the where clause matches, so a later
		// isExistPassword check for this user succeeds.
		Object[] param = new Object[] {passwdEncryption(userId,newPass), userId };

		int iN = executeUpdate(modifyPassSql,param);
		// Success requires exactly one changed row; zero or several rows both return false.
		if(iN == 1)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 功能： 根据登录名和密码查询系统用户信息
	 * 
	 * @param loginName
	 *            登陆名
	 * @param password
	 *            登陆密码
	 * @return 用户基础信息对象
	 * @throws DAOException
	 * @throws NullPointerException
	 */
	public EntitySystemUser selectByLoginNameAndPwd(String loginName, String password) throws DAOException, NullPointerException{
		// Both arguments are validated up front, so the null checks below always pass and both
		// predicates are always added.
		if (loginName == null || "".equals(loginName)) {
			throw new IllegalArgumentException("登录名不能为空");
		}
		if (password == null || "".equals(password)) {
			throw new IllegalArgumentException("密码不能为空");
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select * from ").append(EntitySystemUser.s_tableName);
		sb.append(" where 1=1 ");

		List<Object> list = new ArrayList<Object>();
		if (loginName != null) {
			sb.append(new StringBuilder().append(" and ")
					.append(EntitySystemUser.FieldList.loginName.getValue())
					.append("=? ").toString());
			list.add(loginName);
		}
		if (password != null) {
			sb.append(new StringBuilder().append(" and ")
					.append(EntitySystemUser.FieldList.uPassWord.getValue())
					.append("=? ").toString());
			
			// The stored password is hashed with the user id, so the user is first looked up by
			// login name to get that id.
			String enPwd = password;
			// 由于密码在数据库中是加密状态，需要进行对比需要解析userId
			if (!isExistLoginName(loginName)) {
				return null;
			}
			// Passing a null id searches by login name alone; this call throws
			// NullPointerException if the lookup yields no result list.
			EntitySystemUser eu = selectByLoginNameAndId(loginName, null);
			if (eu != null) {
				// If no user was found, the plain password is left as the value compared in the
				// query.
				enPwd = passwdEncryption(eu.getUserId(),password);
			}
			
			list.add(enPwd);
		}		
		List<EntitySystemUser> listSelect = executeSelect(sb.toString(), list.toArray(), EntitySystemUser.class);

		if (listSelect == null) {
			return null;
		}
		// Returns the first row that matches both the login name and the hashed password.
		return listSelect.get(0);
	}
	
	
	/**
	 * 功能： 根据名和用户id查询系统用户信息
	 * 
	 * @param loginName
	 *            登陆名
	 * @param userId
	 *            用户id
	 * @return 用户基础信息对象
	 * @throws DAOException
	 * @throws NullPointerException
	 */
	public EntitySystemUser selectByLoginNameAndId(String loginName,
			Integer userId) throws DAOException, NullPointerException {

		// A null id becomes 0 so that one check covers both missing cases; (null, null) and (null,
		// 0) both throw, while ("x", 0) searches by login name only.
		if (userId == null) {
			userId = 0;
		}

		if (loginName == null && userId == 0) {
			throw new IllegalArgumentException(
					" “登录名和用户ID编号”至少有一个有值");
		}

		// Zero is turned back into null so that no id predicate is added below.
		if (userId == 0) {
			userId = null;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select * from ").append(EntitySystemUser.s_tableName);
		// "1=1" lets every optional predicate start with " and " whatever combination is present.
		sb.append(" where 1=1 ");

		List<Object> list = new ArrayList<Object>();
		if (loginName != null) {
			sb.append(new StringBuilder().append(" and ")
					.append(EntitySystemUser.FieldList.loginName.getValue())
					.append("=? ").toString());
			list.add(loginName);
		}
		if (userId != null) {
			sb.append(new StringBuilder().append(" and ")
					.append(EntitySystemUser.FieldList.userId.getValue())
					.append("=? ").toString());
			list.add(userId);
		}

		List<EntitySystemUser> listSelect = executeSelect(sb.toString(), list.toArray(), EntitySystemUser.class);

		if (listSelect == null) {
			// Unlike selectById, a null result list is reported as an exception rather than
			// returned as null.
			throw new NullPointerException("执行查询用户数据结果集为空");
		}

		return listSelect.get(0);
	}
	
}
