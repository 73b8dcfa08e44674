/*
 * Reads and writes custom attribute definition rows in the table named by
 * ConstAttribute.getTableNameByAttribute(). Inserts and updates take their column list and
 * placeholders from the private Attribute enum and their values from getObj, indexed by the same
 * ordinals, so the enum order ties them together. Before writing, setFieldId derives the physical
 * column name and isExistMappingId rejects a mapping id already used by another row of the same
 * table. Simple reads go through readData into a map keyed by field id; condition reads get their
 * WHERE, ORDER and LIMIT text from QueryResolver. Write methods return null on success and a
 * Chinese message on failure.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.commonmethods.MapConvertEntity;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DAOAttribute extends DataHandle{
	
	/**
	 * Computed once per instance, so a later change to the name prefix is not seen by an existing
	 * DAO.
	 */
	private String tablename = ConstAttribute.getTableNameByAttribute();
	private QueryResolver objectResolver;
	
	public DAOAttribute() throws InstantiationException{
		objectResolver = new QueryResolver(ConstAttribute.MAPPING_NAME);
	}
	
	/**
	 * The caller must set id first (for example from readNewId), because the field id is built
	 * from it; only exactly one inserted row counts as success.
	 */
	public String add(EntityAttribute data){
		String addAttributeSql = ("insert into " + tablename + "(" + createSelectSql());
		setFieldId(data);
		// True here means the mapping id is free within this table.
		boolean flag = this.isExistMappingId(data.getTableId(), data.getMappingId(), data.getId());		
		if (!flag) {
			error = "同一个表的映射id是唯一的，不同表的映射ID可相同";
			return getError();
		}else{
			Object[] param = getObj(data);
			int iN = ConnectionUtils.update(addAttributeSql, param);
			if (iN != 1) {
				error = "执行出错，添加信息有误!";
				return getError();
			}
		}
		return null;
	}

	/**
	 * Every column, id included, is rewritten; the WHERE id=? uses the same id, so the row keeps
	 * its key.
	 */
	public String modify(EntityAttribute data){
		setFieldId(data);
		boolean flag = this.isExistMappingId(data.getTableId(), data.getMappingId(), data.getId());		
		if (!flag) {
			return "映射id不唯一";
		}
		Object[] param = getObj(data);		
		// The 18 column values fill indexes 0 to 17 and the id goes into index 18 for the trailing
		// WHERE placeholder.
		Object[] Obj = Arrays.copyOf(param, param.length + 1);
		Obj[param.length] = data.getId();
		String updateSql = "update " + tablename + " set " + createUpdateSql();
		//修改
		int iN = ConnectionUtils.update(updateSql, Obj);
		if (iN != 1) {
			error = "执行出错，修改信息有误！";
			return getError();
		}
		return null;
	}

	private void setFieldId(EntityAttribute data){
		// Tag 2 keeps the mapping id as the column name; any other tag gets a generated name, e.g.
		// id 7 gives "field7".
		if(data.getFieldTag()!=2){
			//创建新得物理字段名
			data.setFieldId(new StringBuilder("field").append(data.getId()).toString());
		}else{
			data.setFieldId(data.getMappingId());
		}
	}
	public String deleteByMappingIdAndTableId(String tableId,String mappingId){		
		String deleteSql = "delete from " + tablename + " where tableid=? and mappingid=? ";
		Object[] param = { tableId, mappingId };
		int iN = ConnectionUtils.update(deleteSql.toString(), param);
		// Zero rows deleted is reported as an error too, since (tableid, mappingid) is expected to
		// match exactly one row.
		if (iN != 1) {
			return "执行出错，删除信息有误";
		}
		return null;
	}
	/**
	 * @param tableId 表名
	 * @param mappingId 映射id
	 */
	public boolean isHashData(String tableId,String mappingId){
		// tableId is used below as the data table's own name, and the stored field id as its
		// column.
		String fieldId = readFiledId(tableId, mappingId);
		if(fieldId == null){
			return false;
		}
		// Identifiers cannot be bound as parameters, so both are escaped by quoteIdentifier
		// instead.
		String isHashInfoSql = "select count(*) from "+quoteIdentifier(tableId)+" where "+quoteIdentifier(fieldId)+" is not null";
		Object[] Obj = new Object[]{};
		int iN = ConnectionUtils.getSelectCount(isHashInfoSql, Obj);
		if(iN>0){
			return true;
		}
		return false;
	}
	
	/**
	 * Splits on dots and backtick-quotes each part, doubling embedded backticks: db.my`t becomes
	 * `db`.`my``t`; the -1 limit keeps trailing empty parts, so "a." gives `a`.``.
	 */
	private static String quoteIdentifier(String name){
		String[] parts = name.split("\\.", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append('.');
			}
			sb.append('`').append(parts[i].replace("`", "``")).append('`');
		}
		return sb.toString();
	}
	
	public String readFiledId(String tableid,String mapppingid){
		StringBuffer sb = new StringBuffer();
		sb.append("select fieldid from ");
		sb.append(tablename);
		sb.append(" where tableid=? and mappingid=?");
		Object[] param = {tableid,mapppingid};
		// isHashData treats a null result as "no attribute with this mapping in this table".
		return ConnectionUtils.getSelect(sb.toString(), param);
	}
	
	public String deleteByTableId(String tableId){
		String deleteByTableSql = "delete from " + tablename + " where tableid=? ";
		Object obid[] = { tableId };
		int iN = ConnectionUtils.update(deleteByTableSql, obid);
		// Only -1 is treated as failure, so deleting a table with no attributes still succeeds.
		if (iN == -1) {
			return "执行出错，根据tableId删除信息有误";
		}
		return null;
	}

	/**
	 * Arguments come as mappingId, tableId but are bound in SQL order tableId, mappingId; returns
	 * an empty EntityAttribute when nothing matches or the query fails.
	 */
	public EntityAttribute selectByMappingIdAndTableId(String mappingId,String tableId){
		String findAttributeSql = "select * from " + tablename + " where tableid=? and mappingid=? ";
		Object obid[] = { tableId, mappingId };
		HashMap<String, EntityAttribute> hMap = readData(findAttributeSql, obid);
		EntityAttribute att = new EntityAttribute();
		if (hMap == null) {
			return att;
		}
		Set<String> KEY = hMap.keySet();
		// With several hits, whichever entry the HashMap iterates last wins.
		for (String key : KEY) {
			att = hMap.get(key);
		}
		return att;
	}

	public EntityAttribute selectById(int id){
		StringBuffer sb = new StringBuffer();
		sb.append("select * from ");
		sb.append(tablename);
		sb.append(" where id=? ");
		Object obid[] = { id };
		HashMap<String, EntityAttribute> hMap = readData(sb.toString(), obid);
		EntityAttribute att = new EntityAttribute();
		if (hMap == null) {
			return att;
		}
		Set<String> KEY = hMap.keySet();
		for (String key : KEY) {
			att = hMap.get(key);
		}
		return att;
	}

	public HashMap<String, EntityAttribute> selectByTableId(String tableId) {
		String searchByTableSql = "select * from " + tablename + " where tableid=? ";
		HashMap<String, EntityAttribute> hMap = new HashMap<String, EntityAttribute>();
		Object obid[] = { tableId };
		// Replaces the map created above; null when the select itself fails.
		hMap = readData(searchByTableSql, obid);
		return hMap;
	}

	public int readTotalCount(String tableId){
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from ");
		sb.append(tablename);
		sb.append(" where tableid=?");
		Object compositeid[] = { tableId };
		int iN = ConnectionUtils.getSelectCount(sb.toString(), compositeid);
		// A failed count (-1) is reported as zero attributes.
		if (iN == -1) {
			return 0;
		}
		return iN;	
	}
	public HashMap<String, EntityAttribute> selectByConditionAndPage(String tableid,int page,int pageSize){
		StringBuffer sb = new StringBuffer();
		sb.append(new StringBuilder("select * from ").append(tablename).toString());
		sb.append(" where tableid=? limit ?,?");
		// page is 1-based: page 3 with pageSize 10 binds offset 20, count 10; keying the result by
		// field id drops the SQL row order.
		Object compositeid[] = { tableid, (page-1)*pageSize, pageSize};
		HashMap<String,EntityAttribute> hMap = new HashMap<String,EntityAttribute>();
		hMap = readData(sb.toString(), compositeid);
		return hMap;
	}
	
	/**
	 * Returns null when the select fails and an empty map when no rows match; rows with the same
	 * field id collapse, last one kept.
	 */
	private HashMap<String, EntityAttribute> readData(String sql,Object[] param) {
		HashMap<String, EntityAttribute> hMap = new HashMap<String, EntityAttribute>();
		List<Map<String, String>> listMap = ConnectionUtils.select(sql, param);
		if (listMap != null) {
			for (int i = 0; i < listMap.size(); i++) {
				EntityAttribute att = new EntityAttribute();
				// Integer.valueOf throws NumberFormatException if id, atype or fieldtag is null or
				// non-numeric; control alone defaults to 0.
				att.setId(Integer.valueOf(listMap.get(i).get(Attribute.id.name())));
				att.setFieldId(listMap.get(i).get(Attribute.fieldid.name()));
				att.setTableId(listMap.get(i).get(Attribute.tableid.name()));
				att.setMappingId(listMap.get(i).get(Attribute.mappingid.name()));
				att.setaName(listMap.get(i).get(Attribute.aname.name()));
				att.setDescription(listMap.get(i).get(Attribute.description.name()));
				att.setAtype(Integer.valueOf(listMap.get(i).get(Attribute.atype.name())));
				att.setaLength(listMap.get(i).get(Attribute.alength.name()));
				att.setControl(Integer.valueOf(listMap.get(i).get(Attribute.control
						.name()) == null ? "0" : listMap.get(i).get(Attribute.control.name())));
				att.setOptions(listMap.get(i).get(Attribute.options.name()));
				att.setaDefault(listMap.get(i).get(Attribute.adefault.name()));
				att.setFieldTag(Integer.valueOf(listMap.get(i).get(Attribute.fieldtag.name())));
				// A flag is true only when the stored text is exactly "1", matching the 1/0
				// written by getObj.
				att.setaEnabled("1".equals(listMap.get(i).get(Attribute.aenabled.name())));
				att.setaVisibled("1".equals(listMap.get(i).get(Attribute.avisibled.name())));
				att.setDisplayOrder("1".equals(listMap.get(i).get(Attribute.displayorder.name())));
				att.setRequired("1".equals(listMap.get(i).get(Attribute.required.name())));
				att.setInQuery("1".equals(listMap.get(i).get(Attribute.inquery.name())));
				att.setOperator(listMap.get(i).get(Attribute.operator.name()));

				hMap.put(att.getFieldId(), att);
			}
			return hMap;
		} else {
			return null;
		}
	}

	/**
	 * Counts other rows (id differs) in the same table with this mapping id, so a row being
	 * modified does not collide with itself.
	 */
	private boolean isExistMappingId(String tableId,String mappingId,int id){
		StringBuffer sb = new StringBuffer();
		sb.append("select count(mappingid) from ");
		sb.append(tablename);
		sb.append(" where tableid=? and mappingid=? and id!=? ");
		Object compositeid[] = { tableId,mappingId,id};
		int iN = ConnectionUtils.getSelectCount(sb.toString(), compositeid);
		if (iN>=1) {
			return false;
		} 
		return true;	
	}
	
	/**
	 * New id is max(id)+1, or 1 when the count call reports -1.
	 */
	public int readNewId(){
		String findMaxIdSql = "select max(id) from "+tablename;
		Object[] param = new Object[] {};
		int iN = ConnectionUtils.getSelectCount(findMaxIdSql, param);
		if (iN == -1) {
			return 1;
		}
		return iN+1;
	}

	/**
	 * Declaration order fixes both column order in the generated SQL and the slot each value takes
	 * in getObj; names must equal the columns and the result-map keys.
	 */
	private  enum Attribute {
		id, fieldid, tableid, mappingid, aname, description, atype, alength, control, options, adefault, fieldtag, aenabled, avisibled, displayorder, required, inquery, operator;
	}
		
	/**
	 * Produces the text after "insert into T(": "id,fieldid,...,operator) values(?,...,?)" with
	 * one placeholder per constant, 18 in all.
	 */
	private String createSelectSql(){
		Map<String,String> m = new HashMap<String,String>();
		List<String> list = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		for (Attribute attribute : Attribute.values()) {
			m.put(attribute.name(), attribute.name());
			list.add(attribute.name());
		}
		for (int i = 0; i < list.size(); i++) {
			if(i<list.size()-1){
				sb.append(m.get(list.get(i))+",");
			}else{
				sb.append(m.get(list.get(list.size() - 1)));
			}
		}
		sb.append(") values(");
		for (int i = 0; i < m.size(); i++) {
			if(i<m.size()-1){
				sb.append("?,");
			}else{
				sb.append("?");
			}
		}
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * Produces "id=?,...,operator=?  where  id=? ", 19 placeholders, matching the extended array
	 * built in modify.
	 */
	private String createUpdateSql(){
		Map<String,String> m = new HashMap<String,String>();
		List<String> list = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		for (Attribute attribute : Attribute.values()) {
			m.put(attribute.name(), attribute.name());
			list.add(attribute.name());
		}
		for (int i = 0; i < list.size(); i++) {
			if(i<list.size()-1){
				sb.append(m.get(list.get(i))+"=?,");
			}else{
				sb.append(m.get(list.get(list.size() - 1))+"=? ");
			}
		}
		sb.append(" where  id=? ");
		return sb.toString();
	}
	
	/**
	 * Booleans are stored as 1 or 0 so readData's "1" comparison reads them back.
	 */
	private Object[] getObj(EntityAttribute data) {
		Object[] param = new Object[Attribute.values().length];
		param[Attribute.id.ordinal()] = data.getId();
		param[Attribute.fieldid.ordinal()] = data.getFieldId();
		param[Attribute.tableid.ordinal()] = data.getTableId();
		param[Attribute.mappingid.ordinal()] = data.getMappingId();
		param[Attribute.aname.ordinal()] = data.getaName();
		param[Attribute.description.ordinal()] = data.getDescription();
		param[Attribute.atype.ordinal()] = data.getAtype();
		param[Attribute.alength.ordinal()] = data.getaLength();
		param[Attribute.control.ordinal()] = data.getControl();
		param[Attribute.options.ordinal()] = data.getOptions();
		param[Attribute.adefault.ordinal()] = data.getaDefault();
		param[Attribute.fieldtag.ordinal()] = data.getFieldTag();
		param[Attribute.aenabled.ordinal()] = data.isaEnabled()?1:0;
		param[Attribute.avisibled.ordinal()] = data.isaVisibled()?1:0;
		param[Attribute.displayorder.ordinal()] = data.isDisplayOrder()?1:0;
		param[Attribute.required.ordinal()] = data.isRequired()?1:0;
		param[Attribute.inquery.ordinal()] = data.isInQuery()?1:0;
		param[Attribute.operator.ordinal()] = data.getOperator();
		return param;
	}
	/**
	 * 根据条件查询
	 * @param clsQuery 条件集合对象
	 * @param clsOrder 排序集合对象
	 * @throws DAOException 
	 */
	public List<EntityAttribute> selectByCondition(ConditionGroup clsQuery,OrderGroup clsOrder) throws DAOException,NullPointerException{
		// A null SQL fragment from the resolver, or a failed select, is turned into a
		// NullPointerException carrying a message.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder);
		if(clsData==null){
			throw new NullPointerException("获取系统用户的查询语句出错");
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());
		List<Map<String, String>> listSelect = null;
		listSelect = ConnectionUtils.select(sql.toString(), clsData.getParameter());
		if(listSelect==null){
			throw new NullPointerException("查询数据失败！");
		}
		return MapConvertEntity.mapToEntityByList(listSelect, EntityAttribute.class);
	}
	/**
	 * 根据条件分页查询
	 * @param page 页码
	 * @param pagecount 每页显示的项数
	 * @param clsQuery 条件集合对象
	 * @param clsOrder 排序集合对象
	 * @return 返回分页查询结果
	 * @throws DAOException 
	 */
	public List<EntityAttribute> selectByConditionAndPage(int page,int pagecount,ConditionGroup clsQuery,OrderGroup clsOrder) throws DAOException,NullPointerException{
		EntitySql clsData = null;
		// Paging offset and limit are produced by the resolver, not computed here as in the
		// tableid overload.
		clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder);
		if(clsData==null){
			throw new NullPointerException("获取分页查询的sql语句为空");
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());
		List<Map<String, String>> listSelect = null;
		listSelect = ConnectionUtils.select(sql.toString(), clsData.getParameter());	
		if(listSelect==null){
			throw new NullPointerException("根据条件分页查询的结果为空");
		}
		return MapConvertEntity.mapToEntityByList(listSelect, EntityAttribute.class);
	}
	/**
	 * 根据条件查询总记录数
	 * @param clsQuery 条件集合对象
	 */
	public int getTotalPage(ConditionGroup clsQuery) {
		EntitySql clsData = objectResolver.getWhereSql(clsQuery,null);
		if(clsData==null){
			throw new NullPointerException("获取系统用户的查询语句出错");
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());
		int iN = ConnectionUtils.getSelectCount(sql.toString(), clsData.getParameter());
		if(iN<0){
			return 0;
		}
		return iN;
	}

}
