/*
 * Carries one timer task's schedule, command, status and last operator as a mutable bean. Dates
 * and times are held as text, and the task type and status as ServiceTimer enums. ServiceTimer's
 * lookups return these, one from getTaskById and lists from selectTaskByQuery and the paged
 * queries. Callers read schedule fields such as range and monthDays from them.
 */
package com.obdarix.assembly.utils.timer.dao;

import com.obdarix.assembly.utils.timer.ServiceTimer;

/**
 * 定时任务对外数据对象
 */
public class SingleTimer {
	private Integer timerId;
	private String timerName;
	/**
	 * Held as yyyy-MM-dd HH:mm:ss text: a task added with a start of 2090-01-10 08:00 reads back
	 * as 2090-01-10 08:00:00.
	 */
	private String beginDate;
	private String endDate;
	private ServiceTimer.EnumTaskType timerType;
	/**
	 * Time of day as HH:mm:ss text; a run day starting at 08:30 reads back as 08:30:00.
	 */
	private String startTime;
	private String endTime;
	private Integer intervalMinute;
	/**
	 * For a weekly task, the chosen weekdays as comma-separated text: days 1, 3 and 5 read back as
	 * 1,3,5 and appear in the crontab day-of-week field.
	 */
	private String range;
	/**
	 * For a monthly task, the days of the month as comma-separated text, for example 1,15.
	 */
	private String monthDays;
	private Integer intervalDays;
	private String cmd;
	/**
	 * A newly added task reads back as Normal.
	 */
	private ServiceTimer.EnumTimerStatus status;
	private String operator;
	private String operatorName;
	private String operateTime;
	private String operateIp;

	public Integer getTimerId() { return timerId; }
	public void setTimerId(Integer timerId) { this.timerId = timerId; }
	public String getTimerName() { return timerName; }
	public void setTimerName(String timerName) { this.timerName = timerName; }
	public String getBeginDate() { return beginDate; }
	public void setBeginDate(String beginDate) { this.beginDate = beginDate; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public ServiceTimer.EnumTaskType getTimerType() { return timerType; }
	public void setTimerType(ServiceTimer.EnumTaskType timerType) { this.timerType = timerType; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public Integer getIntervalMinute() { return intervalMinute; }
	public void setIntervalMinute(Integer intervalMinute) { this.intervalMinute = intervalMinute; }
	public String getRange() { return range; }
	public void setRange(String range) { this.range = range; }
	public String getMonthDays() { return monthDays; }
	public void setMonthDays(String monthDays) { this.monthDays = monthDays; }
	public Integer getIntervalDays() { return intervalDays; }
	public void setIntervalDays(Integer intervalDays) { this.intervalDays = intervalDays; }
	public String getCmd() { return cmd; }
	public void setCmd(String cmd) { this.cmd = cmd; }
	public ServiceTimer.EnumTimerStatus getStatus() { return status; }
	public void setStatus(ServiceTimer.EnumTimerStatus status) { this.status = status; }
	public String getOperator() { return operator; }
	public void setOperator(String operator) { this.operator = operator; }
	public String getOperatorName() { return operatorName; }
	public void setOperatorName(String operatorName) { this.operatorName = operatorName; }
	public String getOperateTime() { return operateTime; }
	public void setOperateTime(String operateTime) { this.operateTime = operateTime; }
	public String getOperateIp() { return operateIp; }
	public void setOperateIp(String operateIp) { this.operateIp = operateIp; }
}
