/*
 * Serves one paged query per request. The request supplies the page, page size, JSON condition and
 * order strings, an optional pipe-separated custom condition and the class name of a query module.
 * execute first turns the JSON strings into groups through exchangeJsonString, then instantiates
 * the module, which must implement IQueryResolve. It joins the JSON condition and the custom
 * condition with AND, then asks the module for the requested page and for the total count under
 * the same condition. The page, totalCount, listResult, entity and condMapList fields hold the
 * results for the view, and resultType picks the returned result name.
 */
package com.obdarix.assembly.basic.controller;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.JsonConvertConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.JsonConvertOrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.utils.string.StringCommon;
import com.opensymphony.xwork2.ActionSupport;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：分页信息结果返回action
 * <p>
 * 支持无条件，条件，自定义条件分页查询
 * 自定义条件分页查询：cond：字段名,值,操作类型，多条件以“|”分割
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PageListController extends ActionSupport {
    // 页码
    private int page = 0; // 页码
    // 每页的分页数量，由请求端指定
    private int pagecount = 0; // 每页分页数量
    // 总记录数
    private long totalCount = 0; // 总记录数

    // [1]查询条件
    private String conditionString; // 条件字串（JSON）
    private int conditionType = 0; // 查询条件中字段类型：不使用。
    private int conditionId = 0; // 分页缓存ID：不使用。
    // [3]查询返回字段
    private String columnString; // 返回字段字串：不使用
    // [4]排序字段
    private String orderString; // 排序条件字串（JSON）
    // [5]查询模块
    private String module; // 查询启动模块类名
    // [6]分页返回集合
    private List<Object> listResult; // 当前页数据
    // [7]分页查询所需要的多余参数
    private String cond; // 自定义查询条件
    private String resultType; // 返回类型：1：手机端返回；其他值：PC端返回；没有该字段时返回默认值
    private String entity; // 返回的中间层对象数据类型

    // 针对条件设置
    private JsonConvertConditionGroup listCondition; // 查询条件
    private JsonConvertOrderGroup listOrder; // 排序条件
    private String selectMethod; // 查询方法名
    private String getObjectMethod; // 返回对象方法名
    private String getTotalCountMethod; // 获取总记录数方法

    // 自定义查询查询条件
    private HashMap<String, String> condMapList;

    /**
     * 页码
     *
     * @return 页码
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 每页记录数，由请求端指定。
     *
     * @return 每页记录数
     */
    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public String getConditionString() {
        return conditionString;
    }

    public void setConditionString(String conditionString) {
        this.conditionString = conditionString;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public String getColumnString() {
        return columnString;
    }

    public void setColumnString(String columnString) {
        this.columnString = columnString;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Object> getListResult() {
        return listResult;
    }

    /**
     * 方法功能：获取返回的中间层对象类名
     *
     * @return 中间层对象类名
     */
    public String getEntity() {
        return this.entity;
    }

    public String getCond() {
        return cond;
    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public HashMap<String, String> getCondMapList() {
        return condMapList;
    }

    /**
     * 方法功能：转换json字符为可用于查询的条件
     */
    public void exchangeJsonString() {
        // The method names are set again on each call; execute later looks up getDataObject and
        // getTotalCount on the module by these names through reflection.
        selectMethod = "selectByConditionAndPage"; // 查询方法名
        getObjectMethod = "getDataObject"; // 返回对象方法名
        getTotalCountMethod = "getTotalCount"; // 获取总记录数方法

        // 根据conditionString构建查询条件
        if (conditionString == null)
            conditionString = "";
        // A null string is first turned into an empty one so trim cannot throw; a blank or
        // whitespace-only string leaves listCondition null, and execute then has no JSON
        // condition.
        if (!"".equals(conditionString.trim()))
            listCondition = new JsonConvertConditionGroup(
                    conditionString.trim());
        else
            listCondition = null;
        // 根据orderString构建排序条件
        if (orderString == null)
            orderString = "";
        // Same rule as for the condition: blank means no ordering, and listOrder is reset to null
        // so no earlier value on this instance carries over.
        if (!"".equals(orderString.trim()))
            listOrder = new JsonConvertOrderGroup(orderString.trim());
        else
            listOrder = null;
    }

    public String execute() throws Exception {
        // Must run first, because it fills listCondition, listOrder and the method-name fields
        // that the rest of execute reads.
        exchangeJsonString();
        // 1、创建查询的反射类
        Object clsData = null;
        // module holds a fully qualified class name; the second argument false loads the class
        // without initializing it, and it is rejected with ERROR unless it implements
        // IQueryResolve.
        Class<?> pCls = Class.forName(module, false,
                PageListController.class.getClassLoader());
        if (!IQueryResolve.class.isAssignableFrom(pCls)) {
            return ERROR;
        }
        // Uses the public no-argument constructor; a module class without one makes newInstance
        // throw out of execute.
        Object temp = pCls.newInstance();

        // 2、调用的方法及其附属方法
        IQueryResolve iqResolve = (IQueryResolve) temp;
        // getDeclaredMethod only sees methods declared directly in the module class, so
        // getDataObject has to be written there and not only inherited.
        Method m = temp.getClass().getDeclaredMethod(getObjectMethod);
        if (m == null) {
            return ERROR;
        }

        // 生成查询条件
        ConditionGroup query = null;
        ConditionGroup query1 = null;
        // The JSON condition counts only when its group holds at least one entry; an empty group
        // is treated as no condition.
        if (listCondition != null && listCondition.getCondition().getCount() > 0)
            query1 = listCondition.getCondition();
        // 自定义查询条件
        ConditionGroup query2 = exchangeCondToConditionGroup();
        // Join rule: both present gives the JSON group ANDed with the custom group; only one
        // present uses that group as is; neither leaves query null, and null is passed to the
        // module.
        if (query2 != null) {
            query = new ConditionGroup();
            if (query1 != null) {
                query.addWithAnd(query1);
                query.addWithAnd(query2);
            } else {
                query = query2;
            }
        } else
            query = query1;

        OrderGroup order = null;
        if (listOrder != null)
            order = listOrder.getOrderList();

        // 获取分页数据
        if (page <= 0)
            page = 1; // 防错处理
        // 调用查询方法获取中间层数据组合

        if (selectMethod != null) {
            // entity records the runtime class name of the module's data object so the view knows
            // the row type; a null from getDataObject would throw here.
            entity = iqResolve.getDataObject().getClass().getName();
            // page is at least 1 by now because 0 or negative was raised to 1 above; pagecount is
            // passed exactly as sent, including 0.
            clsData = iqResolve.selectByConditionAndPage(page, pagecount,
                    query, order);
            listResult = (List<Object>) clsData;
        }

        // 获取总记录数
        totalCount = 0L;
        // The count is read by reflection with the same query as the page, so both use one filter;
        // the result's string form is parsed as a long, e.g. an Integer 57 becomes 57L.
        m = temp.getClass().getDeclaredMethod(getTotalCountMethod,
                ConditionGroup.class);
        if (m != null) {
            clsData =m.invoke(temp, query);
            totalCount = Long.valueOf(String.valueOf(clsData));
        }

        // 根据resulttype(1移动端需要)确定返回类型
        if (resultType == null || "".equals(resultType))
            return SUCCESS;
        // An empty or absent resultType gives SUCCESS, "1" gives "mobile" and any other value
        // gives "pc"; these are the result names handed back to the framework.
        if ("1".equals(resultType))
            return "mobile";
        else
            return "pc";
    }

    /**
     * 方法功能：自定义的查询条件转换为查询条件
     *
     * @return 查询条件集合，没有可用条件时返回null
     */
    private ConditionGroup exchangeCondToConditionGroup()
            throws UnsupportedEncodingException {
        if (cond == null)
            cond = "";
        // Empty cond means no custom condition, so null is returned and execute uses the JSON
        // condition alone.
        if ("".equals(cond))
            return null; // 不存在自定义的需要分页查询的条件
        // URL-decoded once as UTF-8 before splitting, and the decoded text is written back into
        // cond, so an encoded separator such as %7C becomes a real | here.
        cond = URLDecoder.decode(cond, "UTF-8");
        // Text without a comma, or whose first comma is at position 0, cannot hold a field name
        // and is rejected.
        if (cond.indexOf(",") <= 0)
            return null; // 条件无法解析

        // 每个条件的格式为：字段名,值,操作类型
        String[] item = null;
        ConditionGroup clsQuery = new ConditionGroup();
        String[] conditionlist;
        // Splits on a literal |; the brackets are needed because | alone means alternation in a
        // regular expression.
        conditionlist = cond.split("[|]");
        int j = 0;
        // Rebuilt on every parse; maps field name to value for each accepted entry, and a repeated
        // field name keeps its last value.
        condMapList = new HashMap<String, String>();
        for (int i = 0; i < conditionlist.length; i++) {
            j = StringCommon.getWordsCount(conditionlist[i], ",");
            // Only entries for which getWordsCount returns 2 are used, e.g. age,18,op splits into
            // field age, value 18 and operator key op, resolved through enumOperator.getKey; other
            // entries are skipped without notice.
            if (2 == j) {
                item = conditionlist[i].split(",");

                clsQuery.addWithAnd(new ConditionNormal(item[0], item[1],
                        ConditionGroup.enumOperator.getKey(item[2])));
                condMapList.put(item[0], item[1]);
            }
        }
        // Can be an empty group when no entry had the right form; execute still treats any
        // non-null group as a custom condition.
        return clsQuery;
    }
}
