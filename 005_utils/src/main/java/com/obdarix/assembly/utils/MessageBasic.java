package com.obdarix.assembly.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base class giving subclasses helpers for timestamps, date ranges and SQL placeholder text.
 */
public class MessageBasic {

	/**
	 * 获取现在时间
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	protected String GetNowDate(){	
		Date now = new Date();
		// A new SimpleDateFormat on each call, because instances are not thread-safe to share.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(now);
	}

	/**
	 * 格式化时间，按需加时分秒
	 * @param strDate
	 * @param isStart 是否为一天的开始， false 则为一天的结束
	 * @return
	 */
	protected String FormDate(String strDate, boolean isStart){
		
		// Ten characters is a bare yyyy-MM-dd date. Anything longer is taken to already carry a
		// time and is returned unchanged.
		if (strDate.length() <= 10)
			strDate += isStart ? " 00:00:00" : " 23:59:59";
		
		return strDate;
	}
	
	/**
	 * 拼接数组
	 * @param arrObj
	 * @param split 分隔符
	 * @return
	 */
	protected String JoinArr(Object[] arrObj, String split){
		
		StringBuilder sb = new StringBuilder();
		for (Object obj : arrObj) 			
			sb.append(split).append(obj.toString());					
		
		// 去掉开头的分隔符
		return sb.length() == 0 ? "" : sb.substring(split.length());
	}
	
	/**
	 * 生产占位底板
	 * @param isAdd true 占位 ?， false 字段=? 形式
	 * @param strFieldList 字段列表
	 * @return
	 */
	protected String CreatePlaceHolder(boolean isAdd, String strFieldList) {
		 
		StringBuilder sb = new StringBuilder();
		
		// Example: "a,b" gives "?,?" when adding, or "a=?,b=?" otherwise.
		String[] arrFieldList = strFieldList.split(",");
		
		for (String str : arrFieldList) 		
			if (isAdd)
				sb.append(",?");
			else
				sb.append(",").append(str).append("=?");
		 
		// Strips the leading comma added by the first loop pass.
		return sb.toString().substring(1);
	}
}
