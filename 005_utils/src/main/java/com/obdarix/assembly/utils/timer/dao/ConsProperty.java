/*
 * Loads the task parameter prefix once, when the class is first used, from a properties file on
 * the classpath and serves it through a static getter; main just prints the loaded value.
 */
package com.obdarix.assembly.utils.timer.dao;

import java.io.InputStream;
import java.util.Properties;

/**
 * Description：定时器常量定义
 * 
 */
public class ConsProperty {

	private static String TASKPREFIX;
	private static String fileName = "config/timer.config.properties";

	public static final String MAPPINGNAME = "timerList";
	static {
		try {
			Properties prop = new Properties();
			try (InputStream in = ConsProperty.class.getClassLoader().getResourceAsStream(
					fileName)) {
				prop.load(in);
			}
			TASKPREFIX = prop.getProperty("taskprefix");
		} catch (Exception e) {
			// Any failure, a missing file included, is only printed, and the prefix then stays
			// null.
			e.printStackTrace();
		}
	}

	/**
	 * 获取配置文件中的任务参数前缀(taskprefix)
	 * @return
	 */
	public static String getTASKPREFIX() {
		return TASKPREFIX;
	}

	
	public static void main(String[] args) {
		String sStr=ConsProperty.getTASKPREFIX();
		System.out.println(sStr);
	}
	
}
