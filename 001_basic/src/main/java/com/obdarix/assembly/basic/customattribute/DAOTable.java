/*
 * Reads and writes rows of a table-metadata table (tableid, tablename, tableenable, tablevisible),
 * and alters physical tables to add or drop custom columns. The metadata table name is fixed in
 * the constructor and shared by every metadata query. Insert and update SQL is generated from the
 * Table enum, whose order also fixes where readData puts each value. Write methods return null on
 * success and a message on failure. The condition queries take their clauses from a QueryResolver
 * and throw NullPointerException when it or the select yields null.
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

/**
 * 操作自定义表名的dao操作
 */
public class DAOTable extends DataHandle{
  /**
   * Metadata table name, set once in the constructor. It is used by every statement except the
   * ALTER TABLE ones, which name the target table itself.
   */
  private String tablename;
  /**
   * Used by select(String) to load the column attributes of one table.
   */
  private DAOAttribute g_dao=new DAOAttribute();
  
  /**
   * Builds the WHERE, ORDER and paging clauses for the condition queries, created with
   * customtable_list.
   */
  private QueryResolver objectResolver;

  /**
   * Declaration order sets the column order in the generated SQL and the index of each value in
   * readData, so any change here changes both together.
   */
  private enum Table {		
    tableid,  tablename, tableenable, tablevisible  //表ID、表名称、表状态、表是否可见
  }
  
  public DAOTable() throws InstantiationException {
	  tablename=ConstAttribute.getTableNameByTable();
	  objectResolver=new QueryResolver("customtable_list");
  }

  // 根据实体类中的数据添加一个表信息
  public String add(EntityTable data) {		
    // 若试图添加一个已经存在的tableid,则不添加
    String isExistsTableIdSql=new StringBuilder("select count(*) from ").append(tablename)
    		.append(" where tableid=? ").toString();
    Object[] Obj={data.getTableId()};
    // Any matching row stops the insert before anything is written.
    boolean flag=ConnectionUtils.isExist(isExistsTableIdSql, Obj);
    if (flag) {
      return "表的tableid必须唯一，不能重复！";
    }
    // Yields insert into <table>(tableid,tablename,tableenable,tablevisible) values(?,?,?,?).
    String addTbaleSql=new StringBuilder("insert into ").append(tablename).append("(")
        .append(createSelectSql()).toString();
    Object[] param=readData(data);
    int iN=ConnectionUtils.update(addTbaleSql, param);
    // Only exactly one inserted row is success; the message goes into the inherited error field
    // and is returned through getError().
    if (iN != 1) {
      error="执行出错，添加表信息出错了！";
      return getError();
    }
    return null;
  }

  // 增加一个表名  
  public String addTable(EntityTableAttribute data) {
    // Same insert as add, but the duplicate check is a getSelectCount count, where one or more
    // rejects the row.
    boolean flag=isExitsTableId(data.getTableId());
    if (flag) {
      return "表已存在，不需要再添加";
    }
    // The EntityTableAttribute is read as an EntityTable, so only the four base columns are
    // stored; its attribute map is not written here.
    Object[] param=readData(data);
    String addTbaleSql=new StringBuilder("insert into ").append(tablename).append("(")
        .append(createSelectSql()).toString();
    int iN=ConnectionUtils.update(addTbaleSql, param);
    if (iN != 1) {
      error="执行出错，添加表信息出错了！";
      return getError();
    }
    return null;
  }

  // 根据表的tableId判断该tableId是否存在
  private boolean isExitsTableId(String tableId) {
    StringBuffer sb=new StringBuffer();
    sb.append("select count(*) from ");
    sb.append(tablename);
    sb.append(" where tableid=? ");
    Object[] param={tableId};    
	int iN=ConnectionUtils.getSelectCount(sb.toString(), param);
    
    if (iN >= 1) {
      return true;
    }
    return false;
  }
  
 //根据tableId验证表是否存在
  public boolean isHashTableName(String tableId) {
	  StringBuffer sb=new StringBuffer();
	  // Checks the physical table through SHOW TABLES with tableId as the pattern, not the
	  // metadata row.
	  sb.append("show tables like ? ");
	  Object[] param= {tableId};
	  String str=ConnectionUtils.getSelect(sb.toString(), param);	 
	  // No row (null) or an empty name means the table does not exist.
	  if(str != null && !"".equals(str)) {return true;}
	  return false;
  }
  
