/*
 * Checked exception carrying a message with its underlying cause chained.
 */
package com.obdarix.assembly.basic.database;

public class ConnException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConnException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
