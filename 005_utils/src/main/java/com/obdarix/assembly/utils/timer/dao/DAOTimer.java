/*
 * Reads and writes rows of the timer task table through the inherited DataHandle helpers. SQL text
 * is built with ? placeholders and a parallel parameter list, while table and column names are
 * concatenated in. Two filtering styles exist: fixed arguments with -1 and empty-string sentinels
 * (selectTimerByQuery with getTotalRows), and ConditionGroup conditions turned into SQL by the
 * QueryResolver (getTotalCount, selectByCondition, selectByConditionAndPage). Listing calls pair
 * with count calls so callers can page. entityToPOJO hands a loaded row over as the schedule
 * parameter object.
 */
package com.obdarix.assembly.utils.timer.dao;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.ConnException;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description：DAOTimer是定时器任务的数据库访问层。
 * 
 */
public class DAOTimer extends DataHandle {
	// 定义OBJQUERYRESOLVER
	public QueryResolver objectResolver;

	/**
	 * Taken from the entity's static table name when the DAO is built, so every query here targets
	 * the table the entity maps.
	 */
	private String tablename =  EntityTimer.s_tableName;

	/**
	 * 定时器数据访问对象构造函数
	 */
	public DAOTimer() {
		/**
		 * 初始化OBJECTRESOLVER
		 */
		objectResolver = new QueryResolver();
	}

	/**
	 * 新建定时器任务存入数据库。
	 * 
	 */
	public boolean add(EntityTimer enTimer) {
		EntitySql enSql = enTimer.getInsertIntoSql();
		int irtn = executeUpdate(enSql);
		
		// True only when at least one row was inserted.
		return irtn > 0;
	}

	/**
	 * 编辑定时器任务存入数据库。
	 * 
	 */
	public boolean modify(EntityTimer enTimer, int timerId) {
		// The row is chosen by the timerId argument, not by the entity's own timerId field, so the
		// two can differ; the entity's values form the update.
		EntitySql enSql = enTimer.getUpdateSql(new StringBuilder("where ")
				.append(EntityTimer.FieldList.timerId.getFieldName())
				.append("=?").toString(), new Object[] { timerId });

		int irtn = executeUpdate(enSql);
		return irtn > 0;

	}

	/**
	 * 删除定时器任务
	 * 
	 */
	public boolean delete(int timerId) {
		// The ID is handed to the generic delete-by-column helper as text, and its boolean result
		// is returned unchanged.
		return deleteByField(tablename, EntityTimer.FieldList.timerId.getFieldName(), Integer.toString(timerId));
	}

	/**
	 * 根据定时器号查询定时器
	 * 
	 */
	public EntityTimer getTimerById(int timerId) {
		Object[] param = { timerId };
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ").append(EntityTimer.FieldList.timerId.getFieldName()).append("=?").toString();
		List<EntityTimer> enList=executeSelect(sql, param, EntityTimer.class);
		// A null or empty list yields null; if several rows share the ID, only the first is
		// returned.
		if (enList!=null && !enList.isEmpty()) {
			return enList.get(0);
		} else 
			return null;
	}

	/**
	 * 根据条件查询定时器任务信息
	 * 
	 */
	public List<EntityTimer> selectTimerByQuery(int page, int pageRows,
			int timertype, String startdate, String enddate) {

		StringBuffer sbSql = new StringBuffer();
		sbSql.append(new StringBuilder("select * from ").append(tablename).append(" where 1=1 ").toString());
		List<Object> param = new ArrayList<Object>();
		
		// -1 means no type filter and an empty string means no date bound; a null date is not
		// skipped but is bound as a parameter.
		if (timertype != -1) {
			sbSql.append(" and ");
			sbSql.append(EntityTimer.FieldList.timerType.getFieldName());
			sbSql.append("=? ");
			param.add(timertype);
		}
		if (!"".equals(startdate)) {
			sbSql.append(" and ");
			sbSql.append(EntityTimer.FieldList.beginDate.getFieldName());
			// Both date bounds compare the begin-date column with strict > and <, so a task
			// beginning exactly on a bound is excluded.
			sbSql.append(">? ");
			param.add(startdate);
		}
		if (!"".equals(enddate)) {
			sbSql.append(" and ");
			sbSql.append(EntityTimer.FieldList.beginDate.getFieldName());
			sbSql.append("<? ");
			param.add(enddate);
		}
		// 这段是用于分页。
		if (page != -1 && pageRows != -1) {
			sbSql.append(" limit ?,?");
			// Pages are 1-based: page 3 with 20 rows per page gives offset 40, so LIMIT skips 40
			// rows and returns up to 20. Paging applies only when neither value is -1.
			int begin = (page - 1) * pageRows;
			param.add(begin);
			param.add(pageRows);
		}

		List<EntityTimer> enList=executeSelect(sbSql.toString(), param.toArray(), EntityTimer.class);
		return enList;
	}

	/**
	 * 根据当前时间,查询结束日期晚于当前时间的定时器任务列表 ，
	 * 
	 */
	public List<EntityTimer> selectByCurrTime(Date currTime) throws ConnException, ParseException {
		
		// currTime is formatted as text by dateFormat and bound against the end-date column; only
		// tasks ending strictly after it are returned.
		Object[] param = { dateFormat.format(currTime) };
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ").append(EntityTimer.FieldList.endDate.getFieldName()).append(">?").toString();
		List<EntityTimer> listMap= executeSelect(sql, param, EntityTimer.class);

		return listMap;
	}

