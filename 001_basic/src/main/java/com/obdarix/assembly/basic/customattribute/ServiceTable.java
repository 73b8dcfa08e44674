/*
 * Service layer for table definitions. It wraps DAOTable for table records and column changes, and
 * it uses DAOAttribute to add or check the custom attributes that belong to a table. addTable
 * writes the table record before its attributes, and deleteByTableId refuses while any attribute
 * still refers to the table. Constructor failures go to the error field inherited from BaseClass.
 * The IQueryResolve queries pass conditions straight to DAOTable, and paging turns page 0 into 1.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.baseclasses.BaseClass;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceTable extends BaseClass implements IQueryResolve {

	private DAOTable g_dao;
	private DAOAttribute g_daoAttribute;

	public ServiceTable() {
		try {
			g_dao = new DAOTable();
			g_daoAttribute = new DAOAttribute();
		} catch (InstantiationException e) {
			// error is the field inherited from BaseClass; a DAO whose constructor threw stays
			// null.
			this.error = e.getMessage();
			e.printStackTrace();
		}
	}

	/**
	 * 添加表，
	 * 
	 * @param clsData
	 * @return null表明成功
	 */
	public String add(EntityTable clsData) {
		return g_dao.add(clsData);
	}
	
	/**
	 * 添加一个完整的包含实体属性信息的EntityTable的表信息到数据表中
	 * @param clsData 表的数据
	 * @return 最后一个属性添加的结果，null表明成功
	 */
	public String addTable(EntityTableAttribute clsData){
		String sTr =g_dao.addTable(clsData);
		// When the table insert fails, a fixed message replaces the DAO's text and no attributes
		// are added.
		if(sTr!=null){
			return "添加表信息出错了";
		}
		Map<String ,EntityAttribute> m=clsData.getColAttribute();
		Set<String> KEY=m.keySet();
		// Attributes are added in the map's iteration order and sTr is overwritten on each pass,
		// so only the last add's result is returned. With an empty map, the null from the
		// successful table insert is returned.
		for(String key:KEY){
			sTr=this.g_daoAttribute.add(m.get(key));
			
		}
		return sTr;
	}

	/**
	 * 修改表，
	 * 
	 * @param clsData
	 * @return null表明成功
	 */
	public String modify(EntityTable clsData) {
		return g_dao.modify(clsData);
	}

	/**
	 * 删除表
	 * 如果自定义属性表中存在该tableid的记录，则不允许删除
	 * 
	 * @param tableid
	 * @return null表明成功
	 */
	public String deleteByTableId(String tableid) {
		HashMap<String, EntityAttribute> hashData = g_daoAttribute.selectByTableId(tableid);
		// 如果在自定义属性表中，则不允许删除
		if (hashData != null && hashData.size() > 0) {
			return "自定义属性表中存在tableid对应的记录，不能删除";
		}
		return g_dao.deleteByTableId(tableid);
	}

	/**
	 * 根据tableid选择对应的表
	 * 
	 * @param tableid
	 *            表的id
	 * @return 对应的对象
	 */
	public EntityTable selectByTableId(String tableid) {
		return g_dao.selectByTableId(tableid);
	}

	/**
	 * 根据表的id获取对应的所有的自定义属性的某些信息
	 * 
	 * @param tableid
	 *            表的id
	 * @return 表和属性列表信息
	 */
	public EntityTableAttribute select(String tableid) {
		return g_dao.select(tableid);
	}

	/**
	 * 获取所有的表列表
	 * 
	 * @return 返回EntityTable组成的List列表
	 */
	public List<EntityTable> select() {
		return g_dao.select();

	}

	/**
	 * 对已经存在的表增加字段
	 * 
	 * @param id
	 *            属性id
	 * @param tableid
	 *            要增加字段的表的id
	 * @param atype
	 *            字段的类型
	 * @param fieldtag
	 *            字段的编号
	 * @return null表明成功
	 */
	public String addFieldId(int id,String tableid, int atype, int fieldtag) {
		// Builds an entity holding just the four given values, the same entity type that
		// ServiceAttribute.add passes to DAOTable.addFieldId.
		EntityAttribute att = new EntityAttribute();
		att.setTableId(tableid);
		att.setId(id);
		att.setAtype(atype);
		att.setFieldTag(fieldtag);
		return g_dao.addFieldId(att);
	}

	/**
	 * 将给定表的fieldid的字段删除
	 * 
	 * @param tableid
	 *            操作的表id
	 * @param fieldid
	 *            字段id
	 * @return null表明成功
	 */
	public String dropFieldId(String tableid, String fieldid) {
		return g_dao.deleteFieldId(tableid, fieldid);
	}

	@Override
	public <T> T getDataObject() {
		return (T) new EntityTable();
	}

	@Override
	public int getTotalCount(ConditionGroup clsQuery) {
		return g_dao.getTotalPage(clsQuery);
	}

	@Override
	public <T> List<T> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder) {
		List<EntityTable> listValue = g_dao.selectByCondition(clsQuery, clsOrder);
		if (listValue == null) {
			return null;
		}
		return (List<T>) listValue;
	}

	@Override
	public <T> List<T> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder) {
		// Page 0 is read as the first page; negative pages are passed on unchanged.
		if (page == 0) {
			page = 1;
		}
		List<EntityTable> listValue = g_dao.selectByConditionAndPage(page, pagecount, clsQuery,
				clsOrder);
		if (listValue == null) {
			return null;
		}
		return (List<T>) listValue;
	}

}
