/*
 * Reads the taskprefix and system values from a classpath properties file once at class
 * initialisation and returns them through static getters. Both stay null if loading fails.
 */
package com.obdarix.assembly.utils.encrypt;

import java.io.InputStream;
import java.util.Properties;

public class ConstantTimer {
	 //定时单步骤参数
    private static String FileName = "config/timer.config.properties";
    private static String Task_Prefix;
    private static String SYSTEM;
   
    static{
		try (InputStream in = Constant.class.getClassLoader().getResourceAsStream(FileName)) {
			Properties prop = new Properties();
			prop.load(in);
			Task_Prefix = prop.getProperty("taskprefix");
			SYSTEM = prop.getProperty("system");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	public static String getTask_Prefix() {
		return Task_Prefix;
	}

	public static String getSYSTEM() {
		return SYSTEM;
	}
	
	public static void main(String[] args) {
		System.out.println(getTask_Prefix());
		System.out.println(getSYSTEM());
	}

}
