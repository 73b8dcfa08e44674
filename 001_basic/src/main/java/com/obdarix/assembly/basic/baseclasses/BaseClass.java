package com.obdarix.assembly.basic.baseclasses;

import java.text.SimpleDateFormat;

/**
 * 数据基础类，任何类都会继承
 *
 */
public abstract class BaseClass {
    /**
     * 数据的日期时间格式
     */
    public SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 错误信息提示
     */
    protected String error;

    /**
     * 错误信息
     * @return
     */
    public String getError() {
        return error;
    }

    /**
     * 判断字符格式是否无效（包括NULL、空串、空白字符串）
     * @param str               要判断的字符串
     * @return
     */
    public boolean isNullOrEmpty(String str) {
        // Null, empty and whitespace-only strings all count as empty. trim() strips characters up
        // to U+0020, so " \t " returns true.
        if (str==null) {
            return true;
        }
        if (str.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     *  判断参数的值是否小于另一个值，若小于参数的值，则抛出异常
     * @param param          参数的值
     * @param value          需要判断小于哪一个值
     * @throws IllegalArgumentException
     */
    public void assertNoLessThan(int param, int value) throws IllegalArgumentException {
        // Only a param strictly below value throws. Equal values pass: param 5 with value 5 does
        // not throw.
        if (param < value) {
            throw new IllegalArgumentException("参数的值"+Integer.toString(param) + " <= " + Integer.toString(value));
        }
    }

    /**
     *  判断参数的值是否小于另一个值，若小于参数的值，则抛出异常
     * @param param          参数的值
     * @param value          需要判断小于哪一个值
     * @param msg            抛出异常附带的信息
     * @throws IllegalArgumentException
     */
    public void assertNoLessThan(int param, int value, String msg) throws IllegalArgumentException {
        // The caller's msg becomes the whole exception message, with no values added.
        if (param < value) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * 判断参数的值是否大于另一个值，若大于参数的值，则抛出异常
     * @param param          参数的值
     * @param value          需要判断大于哪一个值
     * @throws IllegalArgumentException
     */
    public void assertNoCreaterThan(int param, int value) throws IllegalArgumentException {
        // Only a param strictly above value throws. Equal values pass.
        if (param > value) {
            throw new IllegalArgumentException("参数的值"+Integer.toString(param) + " >= " + Integer.toString(value));
        }
    }

    /**
     * 判断参数的值是否大于另一个值，若大于参数的值，则抛出异常
     * @param param          参数的值
     * @param value          需要判断大于哪一个值
     * @param msg            抛出异常附带的信息
     * @throws IllegalArgumentException
     */
    public void assertNoCreaterThan(int param, int value, String msg) throws IllegalArgumentException {
        if (param > value) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * 判断参数的值是否等于另一个值，若不等于，则抛出异常
     * @param param          参数的值
     * @param value          需要比较的值
     * @throws IllegalArgumentException
     */
    public void assertEqual(int param, int value) {
        // Any difference throws, whichever side is larger.
        if (param != value) {
            throw new IllegalArgumentException("参数的值"+Integer.toString(param) + " 不等于 " + Integer.toString(value));
        }
    }

    /**
     * 判断参数的值是否等于另一个值，若不等于，则抛出异常
     * @param param          参数的值
     * @param value          需要比较的值
     * @param msg            抛出异常附带的信息
     * @throws IllegalArgumentException
     */
    public void assertEqual(int param, int value, String msg) {
        if (param != value) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * 判断参数值是否为空，若为空，则抛出NullPointerException
     * @param obj                    需要判断的参数对象
     * @throws NullPointerException
     */
    public void assertNotNull(Object obj) throws NullPointerException {
        // This throws NullPointerException itself, so callers get the message instead of a later
        // failure with no message.
        if (obj==null) {
            throw new NullPointerException("参数值为null!");
        }
    }

    /**
     * 判断参数值是否为空，若为空，则抛出NullPointerException
     * @param obj                    需要判断的参数对象
     * @param msg                    抛出异常附带的信息
     * @throws NullPointerException
     */
    public void assertNotNull(Object obj, String msg) throws NullPointerException {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    /***
     * 判断字符串是否为空串，若为空串，则抛出IllegalArgumentException
     * @param str                          需要判断的字符串
     * @throws NullPointerException        当前判断的字符对象为null
     * @throws IllegalArgumentException    当前判断的字符串为空串
     */
    public void assertStringValid(String str) throws NullPointerException, IllegalArgumentException {
        // Null is checked before trim(), so null raises NullPointerException and a blank string
        // raises IllegalArgumentException.
        if (str==null) {
            throw new NullPointerException("参数值为null!");
        }
        if(str.trim().isEmpty()) {
            throw new IllegalArgumentException("参数值为空串或仅包含空白字符的字串");
        }
    }

    /***
     * 判断字符串是否为空串，若为空串，则抛出IllegalArgumentException
     * @param str                          需要判断的字符串
     * @param msg                          抛出异常附带的信息
     * @throws NullPointerException        当前判断的字符对象为null
     * @throws IllegalArgumentException    当前判断的字符串为空串
     */
    public void assertStringValid(String str, String msg) throws NullPointerException, IllegalArgumentException {
        // Both failures carry the same msg, so only the exception type tells null apart from a
        // blank string.
        if (str == null) {
            throw new NullPointerException(msg);
        }
        if (str.trim().isEmpty()) {
            throw new IllegalArgumentException(msg);
        }
    }
}
