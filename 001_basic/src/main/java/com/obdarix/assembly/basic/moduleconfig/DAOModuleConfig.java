/*
 * Runs the SQL for the module configuration table. Each method packs its arguments into an Object
 * array and builds a statement, naming columns through EntityModuleConfig.FieldList. It then hands
 * both to the executeUpdate, executeSelect or getCountBySql helpers inherited from DataHandle.
 * Inserts and updates take their SQL from an EntityModuleConfig through getInsertIntoSql and
 * getUpdateSql, while condition searches take their where part from a QueryResolver. Rows are
 * keyed by cfgId, and name lookups match on the pair of name and module.
 */
package com.obdarix.assembly.basic.moduleconfig;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;
import java.util.Map;

/**
 * @describe:数据库层实现
 */
class DAOModuleConfig extends DataHandle {
	/**
	 * Turns a ConditionGroup and OrderGroup into an EntitySql fragment with its bound parameters;
	 * only selectByCondition uses it.
	 */
	private QueryResolver myResolver = null;
	private String tablename = null;

	public DAOModuleConfig() {
		myResolver = new QueryResolver();
		// The static table name is copied once here, so every statement this DAO builds uses the
		// name current at construction.
		tablename = EntityModuleConfig.s_tableName;
	}

	/**
	 * <br>
	 * @describe: 增加配置信息
	 * @param cfgName:名称
	 * @param value:值
	 * @param module:所属模块
	 * @param explain:解释
	 * @return 返回ID
	 */
	public int add(String cfgName, int value, String module, String explain)
			throws NullPointerException, IllegalArgumentException,
			DAOException {
		// Name and module are checked before an id is reserved, so bad input fails without calling
		// getNewId.
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		// The id is chosen before the insert rather than by the database, so it can be handed back
		// to the caller afterwards.
		int iNewId = getNewId();
		EntityModuleConfig enCfg = new EntityModuleConfig(iNewId, cfgName,
				value, module, explain);
		EntitySql objSql = enCfg.getInsertIntoSql();
		int irtn = executeUpdate(objSql.getSql(), objSql.getParameter());
		// A positive update count returns the new id, e.g. one row inserted under id 7 gives 7; a
		// count of 0 or less is returned as is, so callers read any value of 0 or below as
		// failure.
		return irtn > 0 ? iNewId : irtn;
	}

	/**
	 * <br>
	 * @describe:删除相应配置
	 * @param cfgId:配置ID
	 * @return 返回是否成功
	 */
	public boolean delete(int cfgId) throws DAOException {
		Object[] param = new Object[1];
		param[0] = cfgId;
		String sql = new StringBuilder("delete from ").append(tablename)
				.append(" where ")
				.append(EntityModuleConfig.FieldList.cfgId.getValue())
				.append(" =?").toString();
		// Returns true when at least one row was removed; an id with no row gives false rather
		// than an exception.
		int irtn = executeUpdate(sql, param);
		return irtn > 0;
	}

	/**
	 * <br>
	 * @describe:修改指定配置
	 * @param enCfg:待修改的内容
	 * @param cfgId:配置ID
	 * @return 返回成功失败
	 */
	public boolean modify(EntityModuleConfig enCfg, int cfgId)
			throws NullPointerException, DAOException {
		assertNotNull(enCfg);
		Object[] param = new Object[1];
		param[0] = cfgId;
		String whereSql = new StringBuilder(" where ")
				.append(EntityModuleConfig.FieldList.cfgId.getValue())
				.append(" = ?").toString();
		// This changes the caller's entity: its id is cleared, so the row is chosen only by the
		// cfgId bound in whereSql, which getUpdateSql joins to the set part.
		enCfg.setCfgId(null);
		EntitySql objSql = enCfg.getUpdateSql(whereSql, param);
		int irtn = executeUpdate(objSql.getSql(), objSql.getParameter());
		return irtn > 0;
	}

	/**
	 * <br>
	 * @describe:根据ID获得相应配置
	 * @param cfgId:配置ID
	 * @return 返回配置内容
	 */
	public EntityModuleConfig getConfigByid(int cfgId) throws DAOException {
		Object[] param = new Object[1];
		param[0] = cfgId;
		String sql = new StringBuilder(" select * from ").append(tablename)
				.append(" where ")
				.append(EntityModuleConfig.FieldList.cfgId.getValue())
				.append(" =?").toString();
		List<EntityModuleConfig> enList = executeSelect(sql, param,
				EntityModuleConfig.class);
		// A null list and an empty list both yield null; when several rows match, the first one is
		// returned.
		if (enList == null) {
			return null;
		}
		if (enList.size() <= 0) {
			return null;
		} else {
			return enList.get(0);
		}
	}

