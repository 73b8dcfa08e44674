/*
 * Maps one row of the timer task table to a bean: FieldList pairs each property with its column
 * name for building SQL, and the package-level static table name is read by DAOTimer. Every field
 * starts non-null (empty text, zero, or 00:00:00 times), so an entity built in code carries
 * defined values before any setter runs. Dates and times are held as strings, so their format is
 * whatever callers and the table store.
 */
package com.obdarix.assembly.utils.timer.dao;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * Description：对定时器任务表的映射类。
 * 
 */
public class EntityTimer extends EntityBase {
	// 定义字段列表
	public enum FieldList {
		/**
		 * ID
		 */
		timerId("timerid"),
		/**
		 * 计时器名称
		 */
		timerName("timername"),
		/**
		 * 启动日期
		 */
		beginDate("begindate"),
		/**
		 * 结束日期
		 */
		endDate("enddate"),
		/**
		 * 计时器类型
		 */
		timerType("timertype"),
		/**
		 * 启动时间
		 */
		startTime("starttime"),
		/**
		 * 结束时间
		 */
		endTime("endtime"),
		/**
		 * 间隔时间（分钟）
		 */
		intervalMinute("intervalminute"),
		/**
		 * 计时器范围
		 */
		range("timerrange"),
		/**
		 * 每月中的天数
		 */
		monthDays("monthdays"),
		/**
		 * 间隔的天数
		 */
		intervalDays("intervaldays"),
		/**
		 * CMD调用的连接
		 */
		cmd("cmd"),
		
		/**
		 * 计时器状态
		 */
		status("timerstatus"),
		
		/**
		 * 操作人
		 */
		operator("operator"),
		/**
		 * 操作人姓名
		 */
		operatorName("operatorname"),
		/**
		 * 操作时间
		 */
		operateTime("operatetime"),
		/**
		 * 操作IP
		 */
		operateIp("operateip")
		;
		
		/**
		 * The column name used in SQL text; the range constant maps to timerrange, matching the
		 * timerRange property rather than the constant's own name.
		 */
		private String fieldName;
		private  FieldList(String fieldName){
			this.fieldName=fieldName;
		}

		public String getFieldName() {
			return fieldName;
		}
		
	}
	 
	// 定义映射到数据库的表的名字
	static String s_tableName = new StringBuilder(String.valueOf(DBConfig.getCOM_NAME())).append("timer_tasklist").toString();
	 
	
	/**
	 * 获取表名
	 */
	protected String getTableName() {
		// The same name for every instance, built once at class load as
		// String.valueOf(DBConfig.getCOM_NAME()) followed by timer_tasklist.
		return s_tableName;
	}

	/**
	 * 对象参数
	 */
	// 任务表ID
	private Integer timerId = 0;
	// 任务名称
	private String timerName = "";
	// 启动日期
	private String beginDate = "";
	// 结束日期
	private String endDate = "";
	// 定时器任务类型
	private Integer timerType = 0;
	// 开始时间(HH:mm:ss)
	private String startTime = "00:00:00";
	// 结束时间(HH:mm:ss)
	private String endTime = "00:00:00";
	// 间隔时间(分钟)
	private Integer intervalMinute = 0;
	//每周几或每月几号，如（1,2,3）
	private String timerRange = "";
	//每月几天
	private String monthDays = "";
	//间隔天数
	private Integer intervalDays = 0;
	//CMD调用
	private String cmd = "";
	
	//状态
	private Integer timerStatus = 0;
	
	//操作人
	private String operator = "";
	//操作人名称
	private String operatorName = "";
	//操作时间
	private String operateTime = "";
	//操作IP
	private String operateIp = "";
	
	/**
	 * 获取ID
	 * 
	 * @return
	 */
	public Integer getTimerId() {
		// DAOTimer.getMaxTimeId reports the stored maximum plus one, the next unused value for
		// this ID.
		return timerId;
	}

	/**
	 * 设置ID
	 * 
	 * @param timerId
	 */
	public void setTimerId(Integer timerId) {
		this.timerId = timerId;
	}

	/**
	 * 获取计时器名称
	 * 
	 * @return
	 */
	public String getTimerName() {
		return timerName;
	}

	/**
	 * 设置计时器名称
	 * 
	 */
	public void setTimerName(String timerName) {
		this.timerName = timerName;
	}

	/**
	 * 获取启动日期
	 * 
	 * @return
	 */
	public String getBeginDate() {
		// beginDate is the column both date bounds in DAOTimer's filtered queries compare against.
		return beginDate;
	}

	/**
	 * 设置启动日期
	 * 
	 */
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	/**
	 * 获取结束日期
	 * 
	 * @return
	 */
	public String getEndDate() {
		// endDate is the column DAOTimer.selectByCurrTime compares with the current time to find
		// tasks that have not yet ended.
		return endDate;
	}