	/**
	 * 在数据库读取信息表中的最大ID号，返回下一个可用ID。
	 * 
	 */
	public int getMaxTimeId() {
		Object[] param = new Object[] {};
		String getMaxId = new StringBuilder("select max(").append(EntityTimer.FieldList.timerId.getFieldName()).append(") from ").append(tablename).toString();
		String result = getSelectValue(getMaxId, param);
		// A null or blank result and a max of 0 both give 1; otherwise max plus one, so a stored
		// max of 7 gives 8. Non-numeric text throws NumberFormatException.
		if (result == null) {
			result = "";
		}
		result = result.trim();
		if (result.isEmpty())

		{
			return 1;
		}
		int num = Integer.parseInt(result);
		if (num == 0) {
			return 1;
		}
		return num + 1;
	}

	public String dateFormat(String dateFormat, long date) {
		// A new formatter is made on every call, so calls never share SimpleDateFormat state; date
		// is epoch milliseconds.
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);
		return df.format(new Date(date));
	}

	/**
	 * 根据条件，在数据库中读取符合条件的总行数。
	 * 
	 */
	public int getTotalRows(int timertype, String startdate, String enddate)
			throws ConnException, ParseException {
		List<Object> param = new ArrayList<Object>();
		// Uses the same filters as selectTimerByQuery without paging, so with the same arguments
		// it gives the total those pages cover; here the type is bound as text instead of an int.
		String totalRowsSql = new StringBuilder("select count(*) count from ").append(tablename).append(" where 1=1 ").toString();
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(totalRowsSql);

		if (timertype != -1) {
			sbSql.append(" and ");
			sbSql.append(EntityTimer.FieldList.timerType.getFieldName());
			sbSql.append("=? ");
			param.add(new StringBuilder().append(timertype).toString());
		}
		if (!"".equals(startdate)) {
			sbSql.append(" and ");
			sbSql.append(EntityTimer.FieldList.beginDate.getFieldName());
			sbSql.append(">? ");
			param.add(startdate);
		}
		if (!"".equals(enddate)) {
			sbSql.append(" and ");
			sbSql.append(EntityTimer.FieldList.beginDate.getFieldName());
			sbSql.append("<? ");
			param.add(enddate);
		}

		return getCountBySql(sbSql.toString(), param.toArray());
	}

	/**
	 *  获取统计行数
	 * @param clsQuery
	 * @return
	 * @throws DAOException
	 */
	public int getTotalCount(ConditionGroup clsQuery)throws DAOException{
		int ireturn = 0;
		StringBuffer sql = new StringBuffer();
		// A null result from the resolver appends no conditions, so the whole table is counted.
		EntitySql objSql = objectResolver.getWhereSql(clsQuery, null, false);		
		sql.append(new StringBuilder("select count(*) from ").append(tablename).toString());		
		if(objSql!=null){		
			sql.append(objSql.getSql());
			ireturn = getCountBySql(sql.toString(), objSql.getParameter());	

		}else{		
			ireturn = getCountBySql(sql.toString(), new Object[]{});	
		}	
		return ireturn;
	}
	
	  /**
	   * 根据查询条件查询定时器信息
	   * @param clsQuery
	   * @return
	   * @throws DAOException
	   */
	  @SuppressWarnings("unchecked")
		public List<EntityTimer> selectByCondition(ConditionGroup clsQuery,OrderGroup clsOrder)throws DAOException{
		  EntitySql enSql = objectResolver.getWhereSql(clsQuery, clsOrder, false);	  
			// Unlike getTotalCount, a null resolver result returns null here instead of all rows.
			if(enSql==null) {return null;}
			StringBuffer sql = new StringBuffer(); 	
			sql.append("select * from ");
			sql.append(tablename);
			sql.append(" ");
			List<EntityTimer> listSelect = null;
			sql.append(enSql.getSql());
			listSelect=executeSelect(sql.toString(),enSql.getParameter(), EntityTimer.class);	
			if(listSelect == null)
			{
				return null;
			}
			return listSelect;
	  }
	  /**
	   * 根据查询条件查询当页数据
	   * @param page
	   * @param pagecount
	   * @param clsQuery
	   * @return
	   * @throws DAOException
	   */
	  @SuppressWarnings("unchecked")
	public List<EntityTimer> selectByConditionAndPage(int page,int pagecount,ConditionGroup clsQuery,OrderGroup clsOrder)throws DAOException{
		  EntitySql enSql= null;
		  // The resolver supplies both the conditions and the page clause; passing the same
		  // ConditionGroup to getTotalCount gives the matching total.
		  enSql = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery,clsOrder,false);		
			if(enSql==null) {return null;}	
			StringBuffer sql = new StringBuffer(); 	
			sql.append("select * from ");
			sql.append(tablename);
			sql.append(" ");
			sql.append(enSql.getSql());
			List<EntityTimer> listSelect = executeSelect(sql.toString(),enSql.getParameter(), EntityTimer.class);		
			return listSelect;
	  }
			
	  public POJOTimerParam entityToPOJO(EntityTimer enTimer){
		  // Copies only the schedule fields, with cmd becoming the url; name, status and operator
		  // fields are dropped. A null Integer field would fail on unboxing into the int
		  // constructor parameters.
		  POJOTimerParam pojo=new POJOTimerParam(enTimer.getTimerId(), enTimer.getBeginDate(), enTimer.getEndDate(), enTimer.getTimerType(),
				  enTimer.getStartTime(), enTimer.getEndTime(), enTimer.getIntervalMinute(), 
				  enTimer.getTimerRange(), enTimer.getMonthDays(), enTimer.getIntervalDays(), enTimer.getCmd());
		  return pojo;
	  }
}
