/*
 * Offers integer configuration values stored per module. Each public method checks its name and
 * module arguments and calls the package-private DAOModuleConfig, then converts returned
 * EntityModuleConfig rows into SingleModuleConfig objects. MappingList ties the field names
 * callers use in conditions to the table's columns, and getMappingValueById exposes that mapping
 * to the DataService parent. A config is identified by its name and module pair: add refuses a
 * second row for a pair, and deleteByName finds the row's id through getIndexByName before
 * deleting.
 */
package com.obdarix.assembly.basic.moduleconfig;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:模块配置服务，用于设置应用程序的配置信息如:整型的参数
 */
public class ModuleConfig extends DataService {

	/**
	 * @describe:字段映射列表
	 */
	public enum MappingList {
		/**
		 * Two names differ from their columns: value maps to cfgvalue and explain maps to
		 * cfgexplain, e.g. getMappingValueById("value") returns cfgvalue.
		 */
		cfgId(EntityModuleConfig.FieldList.cfgId.getValue()), cfgName(
				EntityModuleConfig.FieldList.cfgName.getValue()), value(
				EntityModuleConfig.FieldList.cfgvalue.getValue()), module(
				EntityModuleConfig.FieldList.module.getValue()), explain(
				EntityModuleConfig.FieldList.cfgexplain.getValue());
		private String sval;

		MappingList(String val) {
			this.sval = val;
		}

		protected String getValue() {
			return sval;
		}
	}

	/** 返回对应映射的字段名称! */
	@Override
	public String getMappingValueById(String mappingId) {
		// Enum.valueOf throws IllegalArgumentException for a name not in MappingList, and the
		// match is exact in case, so cfgname is rejected.
		return MappingList.valueOf(mappingId).getValue();
	}

	DAOModuleConfig daoConfig = null;

	/**
	 * @describe 构造函数
	 */
	public ModuleConfig() {
		// One DAO is created per service and shared by all of its calls.
		daoConfig = new DAOModuleConfig();
	}