	/**
	 * 设置结束日期
	 * 
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * 获取定时器任务类型
	 * 
	 * @return
	 */
	public Integer getTimerType() {
		return timerType;
	}

	/**
	 * 设置定时器任务类型
	 * 
	 */
	public void setTimerType(Integer timerType) {
		// timerType is the column DAOTimer filters on when a type other than -1 is requested.
		this.timerType = timerType;
	}

	/**
	 * 获取开始时间
	 * 
	 * @return
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * 设置开始时间
	 * 
	 */
	public void setStartTime(String startTime) {
		// Copied into POJOTimerParam's starttime by entityToPOJO and written inside the cycletime
		// element of the XML.
		this.startTime = startTime;
	}

	/**
	 * 获取结束时间
	 * 
	 * @return
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * 设置结束时间
	 * 
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 获取间隔时间(分钟)
	 * 
	 * @return
	 */
	public Integer getIntervalMinute() {
		return intervalMinute;
	}

	/**
	 * 设置间隔时间(分钟)
	 * 
	 */
	public void setIntervalMinute(Integer intervalMinute) {
		// Becomes POJOTimerParam's ratetime, which XmlDocumnet writes as the timerate element.
		this.intervalMinute = intervalMinute;
	}

	/**
	 * 获取定时范围(每周几或每月几号，如（0,1,2）)
	 * 
	 * @return
	 */
	public String getTimerRange() {
		return timerRange;
	}

	/**
	 * 设置定时范围(每周几或每月几号，如（0,1,2）)
	 * 
	 */
	public void setTimerRange(String timerRange) {
		// Comma-separated list kept as plain text; it is stored in the timerrange column through
		// FieldList.range.
		this.timerRange = timerRange;
	}

	/**
	 * 获取每月几天(例如:1,2,3,4,5)
	 * @return
	 */
	public String getMonthDays() {
		return monthDays;
	}

	/**
	 * 设置每月几天(例如:1,2,3,4,5)
	 */
	public void setMonthDays(String monthDays) {
		// Passed through as text; nothing here splits or checks the day numbers.
		this.monthDays = monthDays;
	}

	
	/**
	 * 获取间隔天数
	 * @return
	 */
	public Integer getIntervalDays() {
		return intervalDays;
	}

	/**
	 * 设置间隔天数
	 */
	public void setIntervalDays(Integer intervalDays) {
		// Becomes POJOTimerParam's ratedate, written as the daterate XML element.
		this.intervalDays = intervalDays;
	}

	/**
	 * 获取CMD调用串
	 * @return
	 */
	public String getCmd() {
		return cmd;
	}

	/**
	 * 设置CMD调用串
	 */
	public void setCmd(String cmd) {
		// entityToPOJO copies this value into the url of POJOTimerParam.
		this.cmd = cmd;
	}

	/**
	 * 获取状态
	 * @return
	 */
	public Integer getTimerStatus() {
		return timerStatus;
	}

	/**
	 * 设置状态
	 */
	public void setTimerStatus(Integer timerStatus) {
		// Status and the operator fields below are stored but never copied into POJOTimerParam, so
		// they do not reach the XML.
		this.timerStatus = timerStatus;
	}
	
	/**
	 * 获取操作人
	 * @return
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * 设置操作人
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	/**
	 * 获取操作人姓名
	 * @return
	 */
	public String getOperatorName() {
		return operatorName;
	}

	/**
	 * 设置操作人姓名
	 */
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	 * 获取操作时间
	 * @return
	 */
	public String getOperateTime() {
		return operateTime;
	}

	/**
	 * 设置操作时间
	 */
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * 获取操作IP
	 * @return
	 */
	public String getOperateIp() {
		return operateIp;
	}

	/**
	 * 设置操作IP
	 */
	public void setOperateIp(String operateIp) {
		this.operateIp = operateIp;	
	}

	@Override
	public String toString() {
		// Lists every field, operator details included, in declaration order.
		return new StringBuilder("EntityTimer [timerId=").append(timerId).append(", timerName=").append(timerName).append(", beginDate=").append(beginDate)
				.append(", endDate=").append(endDate).append(", timerType=").append(timerType).append(", startTime=").append(startTime).append(", endTime=")
				.append(endTime).append(", intervalMinute=").append(intervalMinute).append(", timerRange=").append(timerRange).append(", monthDays=")
				.append(monthDays).append(", intervalDays=").append(intervalDays).append(", cmd=").append(cmd).append(", timerStatus=").append(timerStatus)
				.append(", operator=").append(operator).append(", operatorName=").append(operatorName).append(", operateTime=").append(operateTime)
				.append(", operateIp=").append(operateIp).append("]").toString();
	}
	
	
}
