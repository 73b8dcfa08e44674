/*
 * Writes and reads operation log records. Each add method checks the summary and IP, and for
 * admin, system and other logs the operator id too. It then stamps the current time through the
 * inherited dateFormat, builds an EntityOperationLog tagged with an operator class, and inserts it
 * through the DAOOperationLogADD singleton, returning the new id. Delete and select methods build
 * a ConditionGroup over EntityOperationLog column names and pass it to the daoLog instance created
 * in the constructor, and query rows are converted to SingleOperationLog. In the select overloads,
 * a page of 0 and a page size of 0 together mean the query is not paged.
 */
package com.obdarix.assembly.commonmodule.operationlog;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionRange;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.people.ServicePersonal;
import com.obdarix.assembly.people.SinglePersonalMember;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogManage extends DataService {

    /**
     * The value strings are what gets stored in the log type column and what batchDeleteByType
     * compares against; selectByType takes a raw string, so callers should pass getValue() of one
     * of these constants.
     */
    public enum EnumLogType {
        login("login"),
        add("add"),
        update("update"),
        delete("delete"),
        browse("browse"),
        /**
         * 查询
         */
        search("search"),
        /**
         * 其他
         */
        other("other"),

        systemNotice("systemNotice");

        private String value;

        private EnumLogType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 操作人员类别
     */
    public static enum EnumOperatorClass {
        /**
         * 会员
         */
        member("member"),
        /**
         * 管理人员
         */
        admin("administrator"),
        /**
         * 系统自动生成日志
         */
        system("system"),
        /**
         * 其他
         */
        other("other");

        /**
         * The constant name and the stored value can differ: admin is stored as "administrator",
         * so conditions on the operator class column must use getValue(), not name().
         */
        String value;

        private EnumOperatorClass(String val) {
            value = val;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * 映射列表（数据成员映射列表）
     */
    public enum MappingList {
        /**
         * Each constant name is a data member name and its value is the matching column name taken
         * from EntityOperationLog.FieldList.
         */
        logId(EntityOperationLog.FieldList.logId.getValue()),
        logType(EntityOperationLog.FieldList.logType.getValue()),
        summary(EntityOperationLog.FieldList.summary.getValue()),
        operateTime(EntityOperationLog.FieldList.operateTime.getValue()),
        operateIp(EntityOperationLog.FieldList.operateIp.getValue()),
        operatorClass(EntityOperationLog.FieldList.operatorClass.getValue()),
        operator(EntityOperationLog.FieldList.operator.getValue());
        private String value;

        private MappingList(String str) {
            value = str;
        }

        protected String getValue() {
            return value;
        }
    }

    /**
     * 数据成员对应的字段名称
     *
     * @param mappingId
     * @return
     */
    public String getMappingValueById(String mappingId) {
        // Resolves a member name to its column name, e.g. "operateTime" gives
        // EntityOperationLog.FieldList.operateTime.getValue(); an unknown name makes Enum.valueOf
        // throw IllegalArgumentException, and null makes it throw NullPointerException.
        return MappingList.valueOf(mappingId).getValue();
    }

    /**
     * Used for deletes and selects only; inserts go through DAOOperationLogADD.getInstance()
     * instead.
     */
    private DAOOperationLog daoLog = null;

    public LogManage() {
        super();
        daoLog = new DAOOperationLog();
    }

    /**
     * 生成会员登陆日志信息
     *
     * @param summary   概述
     * @param title     标题
     * @param operateIp 操作IP
     * @param memberId  会员ID
     * @return 日志ID
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public int addMemberLoginLog(String summary, String title, String operateIp, int memberId) throws NullPointerException, IllegalArgumentException, DAOException {
        // Both checks run before anything is built, so an exception from either one stops the
        // method before any insert.
        assertStringValid(summary, "摘要不能为空！");
        assertStringValid(operateIp, "IP地址不能为空");

        String logType = EnumLogType.login.getValue();
        // Only login logs get a default title when it is null or empty; the other add methods
        // store the title exactly as passed, including null.
        if (isNullOrEmpty(title)) {
            title = "会员登录";
        }

        Date curDate = new Date();
        // The time is stored as a string in dateFormat's pattern, which is why the date range
        // delete and query format their bounds with the same dateFormat.
        String optTime = dateFormat.format(curDate);

        // The numeric member id is stored as its decimal string in the operator column, e.g. 42
        // becomes "42", with operator class "member".
        EntityOperationLog enLog = new EntityOperationLog(logType, title, summary, optTime, operateIp, EnumOperatorClass.member.getValue(), Integer.toString(memberId));

        int iNewId = DAOOperationLogADD.getInstance().add(enLog);
        return iNewId;
    }

    /**
     * 生成会员日志信息
     *
     * @param logType   日志类型
     * @param title     标题
     * @param summary   概述
     * @param operateIp 操作IP
     * @param memberId  会员ID
     * @return 日志ID
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public int addMemberLog(EnumLogType logType, String title, String summary, String operateIp, int memberId) throws NullPointerException, IllegalArgumentException,
            DAOException {
        assertStringValid(summary, "摘要不能为空！");
        assertStringValid(operateIp, "IP地址不能为空");

        int iNewId = 0;

        // Login entries are handed to addMemberLoginLog so they get its default title; that method
        // repeats the summary and IP checks. A null logType fails this comparison and then throws
        // NullPointerException at logType.getValue().
        if (logType == EnumLogType.login) {
            iNewId = addMemberLoginLog(summary, title, operateIp, memberId);
        } else {
            String optTime = dateFormat.format(new java.util.Date());

            EntityOperationLog enLog = new EntityOperationLog(logType.getValue(), title, summary, optTime, operateIp, EnumOperatorClass.member.getValue(), Integer.toString(memberId));

            iNewId = DAOOperationLogADD.getInstance().add(enLog);
        }

        return iNewId;
    }

    /**
     * 生成管理员日志信息
     *
     * @param logType   日志类型
     * @param title     标题
     * @param summary   概述
     * @param operateIp 操作IP
     * @param operator  操作者ID
     * @return 日志ID
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public int addAdminLog(EnumLogType logType, String title, String summary, String operateIp, String operator)
            throws NullPointerException, IllegalArgumentException, DAOException {
        assertStringValid(summary, "摘要不能为空！");
        assertStringValid(operateIp, "IP地址不能为空");
        // Unlike member logs, admin logs take the operator id as a string, and it must pass the
        // same check as summary and IP.
        assertStringValid(operator, "操作人员ID不能为空");

        // The logType null check runs after the string assertions, so an invalid summary, IP or
        // operator is reported before a missing type.
        if (logType == null || summary == null) {
            throw new NullPointerException("日志类型，摘要为必填项!");
        }
        String optTime = dateFormat.format(new java.util.Date());

        EntityOperationLog enLog = new EntityOperationLog(logType.getValue(), title, summary, optTime, operateIp, EnumOperatorClass.admin.getValue(), operator);

        return DAOOperationLogADD.getInstance().add(enLog);
    }

    /**
     * 添加系统日志
     *
     * @param logType
     * @param title
     * @param summary
     * @param operateIp
     * @param operator
     * @return
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public int addSystemLog(EnumLogType logType, String title, String summary, String operateIp, String operator)
            throws NullPointerException, IllegalArgumentException, DAOException {

        assertStringValid(summary, "摘要不能为空！");
        assertStringValid(operateIp, "IP地址不能为空");
        assertStringValid(operator, "操作人员ID不能为空");

        String optTime = dateFormat.format(new java.util.Date());

        // This method has no explicit logType null check; a null type throws NullPointerException
        // here at getValue().
        EntityOperationLog enLog = new EntityOperationLog(logType.getValue(), title, summary, optTime, operateIp, EnumOperatorClass.system.getValue(), operator);

        return DAOOperationLogADD.getInstance().add(enLog);
    }

    /**
     * 生成其他类别操作者的日志信息
     *
     * @param logType   日志类型
     * @param title     标题
     * @param summary   概述
     * @param operateIp 操作IP
     * @param operator  操作者ID
     * @return 日志ID
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public int addOtherLog(EnumLogType logType, String title, String summary, String operateIp, String operator)
            throws NullPointerException, IllegalArgumentException, DAOException {

        assertStringValid(summary, "摘要不能为空！");
        assertStringValid(operateIp, "IP地址不能为空");
        assertStringValid(operator, "操作人员ID不能为空");

        if (logType == null || summary == null) {
            throw new NullPointerException("日志类型，摘要为必填项!");
        }

        String optTime = dateFormat.format(new java.util.Date());

        // Same checks as addAdminLog; only the operator class stored differs ("other").
        EntityOperationLog enLog = new EntityOperationLog(logType.getValue(), title, summary, optTime, operateIp, EnumOperatorClass.other.getValue(), operator);

        return DAOOperationLogADD.getInstance().add(enLog);
    }

    /**
     * 依据时间删除日志
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return 是否成功
     * @throws DAOException
     */
    public boolean batchDeleteByDate(java.util.Date start, java.util.Date end) throws DAOException {
        String field = EntityOperationLog.FieldList.operateTime.getValue();

        ConditionGroup cond = new ConditionGroup();
        // Both bounds are formatted with the same dateFormat used when logs are written, so they
        // compare against the stored time strings; the end is passed before the start, in the same
        // order selectByDate uses.
        cond.addForFirst(new ConditionRange(field, dateFormat.format(end), dateFormat.format(start)));

        return daoLog.batchDeleteByCondition(cond);
    }

    /**
     * 依据日志类型删除日志
     *
     * @param logtype
     * @return 是否成功
     * @throws NullPointerException
     * @throws DAOException
     */
    public boolean batchDeleteByType(EnumLogType logtype) throws NullPointerException, DAOException {
        // Only null is rejected here; any enum constant maps to its stored value string.
        assertNotNull(logtype);

        String field = EntityOperationLog.FieldList.logType.getValue();
        ConditionGroup cond = new ConditionGroup();
        cond.addForFirst(new ConditionNormal(field, logtype.getValue(), ConditionGroup.enumOperator.Equal));

        return daoLog.batchDeleteByCondition(cond);
    }

    /**
     * 依据操作者删除日志
     *
     * @param optClass
     * @param operator 操作者ID
     * @return 是否成功
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public boolean batchDeleteByOperator(EnumOperatorClass optClass, String operator) throws NullPointerException,
            IllegalArgumentException, DAOException {
        assertStringValid(operator);

        String field = EntityOperationLog.FieldList.operator.getValue();
        ConditionGroup cond = new ConditionGroup();
        cond.addForFirst(new ConditionNormal(field, operator, ConditionGroup.enumOperator.Equal));
        // When optClass is null, only the operator id is matched, so entries with id "42" are
        // deleted under every operator class, e.g. member 42 and admin "42" alike.
        if (optClass != null) {
            cond.addWithAnd(new ConditionNormal(EntityOperationLog.FieldList.operatorClass.getValue(), optClass.getValue(),
                    ConditionGroup.enumOperator.Equal));
        }

        // The result is whatever boolean the DAO reports for the batch delete.
        return daoLog.batchDeleteByCondition(cond);
    }

    /**
     * 删除指定IP的日志
     *
     * @param ip
     * @return 是否成功
     * @throws NullPointerException
     * @throws IllegalArgumentException
     * @throws DAOException
     */
    public boolean batchDeleteByIp(String ip) throws NullPointerException, IllegalArgumentException, DAOException {
        assertStringValid(ip);

        String field = EntityOperationLog.FieldList.operateIp.getValue();
        ConditionGroup cond = new ConditionGroup();
        cond.addForFirst(new ConditionNormal(field, ip, ConditionGroup.enumOperator.Equal));

        return daoLog.batchDeleteByCondition(cond);
    }

    /**
     * 删除单条日志
     *
     * @param logId
     * @return 是否成功
     * @throws DAOException
     */
    public boolean delete(int logId) throws DAOException {
        // The id is passed straight to the DAO without any existence check.
        return daoLog.delete(logId);
    }

    /**
     * 获取日志
     *
     * @param logId
     * @return
     * @throws DAOException
     */
    public SingleOperationLog getLogById(int logId) throws DAOException {
        EntityOperationLog enLog = daoLog.getById(logId);
        // A missing row gives null, not an exception, so callers must check the result.
        if (enLog == null) {
            return null;
        }

        return EntityToSingle(enLog);
    }

    public List<SingleOperationLog> select(ConditionGroup tempQuery, OrderGroup tempOrder) throws DAOException {
        ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);

        // Page 0 with page size 0 makes the paged overload run the unpaged DAO query.
        return select(0, 0, clsQuery, clsOrder);
    }

    /**
     * 查询日志信息（页码与每页行数均为0时不分页）
     *
     * @param currentPage
     * @param linesOfPage
     * @param tempQuery
     * @param tempOrder
     * @return
     * @throws DAOException
     */
    public List<SingleOperationLog> select(int currentPage, int linesOfPage,
                                           ConditionGroup tempQuery, OrderGroup tempOrder) throws DAOException {
        ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);

        List<SingleOperationLog> snList = new ArrayList<>();
        List<EntityOperationLog> enList = null;

        // Paging is skipped only when both values are 0; e.g. (0, 10) or (1, 0) still go to the
        // paged DAO call.
        if (currentPage == 0 && linesOfPage == 0) {
            enList = daoLog.selectByCondition(clsQuery, clsOrder);
        } else {
            enList = daoLog.selectByCondition(currentPage, linesOfPage, clsQuery, clsOrder);
        }

        // A null result from the DAO becomes an empty list, so callers of every select method get
        // a list, never null.
        if (enList != null) {
            for (EntityOperationLog eol : enList) {
                snList.add(EntityToSingle(eol));
            }
        }

        return snList;
    }

    public List<SingleOperationLog> selectByOperator(String operatorId, OrderGroup tempOrder) throws DAOException {
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);
        return selectByOperator(0, 0, operatorId, clsOrder);
    }

    /**
     * 按操作者查询
     *
     * @param operatorId
     * @param currentPage
     * @param linesOfPage
     * @return
     * @throws DAOException
     */
    public List<SingleOperationLog> selectByOperator(int currentPage, int linesOfPage, String operatorId, OrderGroup tempOrder) throws DAOException {
        // The operator id is required; the operator class is not filtered, so ids shared across
        // classes all match.
        assertStringValid(operatorId);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);

        ConditionGroup cond = new ConditionGroup();
        cond.addForFirst(new ConditionNormal(EntityOperationLog.FieldList.operator.getValue(), operatorId,
                ConditionGroup.enumOperator.Equal));

        // The condition already uses column names, and the paged select still passes it through
        // exchangeMappingToField.
        return select(currentPage, linesOfPage, cond, clsOrder);
    }

    public List<SingleOperationLog> selectByType(String type, OrderGroup tempOrder) throws DAOException {
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);
        // The type is a raw string; it must equal a stored EnumLogType value such as "login" to
        // match anything.
        return selectByType(0, 0, type, clsOrder);
    }

    /**
     * 按日志类型查询
     *
     * @param type
     * @param currentPage
     * @param linesOfPage
     * @return
     * @throws DAOException
     */
    public List<SingleOperationLog> selectByType(int currentPage, int linesOfPage, String type, OrderGroup order) throws DAOException {
        assertStringValid(type);
        OrderGroup clsOrder = exchangeMappingToField(order);

        ConditionGroup cond = new ConditionGroup();
        cond.addForFirst(new ConditionNormal(EntityOperationLog.FieldList.logType.getValue(), type,
                ConditionGroup.enumOperator.Equal));

        return select(currentPage, linesOfPage, cond, clsOrder);
    }

    public List<SingleOperationLog> selectByDate(java.util.Date start, java.util.Date end, OrderGroup order) throws DAOException {
        OrderGroup clsOrder = exchangeMappingToField(order);
        return selectByDate(0, 0, start, end, clsOrder);
    }

    /**
     * 按日志生成时间查询
     *
     * @param start 开始时间
     * @param end   结束时间
     * @param currentPage
     * @param linesOfPage
     * @return
     * @throws DAOException
     */
    public List<SingleOperationLog> selectByDate(int currentPage, int linesOfPage, java.util.Date start, java.util.Date end, OrderGroup order) throws DAOException {
        // Both bounds are required, and a missing one throws here before any condition is built;
        // the unpaged overload also ends up at this check.
        if (start == null || end == null) {
            throw new NullPointerException();
        }
        OrderGroup clsOrder = exchangeMappingToField(order);
        ConditionGroup cond = new ConditionGroup();
        // Same bound order and formatting as batchDeleteByDate, so a delete and a query given the
        // same dates cover the same rows.
        cond.addForFirst(new ConditionRange(EntityOperationLog.FieldList.operateTime.getValue(),
                dateFormat.format(end), dateFormat.format(start)));

        return select(currentPage, linesOfPage, cond, clsOrder);
    }

    public List<SingleOperationLog> selectByIp(String ip, OrderGroup order) throws DAOException {
        OrderGroup clsOrder = exchangeMappingToField(order);
        return selectByIp(0, 0, ip, clsOrder);
    }

    /**
     * 按生成IP查询
     *
     * @param ip
     * @param currentPage
     * @param linesOfPage
     * @return
     * @throws DAOException
     */
    public List<SingleOperationLog> selectByIp(int currentPage, int linesOfPage, String ip, OrderGroup order) throws DAOException {
        // This check uses assertNotNull rather than the assertStringValid that batchDeleteByIp
        // uses, so only null is rejected here.
        assertNotNull(ip);
        OrderGroup clsOrder = exchangeMappingToField(order);

        ConditionGroup cond = new ConditionGroup();
        cond.addForFirst(new ConditionNormal(EntityOperationLog.FieldList.operateIp.getValue(), ip,
                ConditionGroup.enumOperator.Equal));

        return select(currentPage, linesOfPage, cond, clsOrder);
    }

    /**
     * 实例类型转换
     *
     * @param enLog
     * @return
     */
    private SingleOperationLog EntityToSingle(EntityOperationLog enLog) {
        // Copies id, type, summary, time, IP and operator; title and operator class are not copied
        // to the returned SingleOperationLog.
        SingleOperationLog snLog = new SingleOperationLog();
        snLog.setLogId(enLog.getLogId());
        snLog.setLogType(enLog.getLogType());
        snLog.setSummary(enLog.getSummary());
        snLog.setOperateTime(enLog.getOperateTime());
        snLog.setOperateIp(enLog.getOperateIp());
        snLog.setOperator(enLog.getOperator());

        return snLog;
    }

    private EntityOperationLog SingleToEntity(SingleOperationLog snLog) {
        EntityOperationLog enLog = new EntityOperationLog();
        enLog.setLogId(snLog.getLogId());
        enLog.setLogType(snLog.getLogType());
        enLog.setSummary(snLog.getSummary());
        enLog.setOperateTime(snLog.getOperateTime());
        enLog.setOperateIp(snLog.getOperateIp());
        enLog.setOperator(snLog.getOperator());
        return enLog;
    }

    /**
     * Returns a new empty SingleOperationLog through an unchecked cast to the caller's T; if T is
     * a different type, the ClassCastException shows up where the caller assigns the result.
     */
    public <T> T getDataObject() {
        return (T) new SingleOperationLog();
    }


    /**
     * 按真实姓名查询会员
     */
    public List<SinglePersonalMember> selectByRealName(String realName) throws DAOException {
        // This queries members through ServicePersonal, not log records, and reuses the shared
        // condition classes.
        ServicePersonal mm = new ServicePersonal();

        ConditionGroup cond = new ConditionGroup();
        if (realName != null) {
            // The condition uses the member name from ServicePersonal.MappingList (name()), not a
            // column name, and is added only when realName is non-null.
            cond.addWithAnd(new ConditionNormal(ServicePersonal.MappingList.realName.name(), realName));
        }
        // This second condition is always appended, so the group holds a condition even when
        // realName is null and no name filter is added.
        cond.addWithAnd(new ConditionNormal("1", "1"));

        // No ordering is passed, so the order of the returned members is whatever ServicePersonal
        // gives for a null order.
        return mm.selectByCondition(cond, null);
    }

}
