/*
 * Unchecked exception for database failures. The three-argument constructor also appends the extra
 * text and the cause's toString to error_sql.log, while the message-only constructor writes
 * nothing.
 */
package com.obdarix.assembly.basic.appexception;

import com.obdarix.assembly.basic.commonmethods.LogOperation;

/**
 * 数据库操作异常类
 */
public class DAOException extends RuntimeException{
	private static final long serialVersionUID = 1L;
	
	public DAOException(String message, Throwable el, String additionmsg) {
		super(message, el);        //调用超类构造器
		writeLog(additionmsg, el); //将错误信息写入日志
	}
	
	public DAOException(String message) {
		super(message);        //调用超类构造器
	}
	
	/**
	 * 将错误信息写入日志
	 * @param additionmsg          附加信息 
	 * @param e                    抛出的Throwable错误信息
	 */
	private void writeLog(String additionmsg, Throwable e) {
		// A new LogOperation is created on every logged exception, and no instance is kept on this
		// object.
		LogOperation logOpt = new LogOperation("error_sql.log");
		logOpt.write(additionmsg+"\n" + e.toString());
	}
}
