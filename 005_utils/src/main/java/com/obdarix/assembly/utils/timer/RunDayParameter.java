/*
 * Holds the daily run window (start and end time of day) and the repeat interval in minutes,
 * checked once in the constructor and read by ServiceTimer when it fills a timer entity.
 */
package com.obdarix.assembly.utils.timer;

import com.obdarix.assembly.basic.baseclasses.BaseClass;

import java.sql.Time;

/**
 * Memo: 每日执行的任务执行参数
 */
public class RunDayParameter extends BaseClass {
	private Time startTime;
	private Time endTime;
	private int intervalMinute;
	
	/**
	 * 构造函数
	 * @param startTime 每日开始时间
	 * @param endTime 每日结束时间
	 * @param intervalMinute 执行间隔时间(分钟)，不能为负数。
	 */
	public RunDayParameter(Time startTime, Time endTime, int intervalMinute) {
		// All checks run before any field is assigned, so a failed assertion never leaves a
		// half-built object.
		assertNotNull(startTime, "任务开始日期必须设置!");
		assertNotNull(endTime, "任务结束日期必须设置!");
		assertNoLessThan(intervalMinute, 0, "间隔分钟不能为负数！");
		
		this.startTime = startTime;
		this.endTime = endTime;
		this.intervalMinute = intervalMinute;
	}
	
	public Time getStartTime() {
		return startTime;
	}
	
	public Time getEndTime() {
		return endTime;
	}
	
	public int getIntervalMinute() {
		return intervalMinute;
	}
}