  //根据数据模型实体修改tablename表的信息
  public String modify(EntityTable data) {
	  Object[] param= readData(data);
	  // Copies the four values into a five-slot array and puts tableId last to bind the WHERE
	  // placeholder. tableid is also set to that same value, so the key stays unchanged.
	  Object[] Obj =Arrays.copyOf(param, param.length+1);
	  Obj[param.length]=data.getTableId();
	  String modifyTableSql=new StringBuilder("update ").append(tablename)
			  .append(" set ").append(createUpdateSql()).toString(); 	 
	  int iN=ConnectionUtils.update(modifyTableSql, Obj);	  
	  // Zero rows (unknown tableId) and more than one row both return the error.
	  if(iN !=1) {
		  error="执行出错，修改表信息有误！";
		  return getError();
	  }	 
	  return null;
  }
  
  //删除表的字段
  public String deleteFieldId(String tableid,String fieldId) {
	  StringBuffer sb=new StringBuffer();
	  // Names cannot be bound as ? parameters, so table and column are quoted with quoteIdentifier
	  // and the parameter array stays empty.
	  sb.append(new StringBuilder("alter table ").append(quoteIdentifier(tableid))
			  .append(" drop ").append(quoteIdentifier(fieldId)).toString());
	  Object[] param= {};
	  int iN=ConnectionUtils.update(sb.toString(), param);
	  // Only -1 is failure; any other result, 0 included, counts as success.
	  if(iN==-1) {
		  error="删除字段出错了";
		  return getError();
	  }
	  return null;
  }
  
  /**
   * 根据tableId删除自定义属性记录
   * @param tableId  自定义属性表的id
   * @return 返回删除成功或失败信息
   */
  public String deleteByTableId(String tableId) {
	  StringBuffer sb=new StringBuffer();
	  sb.append("delete from ");
	  sb.append(tablename);
	  sb.append(" where tableid=?");
	  Object[] param= {tableId};	 
	  int iN=ConnectionUtils.update(sb.toString(), param);	 
	  // Zero deleted rows is reported as an error, so an unknown tableid fails.
	  if(iN>=1) {
		  return null;
	  }	 
	  return "根据tableid删除自定义属性记录出错了";
  }
  
  /**
   * 根据表的JavaBean 表的id查询表名信息
   * @param tableid 表的JavaBean id
   * @return    返回表的具体信息
   */
  public EntityTable selectByTableId(String tableid) {
	  String searchTableSql=new StringBuilder("select * from ")
			  .append(tablename).append(" where tableid=? ").toString();
	  Object[] param= {tableid};	 
	  EntityTable table=new EntityTable();
	  // Expects at least one row: with none, get(0) throws, and with several only the first is
	  // read.
	  List<Map<String,String>> listMap=ConnectionUtils.select(searchTableSql, param);
	  table.setTableId(listMap.get(0).get("tableid"));
      table.setTableName(listMap.get(0).get("tablename"));
      // tableenable must be a numeric string, or Integer.valueOf throws.
      table.setTableEnable(Integer.valueOf(listMap.get(0).get("tableenable")));
      // Only the exact string 1 gives true; 0, null or any other text gives false.
      table.setTableVisible(Boolean.valueOf("1".equals(listMap.get(0).get("tablevisible"))));       
      return table; 
  }
 
  
  /**
   * 根据表的id查询出完整的表的信息
   * @param tableid  表的JavaBean id
   * @return 返回表的完整信息
   */
  public EntityTableAttribute select(String tableid) {
	  EntityTableAttribute table=new EntityTableAttribute();
	  // The base row is loaded first, so an unknown tableid throws before the attribute lookup
	  // runs.
	  EntityTable t=selectByTableId(tableid);
	  table.setTableId(tableid);
	  table.setTableName(t.getTableName());
	  table.setTableEnable(t.getTableEnable());
	  table.setTableVisible(t.isTableVisible());
	  HashMap<String, EntityAttribute>  hashData=g_dao.selectByTableId(tableid);
	  table.setColAttribute(hashData);
	  return table;
  }

  // 查询tablename表的信息，并返回查询结果存储到EntityTable 表信息集合中，表的自定义属性不在此进行封装
  public List<EntityTable> select() {
    List<EntityTable> list=new ArrayList<EntityTable>();
    StringBuffer sb=new StringBuffer();
    sb.append(new StringBuilder("select * from ").append(tablename).toString());
    Object[] param={};
    List<Map<String, String>> listMap=ConnectionUtils.select(sb.toString(), param);
    // Each row is mapped as in selectByTableId; no rows give an empty list.
    for (int i=0; i < listMap.size(); i++) {
      EntityTable table=new EntityTable();
      table.setTableId(listMap.get(i).get("tableid"));
      table.setTableName(listMap.get(i).get("tablename"));
      table.setTableEnable(Integer.valueOf(listMap.get(i).get("tableenable")));
      table.setTableVisible(Boolean.valueOf("1".equals(listMap.get(i).get("tablevisible"))));
      list.add(table);
    }
    
    return list;
  }