	/**
	 * <br>
	 * @describe:增加一个配置!
	 * @param cfgName:配置名称
	 * @param value:配置内容
	 * @param module:所属模块
	 * @param explain:配置解释
	 * @return 返回成功状态1及以上，或者已经存在的-1或者失败的0
	 * @remark 错误异常和当存在已有的返回
	 */
	public int add(String cfgName, int value, String module, String explain)
			throws NullPointerException, IllegalArgumentException,
			DAOException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		// Duplicates are checked first, so an existing pair gives -1 and nothing is inserted;
		// otherwise the DAO's result comes back, either the new id or a count of 0 or below.
		if (daoConfig.isExistConfig(cfgName, module)) {
			return -1;
		}
		return daoConfig.add(cfgName, value, module, explain);
	}

	/**
	 * <br>
	 * @describe:删除相应配置
	 * @param cfgId:配置ID
	 * @return 返回成功或失败
	 * @remark 错误异常
	 */
	public boolean delete(int cfgId) throws DAOException {
		return daoConfig.delete(cfgId);
	}

	/**
	 * <br>
	 * @describe:删除指定配置信息
	 * @param cfgName:配置名称
	 * @param module:所属模块
	 * @return 返回成功或失败
	 * @remark 错误异常
	 */
	public boolean deleteByName(String cfgName, String module)
			throws DAOException {
		int index = getIndexByName(cfgName, module);
		// getIndexByName returns 0 for a missing config, and stored ids are expected to be
		// positive, so a missing pair returns false without a delete statement.
		if (index > 0) {
			return daoConfig.delete(index);
		}
		return false;
	}

	/**
	 * <br>
	 * @describe:修改指定配置
	 * @param cfgName:配置名称
	 * @param value:配置内容
	 * @param module:所属模块
	 * @param explain:配置解释
	 * @param cfgId:配置ID
	 * @return 返回成功或失败
	 * @remark 错误异常
	 */
	public boolean modify(String cfgName, Integer value, String module,
			String explain, int cfgId) throws IllegalArgumentException,
			DAOException {
		// A null value or a null or empty string counts as not supplied, and the call fails before
		// any database access if nothing is supplied. For example, modify(null, 3, null, "hi", id)
		// builds an entity holding only value 3 and explanation hi.
		if (isNullOrEmpty(cfgName) && value == null && isNullOrEmpty(module)
				&& isNullOrEmpty(explain)) {
			throw new IllegalArgumentException("未设置任何要修改的内容！");
		}
		// The entity's id stays null and cfgId is passed separately, since the DAO picks the row
		// through its where clause.
		EntityModuleConfig enCfg = new EntityModuleConfig(null, cfgName, value,
				module, explain);
		return daoConfig.modify(enCfg, cfgId);
	}

	/**
	 * <br>
	 * @describe:获取指定配置项的值!
	 * @param cfgName:配置名称
	 * @param module:所属模块
	 * @remark 错误异常
	 */
	public Integer getValueByName(String cfgName, String module)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		return daoConfig.getValueByName(cfgName, module);
	}

	/**
	 * <br>
	 * @describe:根据配置名称获得配置ID
	 * @param cfgName:配置名称
	 * @param module:所属模块
	 * @return 返回ID
	 * @remark 错误异常
	 */
	public int getIndexByName(String cfgName, String module)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		EntityModuleConfig enCfg = daoConfig.getConfigByName(cfgName, module);
		// A missing config maps to 0 rather than null, which deleteByName relies on.
		return enCfg == null ? 0 : enCfg.getCfgId();
	}

	/**
	 * <br>
	 * @describe:获得配置的详细信息!
	 * @param cfgName:配置名称
	 * @param module:所属模块
	 * @return 返回配置项
	 * @remark 错误异常
	 */
	public SingleModuleConfig getConfigByName(String cfgName, String module)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(cfgName, "配置文件名称未被设置!");
		assertStringValid(module, "配置模块未被设置!");
		EntityModuleConfig enCfg = daoConfig.getConfigByName(cfgName, module);
		return enCfg == null ? null : entityToSingle(enCfg);
	}

	/**
	 * <br>
	 * @describe:按照相应条件查询！
	 * @param tempQuery:查询条件
	 * @param tempOrder:排序方式
	 * @return 返回查询结果
	 * @remark 错误异常
	 */
	public List<SingleModuleConfig> selectByCondition(ConditionGroup tempQuery,
			OrderGroup tempOrder) throws NullPointerException, DAOException {
		assertNotNull(tempQuery, "传入了无效的查询条件。");
		// Caller conditions name MappingList fields and are rewritten to column names before the
		// DAO builds SQL; the check repeats because the converted group is what reaches the DAO.
		// The order may be null, as the test passes it.
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		assertNotNull(clsQuery, "传入了无效的查询条件。");
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		List<SingleModuleConfig> snList = new ArrayList<SingleModuleConfig>();
		List<EntityModuleConfig> enList = daoConfig.selectByCondition(clsQuery,
				clsOrder);
		// No result and an empty result both return null, never an empty list, as
		// testSelectByCondition expects.
		if (enList == null) {
			return null;
		}
		if (enList.size() <= 0) {
			return null;
		}
		for (EntityModuleConfig en : enList) {
			snList.add(entityToSingle(en));
		}
		return snList;
	}

	/**
	 * <br>
	 * @describe:将实体类转换为单实体
	 * @param enCfg:原实体数据
	 * @return 返回转换后的内容
	 */
	private SingleModuleConfig entityToSingle(EntityModuleConfig enCfg) {
		SingleModuleConfig sngCfg = new SingleModuleConfig(enCfg.getCfgName(),
				enCfg.getCfgValue(), enCfg.getModule(), enCfg.getCfgExplain());
		// The id is set after construction because the SingleModuleConfig constructor has no id
		// parameter.
		sngCfg.setCfgId(enCfg.getCfgId());
		return sngCfg;
	}
}