	/**
	 * <br>
	 * @describe:根据配置名称获得配置详细信息
	 * @param cfgName:配置名称
	 * @param module:所属模块
	 * @return 返回配置信息
	 */
	public EntityModuleConfig getConfigByName(String cfgName, String module)
			throws DAOException, IllegalArgumentException, NullPointerException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		Object[] param = new Object[2];
		param[0] = cfgName;
		param[1] = module;
		String sql = new StringBuilder(" select * from ").append(tablename)
				.append(" where ")
				.append(EntityModuleConfig.FieldList.cfgName.getValue())
				.append(" = ? and ")
				.append(EntityModuleConfig.FieldList.module.getValue())
				.append(" =?").toString();
		List<EntityModuleConfig> enList = executeSelect(sql, param,
				EntityModuleConfig.class);
		// ModuleConfig.add refuses a second row for the same name and module, so at most one row
		// is expected here and only the first is used.
		if (enList == null) {
			return null;
		}
		if (enList.size() <= 0) {
			return null;
		} else {
			return enList.get(0);
		}
	}

	/**
	 * <br>
	 * @describe:根据ID获得指定配置值
	 * @param cfgId:配置ID
	 */
	public int getValueById(int cfgId) throws DAOException {
		Object[] param = new Object[1];
		param[0] = cfgId;
		String sql = new StringBuilder(" select ")
				.append(EntityModuleConfig.FieldList.cfgvalue.getValue())
				.append(" from ").append(tablename).append(" where ")
				.append(EntityModuleConfig.FieldList.cfgId.getValue())
				.append(" = ? ").toString();
		// The single cfgvalue column is read through getCountBySql, the same helper isExistConfig
		// uses for its count(*) query, so the result is a plain int with no null to signal a
		// missing row, unlike getValueByName.
		return getCountBySql(sql, param);
	}

	/**
	 * <br>
	 * @describe:根据配置项名称获得指定配置
	 * @param cfgName:配置项名称
	 * @param module:所属模块
	 * @return 返回配置内容
	 */
	public Integer getValueByName(String cfgName, String module)
			throws DAOException, IllegalArgumentException, NullPointerException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		Object[] param = new Object[2];
		param[0] = cfgName;
		param[1] = module;
		String sql = new StringBuilder(" select ")
				.append(EntityModuleConfig.FieldList.cfgvalue.getValue())
				.append(" from ").append(tablename).append(" where ")
				.append(EntityModuleConfig.FieldList.cfgName.getValue())
				.append(" = ? and ")
				.append(EntityModuleConfig.FieldList.module.getValue())
				.append(" =?").toString();
		// Rows come back as maps from column name to string, so the value is looked up under its
		// column name and parsed. No row gives null, while a non-numeric or null column value
		// makes Integer.parseInt throw NumberFormatException.
		List<Map<String, String>> enList = executeSelect(sql, param);
		if (enList == null || enList.size() <= 0) {
			return null;
		} else {
			return Integer.parseInt(enList.get(0).get(
					EntityModuleConfig.FieldList.cfgvalue.getValue()));
		}
	}

	/**
	 * <br>
	 * @describe:判断指定配置是否存在
	 * @param cfgName:配置名称
	 * @param module:所属模块
	 * @return 返回存在或不存在
	 */
	public boolean isExistConfig(String cfgName, String module)
			throws DAOException, IllegalArgumentException, NullPointerException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		Object[] param = new Object[2];
		param[0] = cfgName;
		param[1] = module;
		// The count is aliased gs; any nonzero count, e.g. 2 duplicated rows, counts as existing.
		String sql = new StringBuilder("select count(*) as gs from ")
				.append(tablename)
				.append(" where ")
				.append(EntityModuleConfig.FieldList.cfgName.getValue())
				.append(" =? and ")
				.append(EntityModuleConfig.FieldList.module.getValue())
				.append(" =?").toString();
		int irtn = getCountBySql(sql, param);
		return irtn != 0;
	}

	/**
	 * <br>
	 * @describe:根据条件获得相应的配置内容
	 * @param cond:查询条件
	 * @param order:排序方式
	 * @return 返回相应配置
	 */
	public List<EntityModuleConfig> selectByCondition(ConditionGroup cond,
			OrderGroup order) throws DAOException, NullPointerException {
		assertNotNull(cond, "传入了无效的查询条件。");
		// The resolver's fragment is appended straight after the table name, so it must carry its
		// own leading text; a null fragment skips the query and the method returns null.
		EntitySql objSql = myResolver.getWhereSql(cond, order, false);
		List<EntityModuleConfig> oReturn = null;
		if (objSql != null) {
			String sql = new StringBuilder("select * from ").append(tablename)
					.append(objSql.getSql()).toString();
			oReturn = executeSelect(sql, objSql.getParameter(),
					EntityModuleConfig.class);
		}
		return oReturn;
	}

	/**
	 * <br>
	 * @describe:获取最新的主键!
	 * @return 返回新的主键!
	 */
	private int getNewId() {
		// Id creation is handed to DataUtils, given the table name and its cfgId column.
		return DataUtils.createNewIdByNaturalNumber(
				EntityModuleConfig.s_tableName,
				EntityModuleConfig.FieldList.cfgId.getValue());
	}
}
