/*
 * Loads role categories through DAORolesType and returns them as a map from type ID text to type
 * name, in the order the DAO lists them. The no-argument select passes null as the module filter;
 * both select methods return null rather than an empty map when the DAO returns null.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.baseclasses.DataCommonService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ServiceRoleCategory extends DataCommonService {

	// 角色类别数据库操作对象
	DAORolesType clsDAO = new DAORolesType();

	/**
	 * 获取角色类别列表
	 * @return 角色类别Map数据集列表
	 */
	public HashMap<String, String> select() {
		List<EntityRolesType> list = clsDAO.select(null);
		HashMap<String, String> result = null;
		if (list != null) {
			result = new LinkedHashMap<String, String>();
			for (int i = 0; i < list.size(); i++) {
				// Keys come from getTypeId().toString(); a repeated ID overwrites the earlier
				// name.
				result.put(list.get(i).getTypeId().toString(), list.get(i)
						.getTypeName());
			}
			return result;
		}
		return result;
	}

	/**
	 * 获取角色类别列表
	 * @param Module 模块编号
	 * @return 角色类别Map数据集列表
	 */
	public HashMap<String, String> select(String Module) {
		List<EntityRolesType> list = clsDAO.select(Module);
		HashMap<String, String> result = null;
		if (list != null) {
			result = new LinkedHashMap<String, String>();
			for (int i = 0; i < list.size(); i++) {
				result.put(list.get(i).getTypeId().toString(), list.get(i)
						.getTypeName());
			}
			return result;
		}
		return result;
	}

}
