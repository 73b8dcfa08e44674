/*
 * Serializable carrier of one task's schedule settings, filled from a table row by
 * DAOTimer.entityToPOJO or from XML by XmlDocumnet.parserXml, and turned into XML by createXml. It
 * keeps only schedule fields plus a url, with the same defaults as EntityTimer.
 */
package com.obdarix.assembly.utils.timer.dao;

import java.io.Serializable;

/**
 * Description：定时器参数
 * 
 */
public class POJOTimerParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private int taskid =0;//任务id号
	private String begindate = ""; // 开始日期
	private String enddate = ""; // 结束日期
	private int type = 0; // 定时器类型
	private String starttime = "00:00:00"; // 开始时间
	private String endtime = "00:00:00"; // 结束时间
	private int timerate = 0; // 时间间隔(分钟)
	/**
	 * Comma-separated weekday or month-day list, taken from EntityTimer's timerRange.
	 */
	private String range="";
	private String monthdays="";
	/**
	 * Interval in days, exposed through the ratedate accessors.
	 */
	private int daterate = 0;
	/**
	 * Holds the entity's cmd value.
	 */
	private String url= "";
	
	public POJOTimerParam() {
		super();
	}

	/**
	 * Argument order matches the call in entityToPOJO; ratetime and ratedate fill the fields
	 * timerate and daterate.
	 */
	public POJOTimerParam(int taskid,String begindate, String enddate, int type,
			String starttime, String endtime, int ratetime, String range,String monthdays, int ratedate,String url){
		super();
		this.taskid=taskid;
		this.begindate = begindate;
		this.enddate = enddate;
		this.type = type;
		this.starttime = starttime;
		this.endtime = endtime;

		this.timerate = ratetime;
		this.range=range;
		this.monthdays=monthdays;
		this.daterate=ratedate;
		this.url= url;
	}
	

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	/**
	 * The ratetime accessors read and write timerate, which XmlDocumnet stores in the timerate
	 * element.
	 */
	public int getRatetime() {
		return timerate;
	}

	public void setRatetime(int ratetime) {
		this.timerate = ratetime;
	}

	public int getRatedate() {
		return daterate;
	}

	public void setRatedate(int ratedate) {
		this.daterate = ratedate;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getMonthdays() {
		return monthdays;
	}

	public void setMonthdays(String monthdays) {
		this.monthdays = monthdays;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Fields appear in alphabetical order of their names, using the accessor-style names
		// ratedate and ratetime.
		return new StringBuilder("EntityTimeParam [begindate=").append(begindate).append(", enddate=").append(enddate).append(", endtime=")
			   .append(endtime).append(", monthdays=").append(monthdays).append(", range=").append(range).append(", ratedate=").append(daterate)
			   .append(", ratetime=").append(timerate).append(", starttime=").append(starttime).append(", taskid=").append(taskid).append(", type=")
			   .append(type).append(", url=").append(url).append("]").toString();
	}

	
}
