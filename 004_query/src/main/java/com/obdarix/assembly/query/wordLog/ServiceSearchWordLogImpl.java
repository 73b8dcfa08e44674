/*
 * Implements ServiceSearchWordLog; it holds no fields or methods.
 */
package com.obdarix.assembly.query.wordLog;

public class ServiceSearchWordLogImpl implements ServiceSearchWordLog {

}