  // 生成添加的sql语句
  private String createSelectSql() {
    // The map holds each name against itself, and the list keeps enum order. The placeholder loop
    // counts map entries, which equals the column count because the names are distinct.
    Map<String, String> m=new HashMap<String, String>();
    List<String> list=new ArrayList<String>();
    StringBuffer sb=new StringBuffer();
    for (Table b : Table.values()) { 
      m.put(b.name(), b.name());
      list.add(b.name());
    }
    for (int i=0; i < list.size(); i++) {
      // Every name but the last gets a trailing comma. The four placeholders that follow match
      // readData's four values.
      if (i < list.size() - 1) {
        sb.append(new StringBuilder(String.valueOf(m.get(list.get(i)))).append(",").toString());
      } else {
        sb.append(m.get(list.get(list.size() - 1)));
      }
    }
    sb.append(") values(");
    for (int i=0; i < m.size(); i++) {
      if (i < m.size() - 1) {
        sb.append("?,");
      } else {
        sb.append("?");
      }
    }
    sb.append(")");
    return sb.toString();
  }

  // 生成modify的sql修改语句
  private String createUpdateSql() {
    Map<String, String> m=new HashMap<String, String>();
    List<String> list=new ArrayList<String>();
    StringBuffer sb=new StringBuffer();
    for (Table b : Table.values()) {
      m.put(b.name(), b.name());
      list.add(b.name());
    }
    // Produces tableid=?,tablename=?,tableenable=?,tablevisible=? and then the WHERE clause, five
    // placeholders that modify fills with four values plus tableId.
    for (int i=0; i < list.size(); i++) {
      if (i < list.size() - 1) {
        sb.append(new StringBuilder(String.valueOf(m.get(list.get(i)))).append("=?,").toString());
      } else {
        sb.append(new StringBuilder(String.valueOf(m.get(list.get(list.size() - 1)))).append("=? ").toString());
      }
    }
    sb.append(" where  tableid=? ");
    return sb.toString();
  }

  //根据数据模型EntityAttribute的数据增加表名对应的字段
  public String addFieldId(EntityAttribute cls) {   
	if (cls.getTableId()==null) {
		return "tableid不能为空";
	}  
    // The target must already exist as a physical table.
    boolean flag=isHashTableName(cls.getTableId());
    if (!flag) {
      return cls.getTableId()+"数据库中不存在";
    }  
    String sql="" ;
    // fieldTag 2 names the column by mappingId; any other tag uses field plus id. For example, id
    // 7 with fieldTag 1 and atype 1 gives alter table `t` add `field7` VARCHAR(255).
    if (cls.getFieldTag()!=2) {
    	// atype 2 adds an int(11) column and atype 1 a VARCHAR(255) column.
    	if (cls.getAtype()==2) {
    		sql=new StringBuilder("alter table ").append(quoteIdentifier(cls.getTableId()))
    				.append(" add ").append(quoteIdentifier("field"+cls.getId())).append(" int(11)").toString();
    	} else if(cls.getAtype()==1) {
    		sql=new StringBuilder("alter table ").append(quoteIdentifier(cls.getTableId()))
    				.append(" add ").append(quoteIdentifier("field"+cls.getId())).append(" VARCHAR(255)").toString();
    	}    	
    }else {
    	if (cls.getAtype()==2) {
    		sql=new StringBuilder("alter table ").append(quoteIdentifier(cls.getTableId())).append(" add ").append(quoteIdentifier(cls.getMappingId()))
    				.append(" int(11)").toString();
    	} else if(cls.getAtype()==1) {
    		sql=new StringBuilder("alter table ").append(quoteIdentifier(cls.getTableId())).append(" add ").append(quoteIdentifier(cls.getMappingId()))
    				.append(" VARCHAR(255)").toString();
    	} 
    }
    
    Object[] obj= {};
    int in=ConnectionUtils.update(sql, obj);
    if(in==-1) {
    	return  new StringBuilder(String.valueOf(cls.getTableId())).append("新增字段，出错了！").toString();
    }
    
	 // Counts key-flagged rows for this tableid in the metadata table, not keys on the physical
	 // table. Because this runs after the column was added, both key messages below come back with
	 // the new column already in place.
	 int key=readKeyByTable(cls.getTableId());
	 if(key==0&&cls.isIskey()) {
		 // The key column is taken from fieldId.
		 String addSql=new StringBuilder("alter table ").append(quoteIdentifier(cls.getTableId()))
				 .append(" add primary key(").append(quoteIdentifier(cls.getFieldId())).append(")").toString();
		 int iN=ConnectionUtils.update(addSql, new Object[] {});
		 if(iN==-1) {
			 return "添加主键的sql语句出错了";
		 }
	 } else if(key!=0&&cls.isIskey()){
		 return new StringBuilder(String.valueOf(cls.getTableId())).append("已存在主键").toString();
	 }

    return null;
  }
  
/**
 * 将表名或字段名作为带引号的标识符写入sql语句
 */
private static String quoteIdentifier(String name) {
	// Wraps the name in backticks and doubles any backtick inside, so a`b becomes `a``b`.
	// String.valueOf turns a null name into the text null.
	return "`" + String.valueOf(name).replace("`", "``") + "`";
}

/**
 * 根据表名统计该表已标记的主键数量
 */
private int readKeyByTable(String tableid) {
	 StringBuffer sb=new StringBuffer();
	   sb.append("select count(existkey) from ");
	   sb.append(tablename);
	   sb.append(" where existkey=1 and tableid=? ");
	   Object[] param= {tableid};	  
	   int iN=ConnectionUtils.getSelectCount(sb.toString(), param);	
	   // A negative count is treated as no key.
	   if(iN<0) {
		   return 0;
	   }
	   return iN;
}   
  
