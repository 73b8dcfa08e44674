/*
 * Builds parameterised SQL strings (insert, update, delete, select with optional joins and MySQL
 * paging) from a registry of EntityMapping entries that tie mapping ids to table field ids,
 * grouped into sets of which one is the main set. It also copies values between entity objects and
 * field-keyed maps by reflection, in both directions. addMappingTable and setMainSet fill the key
 * maps and the set-to-table and per-set counter maps that every builder reads. createwheresql
 * resets and then fills tempSql, tempParam and tempTable through resolverQuery and resolverOrder,
 * and createSelectSql reads tempTable right after that call, so these instance fields are
 * overwritten by every build. Calling setMainSet before adding entries matters, because
 * addMappingTable compares each entry's set id against the main set when it forms the lookup keys.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import com.obdarix.assembly.basic.baseclasses.BaseClass;
import com.obdarix.assembly.basic.classoperate.AssignValueForAttributeUtil;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServiceResolver extends BaseClass {
	/**
	 * Stays empty until setMainSet is called; addMappingTable and every SQL builder compare
	 * against it.
	 */
	private String proMainSet = ""; // 主集合只能有一个
	/**
	 * Holds a mapping id of the main set, not a column name; createSelectSql resolves it to a
	 * field to join the other tables.
	 */
	private String proPrimaryKey; // 集合关联键值,一般是主键id
	// key:setid+mappingid
	private HashMap<String, EntityMapping> proMappingList = new HashMap<String, EntityMapping>();
	// key:table+field
	private HashMap<String, EntityMapping> proFieldList = new HashMap<String, EntityMapping>();
	// key:setname,value:tablename
	private HashMap<String, String> proSetCompareTable = new HashMap<String, String>();
	// key:setname,value:number
	private HashMap<String, Integer> proSetCounter = new HashMap<String, Integer>();
	// 临时数据
	private String tempSql; // 临时存放sql
	/**
	 * Values for the ? placeholders, in the same order as the ? marks that resolverQuery writes
	 * into tempSql.
	 */
	private ArrayList<Object> tempParam; // 临时存放参数
	/**
	 * Tables of non-main sets named in the order clause; resolverOrder fills it and
	 * createSelectSql joins each one.
	 */
	private ArrayList<String> tempTable; // 存放关联表

	// 构造函数
	public ServiceResolver() {
		super();
		// Both lists must exist before createwheresql, which calls size() on them right away.
		tempTable = new ArrayList<String>();
		tempParam = new ArrayList<Object>();
	}

	// 构造函数
	public ServiceResolver(String mappingname) {
		super();
		// Same initialisation as the no-argument constructor.
		tempTable = new ArrayList<String>();
		tempParam = new ArrayList<Object>();
	}

	// 返回集合
	public HashMap<String, EntityMapping> getproMappingList() {
		return proMappingList;
	}

	// 添加映射关系表
	public void addMappingTable(EntityMapping clsdata) {
		// Main-set and set-less entries are keyed by their bare mapping id, and entries of other
		// sets by "setId.mappingId"; field keys follow the same rule with "tableId.fieldId".
		// Example: with main set "user", an entry with set "role", mapping "name", table "t_role"
		// and field "rname" is stored under "role.name" and "t_role.rname".
		String sMappingKey = "";
		String sFieldKey = "";
		// 加入主表映射
		sMappingKey = clsdata.getMappingId();
		if (!proMainSet.equals(clsdata.getSetId()) && !"".equals(clsdata.getSetId())) {
			sMappingKey = clsdata.getSetId() + "." + sMappingKey;
		}
		proMappingList.put(sMappingKey, clsdata);

		// 加入字段映射
		sFieldKey = clsdata.getFieldId();
		if (!proMainSet.equals(clsdata.getSetId()) && !"".equals(clsdata.getSetId())) {
			sFieldKey = clsdata.getTableId() + "." + sFieldKey;
		}
		proFieldList.put(sFieldKey, clsdata);

		// The entry is already in both key maps at this point, so the error return below does not
		// undo that registration.
		String sSetId = clsdata.getSetId();
		if ("".equals(sSetId)) {
			sSetId = proMainSet;
		}
		if ("".equals(sSetId)) {
			error = "没有要操作集合，请先设置集合！";
			return;
		}

		// Counter and table are keyed by the entry's own set id, not by the main-set fallback
		// computed above.
		if (proSetCompareTable.containsKey(clsdata.getSetId())) {
			int iCount = proSetCounter.get(clsdata.getSetId()) + 1;
			proSetCounter.put(clsdata.getSetId(), iCount);
		} else {
			proSetCounter.put(clsdata.getSetId(), 1);
		}

		// The last entry added for a set decides its table; for the main set this replaces the
		// table that setMainSet(setid) stored as "".
		proSetCompareTable.put(clsdata.getSetId(), clsdata.getTableId());
	}

	// 删除工作表的映射
	public boolean romoveMappingTable(String mappingid) {
		return romoveMappingTable("", mappingid);
	}

	// 删除工作表的映射
	public boolean romoveMappingTable(String setid, String mappingid) {
		// Looks up "setid.mappingid" first and falls back to the bare mapping id, which is how
		// main-set entries are stored.
		EntityMapping clsData = null;
		String sMappingKey = "";
		String sFieldKey = "";
		// 获取映射数据
		sMappingKey = mappingid;
		if (!"".equals(setid)) {
			sMappingKey = setid + "." + mappingid;
		}

		if (proMappingList.containsKey(sMappingKey)) {
			clsData = proMappingList.get(sMappingKey);
		} else {
			if (proMappingList.containsKey(mappingid)) {
				sMappingKey = mappingid;
				clsData = proMappingList.get(sMappingKey);
			}
		}
		// 移除映射
		if (clsData != null) {
			proMappingList.remove(sMappingKey);
			// Rebuilds the field key the way addMappingTable built it: bare field id when the
			// entry was stored under its bare mapping id, otherwise "tableId.fieldId".
			if (sMappingKey.equals(clsData.getMappingId())) {
				sFieldKey = "";
			} else {
				sFieldKey = clsData.getTableId() + ".";
			}
			sFieldKey = sFieldKey + clsData.getFieldId();
			proFieldList.remove(sFieldKey);
			// 处理集合映射
			int iCount = (proSetCounter.containsKey(clsData.getSetId()) ? proSetCounter.get(clsData.getSetId()) : 0) - 1;
			if (iCount <= 0) {
				if (clsData.getSetId().equals(proMainSet)) {
					proSetCounter.put(clsData.getSetId(), iCount);
				} else {
					proSetCounter.remove(clsData.getSetId());
					proSetCompareTable.remove(clsData.getSetId());
				}
			} else {
				proSetCounter.put(clsData.getSetId(), iCount);
			}
			return true;

		}
		return false;
	}

	// 清空映射
	public void clearMappingTable() {
		// Only the two key maps are emptied; set tables, counters and the main set remain.
		proMappingList.clear();
		proFieldList.clear();
	}

	// 通过类名与属性获取字段
	protected String getFieldByMapping(String setid, String mappingid) {
		// Tries "setid.mappingid" and then the bare mapping id, returning "" when neither exists.
		// Example: with main set "user", getFieldByMapping("user", "name") misses "user.name" and
		// finds the bare "name" entry.
		String sMappingKey = "";
		EntityMapping clsData = null;
		if (!"".equals(setid)) {
			sMappingKey = setid + ".";
		}
		sMappingKey = sMappingKey + mappingid;
		if (proMappingList.containsKey(sMappingKey)) {
			clsData = proMappingList.get(sMappingKey);
		} else {
			if (proMappingList.containsKey(mappingid)) {
				sMappingKey = mappingid;
				clsData = proMappingList.get(sMappingKey);
			}
		}

		if (clsData != null) {
			return clsData.getFieldId();
		} else {
			return "";
		}
	}

	// 通过字段获取映射类型
	private EntityMapping getMappingByField(String fieldid) {
		EntityMapping clsData = null;
		// Exact key only, so a field of a non-main set must be passed as "tableId.fieldId".
		if (proFieldList.containsKey(fieldid)) {
			clsData = proFieldList.get(fieldid);
		}
		return clsData;
	}

	// 设置主集合
	public void setMainSet(String setid) {
		proMainSet = setid;
		// Stores "" as the main table, overwriting any table already registered for this set; the
		// counter is created only when absent, so an existing count survives.
		proSetCompareTable.put(setid, "");
		if (!proSetCounter.containsKey(setid)) {
			proSetCounter.put(setid, 0);
		}
	}

	// 设置主集合
	public void setMainSet(String setid, String tableid) {
		proMainSet = setid;
		proSetCompareTable.put(setid, tableid);
		if (!proSetCounter.containsKey(setid)) {
			proSetCounter.put(setid, 0);
		}
	}

	// 设置集合关联键值
	public void setPrimaryKey(String key) {
		proPrimaryKey = key;
	}

	// 获取主集合表名
	public String getMainSetCompareTable() {
		// Returns "" both when the main set is unknown and when its table is still "".
		if (proSetCompareTable.containsKey(proMainSet)) {
			return proSetCompareTable.get(proMainSet);
		} else {
			return "";
		}
	}

	// 创建插入语句
	public EntitySql createInsertSql(HashMap<String, String> listAttribute) {
		String sTableName = getMainSetCompareTable();
		if ("".equals(proMainSet)) {
			error = "操作的主集合id不能为空！";
			return null;
		}
		if ("".equals(sTableName)) {
			error = "操作的主表id不能为空！";
			return null;
		}

		// Columns and values are appended in the same loop pass, so the ? marks and paramAttribute
		// stay aligned; column order follows the HashMap's iteration order.
		int i = 0;
		String field = "";
		String value = "";
		Object[] paramAttribute = new Object[listAttribute.size()];
		EntityMapping clsData = null;
		for (String key : listAttribute.keySet()) {
			// Keys are tried bare first, then prefixed with the main set; unmapped keys are only
			// printed and skipped.
			if (proMappingList.containsKey(key)) {
				paramAttribute[i] = listAttribute.get(key);
				clsData = proMappingList.get(key);
				field = field + "," + clsData.getFieldId();
				value = value + ",?";
				i++;
			} else if (proMappingList.containsKey(proMainSet + "." + key)) {
				paramAttribute[i] = listAttribute.get(key);
				clsData = proMappingList.get(proMainSet + "." + key);
				field = field + "," + clsData.getFieldId();
				value = value + ",?";
				i++;
			} else {
				System.out.println("不存在映射关系表:" + proMainSet + "." + key);
			}
		}

		if (!"".equals(field)) {
			String sql = "insert into " + sTableName + "( " + field.substring(1) + " ) values( " + value.substring(1)
					+ " )";
			// Trims the parameter array to the i keys that matched. Example: for {name, age, x}
			// with x unmapped, i is 2 and the SQL is "insert into t( f1,f2 ) values( ?,? )" in
			// iteration order.
			Object[] param = new Object[i];
			System.arraycopy(paramAttribute, 0, param, 0, param.length);
			return new EntitySql(sql, param);
		}
		// Also reached when no key matched any mapping; error is not set in that case.
		return null;
	}

	// 生成修改语句(条件不足时，将修改所有数据)
	public EntitySql createUpdateSql(HashMap<String, String> listAttribute, ConditionGroup clsquery) {
		String sTableName = getMainSetCompareTable();
		if ("".equals(proMainSet)) {
			error = "操作的主集合id不能为空！";
			return null;
		}
		if ("".equals(sTableName)) {
			error = "操作的主表id不能为空！";
			return null;
		}

		int i = 0;
		StringBuffer field = new StringBuffer();
		Object[] paramAttribute = new Object[listAttribute.size()];
		EntityMapping clsData = null;
		for (String str : listAttribute.keySet()) {

			// Same bare-then-prefixed lookup as createInsertSql, except that unmatched keys are
			// skipped silently.
			if (proMappingList.containsKey(str)) {
				paramAttribute[i] = listAttribute.get(str);
				clsData = proMappingList.get(str);
				field.append(",");
				field.append(clsData.getFieldId());
				field.append("=?");
				i++;
				continue;
			}

			if (proMappingList.containsKey(proMainSet + "." + str)) {
				paramAttribute[i] = listAttribute.get(str);
				clsData = proMappingList.get(proMainSet + "." + str);
				field.append(",");
				field.append(clsData.getFieldId());
				field.append("=?");
				i++;
				continue;
			}

		}
		// With a null order, resolverOrder leaves tempTable empty, so this never returns null; an
		// empty condition group gives " where 1=1 " and the update touches every row.
		EntitySql clsWhere = createwheresql(true, clsquery, null);
		if (!"".equals(field.toString()) && clsWhere != null) {
			String sql = "update " + sTableName + " set " + field.toString().substring(1) + " " + clsWhere.getSql();
			// Placeholders in the SET list come before those in the WHERE clause, so set values
			// are copied first and condition values after them. Example: two set values plus one
			// condition give {v1, v2, c1}.
			Object[] param = new Object[i + clsWhere.getParameter().length];
			System.arraycopy(paramAttribute, 0, param, 0, i);
			System.arraycopy(clsWhere.getParameter(), 0, param, i, clsWhere.getParameter().length);
			return new EntitySql(sql, param);
		}
		return null;
	}

	// 创建删除语句(条件不足时，将删除所有数据)
	public EntitySql createDeleteSql(ConditionGroup clsquery) {
		String sTableName = getMainSetCompareTable();
		if ("".equals(proMainSet)) {
			error = "操作的主集合id不能为空！";
			return null;
		}
		if ("".equals(sTableName)) {
			error = "操作的主表id不能为空！";
			return null;
		}

		EntitySql clsWhere = createwheresql(true, clsquery, null);
		if (clsWhere != null) {
			// The where text begins with a space, so no separator is needed after the table name.
			String sql = "delete from " + sTableName + clsWhere.getSql();
			return new EntitySql(sql, clsWhere.getParameter());
		}
		return null;
	}

	// 创建筛选语句
	public EntitySql createSelectSql(ConditionGroup clsQuery, OrderGroup clsOrder) {
		String sSql = "";
		String sPrimaryKey = "";
		StringBuffer sTableList = null;
		StringBuffer sFieldList = null;
		EntitySql clsData = null;
		String sMainTable = getMainSetCompareTable();
		if ("".equals(proMainSet)) {
			error = "操作的主集合id不能为空！";
			return null;
		}
		if ("".equals(sMainTable)) {
			error = "操作的主表id不能为空！";
			return null;
		}

		// Besides the where and order text, this call fills tempTable with the tables of the other
		// sets that the order clause uses.
		clsData = createwheresql(false, clsQuery, clsOrder); // 筛选语句
		if (clsData == null)
			return null;

		// tempTable is filled by resolverOrder during createwheresql with the tables of the other
		// sets. Each joined table is linked
		// on the main set's primary key field, which must have the same name in both tables.
		if (tempTable != null && tempTable.size() > 0) {
			// Returns null without setting error when the primary-key mapping cannot be resolved.
			sPrimaryKey = getFieldByMapping(proMainSet, proPrimaryKey);
			if ("".equals(sPrimaryKey))
				return null;
			String sTableName = "";
			// 处理关联表拼接
			sTableList = new StringBuffer();
			sFieldList = new StringBuffer();
			sFieldList.append(sMainTable);
			sFieldList.append(".*");
			// sql得有主键关联
			for (int i = 0; i < tempTable.size(); i++) {
				sTableName = tempTable.get(i);
				sFieldList.append(",");
				sFieldList.append(sTableName);
				sFieldList.append(".*");
				// Each further table wraps the join built so far in brackets. Example: main table
				// t, tables a and b, key id give "(t left join a on t.id=a.id) left join b on
				// t.id=b.id", selecting "t.*,a.*,b.*".
				if ("".equals(sTableList.toString())) {
					sTableList.append(sMainTable);
					sTableList.append(" left join " + sTableName + " on " + sMainTable + ".");
					sTableList.append(sPrimaryKey + "=" + sTableName + "." + sPrimaryKey);
				} else {
					sTableList.insert(0, "(").append(") left join " + sTableName);
					sTableList.append(" on " + sMainTable + "." + sPrimaryKey + "=" + sTableName + "." + sPrimaryKey);
				}
			}
			if (!"".equals(sTableList.toString())) {
				sSql = "select " + sFieldList.toString() + " from " + sTableList.toString() + clsData.getSql();
				return new EntitySql(sSql, clsData.getParameter());
			}
			return null;
		} else {
			// Without joined tables the where and order text is appended to a plain select on the
			// main table.
			sSql = "select * from " + sMainTable + clsData.getSql();
			return new EntitySql(sSql, clsData.getParameter());
		}
	}

	// 创建分页筛选语句(page:1开始,pagecount:一页数量)
	public EntitySql createSelectSqlByPage(int page, int pagecount, ConditionGroup clsquery, OrderGroup clsOrder) {
		return appendLimit(page, pagecount, createSelectSql(clsquery, clsOrder));
	}

	// 追加mysql分页语句(page:1开始,pagecount:一页数量)，clsData为null时返回null
	protected static EntitySql appendLimit(int page, int pagecount, EntitySql clsData) {
		// page is 1-based: page 3 with pagecount 20 appends offset 40 and count 20 after the
		// existing parameters, matching "limit ?,?" at the end of the SQL.
		if (clsData != null) {
			int iCount = clsData.getParameter().length;
			StringBuffer sql = new StringBuffer();
			Object[] param = new Object[iCount + 2];
			sql.append(clsData.getSql());
			sql.append(" limit ?,? ");
			System.arraycopy(clsData.getParameter(), 0, param, 0, iCount);
			param[iCount] = (page - 1) * pagecount;
			iCount++;
			param[iCount] = pagecount;
			return new EntitySql(sql.toString(), param);
		}
		return null;
	}

	// 生成where语句
	public EntitySql createwheresql(boolean onlyMainTable, ConditionGroup clsquery, OrderGroup clsOrder) {
		// Clears the shared temp state so results from an earlier build do not leak into this one.
		if (tempTable.size() > 0)
			tempTable.clear();
		if (tempParam.size() > 0)
			tempParam.clear();

		tempSql = "";
		resolverQuery(clsquery); // 筛选语句
		String sOrder = resolverOrder(clsOrder); // 排序语句

		// With no filter, the result is " where 1=1 " followed by the order clause.
		if (!"".equals(tempSql)) {// 解析出来筛选语句了
			// When only the main table is allowed, any table collected by resolverOrder makes this
			// return null, but only if a filter was produced; the else branch does not check
			// tempTable.
			if (onlyMainTable && tempTable.size() > 0) { // 只处理主表，不能有外连表建立
				return null;
			}
			int i = 0;
			tempSql = " where " + tempSql;
			Object[] param = new Object[tempParam.size()];
			for (i = 0; i < tempParam.size(); i++) {
				// Each collected parameter is cast to String, so a condition value of any other
				// type makes this throw ClassCastException.
				param[i] = (String) tempParam.get(i);
			}
			tempSql = tempSql + sOrder;
			return new EntitySql(tempSql, param);
		} else {
			Object[] param = new Object[0];
			return new EntitySql(" where 1=1 " + sOrder, param);
		}
	}

	// 解析筛选实体
	public void resolverQuery(ConditionGroup clsquery) {
		String sFieldId = "";
		String sSetId = "";
		if (clsquery == null)
			return;

		int i = 0;
		ConditionNormal clsData = null;
		ConditionRange clsRangeData = null;
		ConditionGroup clsGroupData = null;
		Object objData = null;
		int iCount = clsquery.getCount();
		if (iCount <= 0)
			return;

		// Each element writes its connector first and then its expression. Normal and range
		// conditions are always resolved against the main set, and nested groups recurse into the
		// same tempSql and tempParam, wrapped in bracket delimiters.
		for (i = 0; i < iCount; i++) {
			objData = clsquery.getValue(i);
			if (objData instanceof ConditionNormal) {
				// 普通筛选
				clsData = (ConditionNormal) objData;
				// 获取表名和字段名
				sSetId = proMainSet;
				sFieldId = getFieldByMapping(sSetId, clsData.getMappingId());
				// 拼接表达式
				tempSql = tempSql + " " + clsData.getConnector().getValue();
				tempSql = tempSql + " " + sFieldId;
				// Writes the operator text directly followed by one placeholder, e.g. " field"
				// then " =?" for the field's value.
				tempSql = tempSql + " " + clsData.getOperator().getValue() + "?";
				// 拼接参数
				// 如果是like参数条件，自动在两端带上Like分隔符
				if (clsData.getOperator() == ConditionGroup.enumOperator.Like) {
					// Like and NoLike values are wrapped in the Like delimiter on both sides
					// before being bound; other operators bind the raw value.
					tempParam.add(ConditionGroup.enumDelimiter.Like.getValue() + clsData.getValue()
							+ ConditionGroup.enumDelimiter.Like.getValue());
				} else if (clsData.getOperator() == ConditionGroup.enumOperator.NoLike) {
					tempParam.add(ConditionGroup.enumDelimiter.Like.getValue() + clsData.getValue()
							+ ConditionGroup.enumDelimiter.Like.getValue());
				} else {
					tempParam.add(clsData.getValue());
				}
			} else if (objData instanceof ConditionRange) {
				// 区间筛选
				clsRangeData = (ConditionRange) objData;
				// 获取表名和字段名
				sSetId = proMainSet;
				sFieldId = getFieldByMapping(sSetId, clsRangeData.getMappingId());
				// 拼接表达式
				tempSql = tempSql + " " + clsRangeData.getConnector().getValue();
				tempSql = tempSql + " " + ConditionGroup.enumDelimiter.LeftBracket.getValue();
				// The range becomes a bracketed pair of bounds, ">=?" then "<=?", with the minimum
				// and then the maximum bound in that order.
				tempSql = tempSql + " " + sFieldId + ">=?";
				tempSql = tempSql + " " + ConditionGroup.enumConnector.And.getValue();
				tempSql = tempSql + " " + sFieldId + "<=?";
				tempSql = tempSql + " " + ConditionGroup.enumDelimiter.RightBracket.getValue();
				// 添加参数
				tempParam.add(clsRangeData.getMinValue());
				tempParam.add(clsRangeData.getMaxValue());
			} else if (objData instanceof ConditionGroup) {
				clsGroupData = (ConditionGroup) objData;
				// 拼接表达式
				tempSql = tempSql + " " + clsGroupData.getConnector().getValue();
				tempSql = tempSql + " " + ConditionGroup.enumDelimiter.LeftBracket.getValue();
				resolverQuery(clsGroupData);
				tempSql = tempSql + " " + ConditionGroup.enumDelimiter.RightBracket.getValue();
			}
		}
	}

	// 生成排序语句
	public String resolverOrder(OrderGroup clsOrder) {
		String sFieldId = "";
		String sSetId = "";
		String sMappingId = "";
		String sTableId = "";
		String sOrder = "";
		if (clsOrder == null)
			return "";

		HashMap<String, ConditionGroup.enumOrder> listOrder = clsOrder.getListOrder();
		if (listOrder.isEmpty())
			return "";
		if (listOrder.size() <= 0)
			return "";

		// 拼接排序语句
		for (String key : listOrder.keySet()) {
			// The key is split at its last dot into a set id and a mapping id. A key without a dot,
			// or whose prefix is no set (a column qualified by its table), belongs to the main set.
			if (key.lastIndexOf(".") >= 0 && proSetCompareTable.containsKey(key.substring(0, key.lastIndexOf(".")))) {
				sMappingId = key.substring(key.lastIndexOf(".") + 1);
				sSetId = key.substring(0, key.lastIndexOf("."));
			} else {
				sSetId = "";
				sMappingId = key;
			}
			if ("".equals(sSetId)) {
				sSetId = proMainSet;
			}
			sTableId = proSetCompareTable.get(sSetId);
			sFieldId = getFieldByMapping(sSetId, sMappingId);
			// Keys whose field cannot be resolved are dropped without an error.
			if (!"".equals(sFieldId.trim())) {
				sOrder = sOrder + ",";
				if (!sSetId.equals(proMainSet)) {
					sOrder = sOrder + sTableId + ".";
				}
				sOrder = sOrder + sFieldId + " ";
				// Any value other than Asc is written as desc.
				if (listOrder.get(key) == ConditionGroup.enumOrder.Asc) {
					sOrder = sOrder + "asc";
				} else {
					sOrder = sOrder + "desc";
				}
				// Each non-main table is recorded once so createSelectSql joins it a single time.
				if (!sSetId.equals(proMainSet) && !tempTable.contains(sTableId)) {
					tempTable.add(sTableId);
				}
			}
		}
		if (!"".equals(sOrder)) {
			// The leading comma from the first column is removed here.
			sOrder = " order by " + sOrder.substring(1);
		}

		return sOrder;
	}

	// 通过实体百分百映射取出数据(属性-->字段)
	public HashMap<String, String> getFieldDataByEntity(Object obj) {
		HashMap<String, String> hashdata = new HashMap<String, String>();

		try {
			if (obj == null)
				return null;
			// 获取类完全路径名
			Class<?> pCls = Class.forName(obj.getClass().getName());
			// 获取实体对象的属性
			Field f[] = pCls.getDeclaredFields();
			HashMap<String, EntityMapping> listData = proMappingList;
			// 获取属性值
			for (int i = 0; i < f.length; i++) {
				// 获取数据类型
				String dataType = f[i].getType().getSimpleName();
				// Attribute names are looked up bare, so only main-set or set-less entries can
				// match.
				if (listData.containsKey(f[i].getName())) {
					if (dataType.equals("int")) {
						hashdata.put(listData.get(f[i].getName()).getFieldId(),
								AssignValueForAttributeUtil.getAttrributeValue(obj, f[i].getName()) + "");
					} else if (dataType.equals("boolean")) {
						hashdata.put(listData.get(f[i].getName()).getFieldId(),
								AssignValueForAttributeUtil.getAttrributeValue(obj, f[i].getName()).equals("true") ? "1" : "0");
					} else if (dataType.equals("HashMap")) {// 如果数据为map,表示自定义实体,无法使用百分百映射
						// A mapped HashMap attribute's entries are merged as they are, its keys
						// used directly as field ids.
						hashdata.putAll((Map<? extends String, ? extends String>) AssignValueForAttributeUtil
								.getAttrributeValue(obj, f[i].getName()));
					} else { // 其他类型
						Object value = AssignValueForAttributeUtil.getAttrributeValue(obj, f[i].getName());
						hashdata.put(listData.get(f[i].getName()).getFieldId(), value == null ? null : value + "");
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			error = e.toString();
			// Any reflection failure discards the partly built map, records the message in error
			// and returns null.
			return null;
		}
		return hashdata;
	}

	// 通过实体列表百分百映射取出数据(字段-->属性)
	public List<Object> getObjectDataByField(Object data, List<Map<String, String>> listSelect) {
		if (data == null)
			return null;

		String name = data.getClass().getName();
		name = name.toLowerCase();
		// 获取实体对应集合类型
		if ("java.util.hashmap".equals(name)) {
			return getMappingDataByField(listSelect);
		} else if ("java.util.linkedhashmap".equals(name)) {
			return getMappingDataByField(listSelect);
		} else if ("java.util.treemap".equals(name)) {
			return getMappingDataByField(listSelect);
		} else if (!"".equals(name)) {
			return getEntityDataListByField(data, listSelect);
		}
		return null;
	}

	// 取出字段映射类型-->返回实体
	public List<Object> getMappingDataByField(List<Map<String, String>> listSelect) {
		// An empty input returns null rather than an empty list.
		if (listSelect.size() == 0)
			return null;

		List<Object> listReturn = new ArrayList<Object>();
		EntityMapping clsData = null;
		for (int i = 0; i < listSelect.size(); i++) {
			HashMap<String, String> clsLine = new HashMap<String, String>();
			for (String key : listSelect.get(i).keySet()) {
				// Columns without an exact field-key entry are left out of the row; kept columns
				// are renamed to their mapping ids.
				clsData = getMappingByField(key);
				if (clsData != null)
					clsLine.put(clsData.getMappingId(), listSelect.get(i).get(key));
			}
			listReturn.add(clsLine);
		}

		return listReturn;
	}

	// 通过实体百分百映射取出数据(字段-->属性)
	public List<Object> getEntityDataListByField(Object obj, List<Map<String, String>> listRecord) {
		List<Object> listdata = new ArrayList<Object>();
		try {
			if (obj == null)
				return null;
			String classname = obj.getClass().getName();
			// 获取类完全路径名
			Class<?> pCls = Class.forName(classname);
			// 获取实体对象的属性
			Field f[] = pCls.getDeclaredFields();
			HashMap<String, EntityMapping> listData = proMappingList;
			// 设置属性值
			Object clsData = null;
			for (Map<String, String> m : listRecord) {
				// The entity class needs an accessible no-argument constructor, otherwise the
				// exception below aborts the whole list.
				clsData = pCls.newInstance();
				for (int i = 0; i < f.length; i++) {
					// 获取数据类型
					String dataType = f[i].getType().getSimpleName();
					if (listData.containsKey(f[i].getName())) {
						String fieldid = listData.get(f[i].getName()).getFieldId();
						if ("int".equals(dataType)) {
							// A missing column becomes "0" for int fields, and booleans become "1"
							// only for "1" or a case-insensitive "true", otherwise "0".
							AssignValueForAttributeUtil.setAttrributeValue(clsData, f[i].getName(),
									m.get(fieldid) == null ? "0" : m.get(fieldid));
						} else if ("boolean".equals(dataType)) {
							AssignValueForAttributeUtil.setAttrributeValue(clsData, f[i].getName(),
									"1".equals(m.get(fieldid)) || "true".equalsIgnoreCase(m.get(fieldid)) ? "1" : "0");
						} else if ("String".equals(dataType)) {
							// String and every other type receive the raw column text, which is
							// null when the column is absent.
							AssignValueForAttributeUtil.setAttrributeValue(clsData, f[i].getName(), m.get(fieldid));
						} else {
							AssignValueForAttributeUtil.setAttrributeValue(clsData, f[i].getName(), m.get(fieldid));
						}

					}
				}
				listdata.add(clsData);
			}

		} catch (Exception e) {
			e.printStackTrace();
			error = e.toString();
			return null;
		}
		return listdata;
	}

	public static void main(String[] args) {
		Map<String, String> item1 = new HashMap<>();
		// Prints the runtime class names of the three map types, in the form getObjectDataByField
		// compares after lower-casing.
		System.out.println(item1.getClass().getName());

		Map<String, String> item2 = new LinkedHashMap<>();
		System.out.println(item2.getClass().getName());

		Map<String, String> item3 = new TreeMap<>();
		System.out.println(item3.getClass().getName());
	}
}
