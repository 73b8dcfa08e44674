package com.obdarix.assembly.basic.commonmethods;

import com.obdarix.assembly.basic.baseclasses.BaseClass;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：操作人信息
 * <p>
 * 操作人信息包含：操作人ID，操作人姓名，操作时间，操作IP 或操作人ID，操作人姓名，操作人角色，操作时间，操作IP
 * 角色以ID表达。
 */
public class OperatorInfo extends BaseClass implements Serializable {
    private static final long serialVersionUID = 5699647820555447638L;
    /**
     * 操作人编号
     */
    private String operator;
    /**
     * 操作人姓名
     */
    private String operatorName;
    /**
     * 操作人角色
     */
    private String operatorRole;
    /**
     * 操作时间
     */
    private Date operateTime;
    /**
     * IP
     */
    private String operateIp;
    /**
     * 设备型号与版本
     */
    private String operateDevice;

    /**
     * 操作信息构造方法，操作时间取当前时间
     *
     * @param operator     操作人编号
     * @param operatorName 操作人姓名
     * @param operateIp    操作IP
     */
    public OperatorInfo(String operator, String operatorName, String operateIp) {
        super();
        assertStringValid(operator, "操作人编号不能为空");
        assertStringValid(operatorName, "操作人姓名不能为空");
        assertStringValid(operateIp, "操作设备IP不能为空");
        this.operator = operator;
        this.operatorName = operatorName;
        this.operateTime = new Date();
        this.operateIp = operateIp;
    }

    /**
     * 操作信息构造方法，操作时间取当前时间
     *
     * @param operator     操作人编号
     * @param operatorName 操作人姓名
     * @param operatorRole 角色ID
     * @param operateIp    操作IP
     */
    public OperatorInfo(String operator, String operatorName,
                        String operatorRole, String operateIp) {
        super();
        assertStringValid(operator, "操作人编号不能为空");
        assertStringValid(operatorName, "操作人姓名不能为空");
        assertNotNull(operatorRole, "操作人角色ID不能为null");
        assertStringValid(operateIp, "操作设备IP不能为空");
        this.operator = operator;
        this.operatorName = operatorName;
        this.operatorRole = operatorRole;
        this.operateTime = new Date();
        this.operateIp = operateIp;
    }

    /**
     * 操作信息构造方法
     *
     * @param operator     操作人编号
     * @param operatorName 操作人姓名
     * @param operateIp    操作IP
     * @param operateTime  操作时间
     */
    public OperatorInfo(String operator, String operatorName, String operateIp,
                        Date operateTime) {
        super();
        assertStringValid(operator, "操作人编号不能为空");
        assertStringValid(operatorName, "操作人姓名不能为空");
        assertStringValid(operateIp, "操作设备IP不能为空");
        this.operator = operator;
        this.operatorName = operatorName;
        this.operateTime = operateTime;
        this.operateIp = operateIp;
    }

    /**
     * 操作人编号
     *
     * @return 操作人编号
     */
    public String getOperator() {
        return operator;
    }

    /**
     * 操作人姓名
     *
     * @return 操作人姓名
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * 操作人角色ID
     *
     * @return 操作人角色ID
     */
    public String getOperatorRole() {
        return operatorRole;
    }

    /**
     * 方法功能：设置角色ID
     *
     * @param operatorRole 角色ID
     */
    public void setOperatorRole(String operatorRole) {
        this.operatorRole = operatorRole;
    }

    /**
     * 操作时间
     *
     * @return 操作时间
     */
    public Date getOperateTime() {
        return operateTime;
    }

    /**
     * 操作时间
     *
     * @param format 时间格式
     * @return 操作时间，格式为空时返回空串
     */
    public String getOperateTime(String format) {
        if (format == null || operateTime == null)
            return "";
        if ("".equals(format.trim()))
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(operateTime);
    }

    /**
     * 方法功能：设置业务对象操作时间，时间为空时取当前时间
     *
     * @param operateTime 时间字串
     * @param format      时间格式
     * @throws ParseException 时间字串无法解析
     */
    public void setOperateTime(String operateTime, String format)
            throws ParseException {
        if (isNullOrEmpty(operateTime)) {
            this.operateTime = new Date();
        } else {
            SimpleDateFormat temp = new SimpleDateFormat(format);
            this.operateTime = temp.parse(operateTime);
        }
    }

    /**
     * 方法功能：设置业务对象操作时间
     *
     * @param time 操作时间
     */
    public void setOperateTime(Date time) {
        if (time == null) {
            this.operateTime = time;
        } else {
            this.operateTime = time;
        }
    }

    /**
     * 方法功能：设置和修改客户端填写的操作传递过来的时间戳
     *
     * @param timeStamp 时间戳（秒）
     */
    public void setOperateTime(long timeStamp) {
        this.operateTime = new Date(Long.valueOf(timeStamp + "000"));
    }

    /**
     * 操作人设备IP
     *
     * @return 操作人设备IP
     */
    public String getOperateIp() {
        return operateIp;
    }

    /**
     * 获取操作设备
     *
     * @return 操作设备
     */
    public String getOperateDevice() {
        return operateDevice;
    }

    /**
     * 方法功能：存储操作设备
     *
     * @param operateDevice 操作设备
     */
    public void setOperateDevice(String operateDevice) {
        this.operateDevice = operateDevice;
    }
}