 // 将数据模型的数据读取到set参数数组中
  private Object[] readData(EntityTable data) {
    // Each value lands at its constant's ordinal, lining up with the column order of
    // createSelectSql and createUpdateSql. tableVisible goes in as a boxed boolean.
    Object[] param=new Object[Table.values().length];
    param[Table.tableid.ordinal()]=data.getTableId();
    param[Table.tablename.ordinal()]=data.getTableName();
    param[Table.tableenable.ordinal()]=data.getTableEnable();
    param[Table.tablevisible.ordinal()]=data.isTableVisible();
    return param;
  }

	/**
	 * 根据条件返回查询结果，返回多行结果集
	 *  
	 * @param clsQuery 查询的过滤条件
	 * @param clsOrder 查询的排序条件
	 * @return 返回查询结果列表  
	 */
	public List<EntityTable> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder) throws DAOException ,NullPointerException{	
		// The resolver returns the clause text and its parameter values together; the clause is
		// appended after the table name.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder);
		
		if (clsData == null) {
			throw new NullPointerException("获取系统用户的查询语句出错");
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());
				
		List<Map<String, String>> listSelect = null;		
		listSelect = ConnectionUtils.select(sql.toString(),clsData.getParameter());
		// A null result becomes a NullPointerException rather than an empty list.
		if (listSelect == null){
			throw new NullPointerException("查询数据失败！");
		}
		 
		// Rows are converted by MapConvertEntity here, not by the manual mapping used in select().
		return MapConvertEntity.mapToEntityByList(listSelect, EntityTable.class);
	}
	
	
	/**
	 * 根据条件查询相关数据，返回多行结果集,同时进行数据分页
	 * 
	 * @param page 当前页码
	 * @param pagecount 每页多少条数据
	 * @param clsQuery 查询的过滤条件
	 * @param clsOrder 查询的排序条件 
	 * @return 返回查询结果列表 
	 */
	public  List<EntityTable> selectByConditionAndPage(int page, int pagecount,ConditionGroup  clsQuery,OrderGroup clsOrder) throws DAOException,NullPointerException{
		EntitySql clsData = null;
		// page and pagecount go to the resolver, which adds the paging part of the clause.
		clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder);
		
		if (clsData == null) {
			throw new NullPointerException("获取分页查询的sql语句为空");
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());

		List<Map<String, String>> listSelect = null;		
		listSelect = ConnectionUtils.select(sql.toString(),clsData.getParameter());
		if (listSelect == null){
			throw new NullPointerException("根据条件分页查询的结果为空");
		}		 
		return MapConvertEntity.mapToEntityByList(listSelect, EntityTable.class);
	}

	 /**
	   * 根据查询条件统计一共有多少页内容可供进行分页查询操作
	   * @param clsQuery 查询条件
	   * @return 返回根据给出的查询条件所得到的页数
	   */
	public int getTotalPage(ConditionGroup clsQuery) {
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, null);	
		if (clsData == null) {
			throw new NullPointerException("获取系统用户的查询语句出错");
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());

		// Returns the matching row count from count(*), not divided by any page size; a negative
		// count becomes 0.
		int iN= ConnectionUtils.getSelectCount(sql.toString(),clsData.getParameter());
		
		if(iN<0) {return 0;}
		return iN;
	}  
 
}
