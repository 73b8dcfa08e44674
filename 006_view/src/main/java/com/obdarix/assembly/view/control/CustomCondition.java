/*
 * Collects the fields that can be used as query conditions, each with a set id, mapping id, title,
 * operator, control type and optional option items, and renders them with
 * customquery/condition.ftl into the servlet response. addMapping appends to mappingList and
 * records the entry's list index in compareMappingList. setMappingItem uses that index to attach
 * an option map to a field that was already added, so items must be set after the matching
 * addMapping call. fCreate combines these fields with the creator's saved conditions, the
 * connector and operator lists and the control type codes, and serializes each to JSON strings for
 * the template. fCreateExample does the same with eleven fixed sample fields.
 */
package com.obdarix.assembly.view.control;

import com.obdarix.assembly.basic.customattribute.AttributeConst;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.customquery.ServiceCondition;
import com.obdarix.assembly.utils.freemarker.ServiceTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

/** 
 * 自定义查询条件
 */
public class CustomCondition {
    /** 
     * 添加映射
     * @param mappingId 映射ID
     * @param title 标题名称
     * @param operator 操作符
     * @param control 控件类型
     */
    public void addMapping(String mappingId, String title, String operator, String control) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("setid", "");
        map.put("mappingid", mappingId);
        map.put("title", title);
        map.put("operator", operator);
        map.put("control", control);
        mappingList.add(map);
        // The lookup key is the bare mapping id, and the value is the new entry's index; for
        // example, the third mapping added maps to 2. Adding the same key again points it at the
        // newer entry, and the older entry stays in the list.
        compareMappingList.put(mappingId, mappingList.size() - 1);
    }
    /** 
     * 添加映射
     * @param setid 集合标识
     * @param mappingId 映射ID
     * @param title 标题名称
     * @param operator 操作符
     * @param control 控件类型
     */
    public void addMapping(String setid, String mappingId, String title, String operator, String control) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("setid", setid);
        map.put("mappingid", mappingId);
        map.put("title", title);
        map.put("operator", operator);
        map.put("control", control);
        mappingList.add(map);
        // Here the key is setid and mappingId joined with no separator, so setid "a" with
        // mappingId "b" gives "ab"; setMappingItem with the same two arguments builds the same
        // key. Different pairs that join to the same text share one key.
        compareMappingList.put(setid + mappingId, mappingList.size() - 1);
    }

    /** 
     * 设置映射项
     * @param mappingId 映射ID
     * @param item 值类型为LinkedHashMap的项
     */
    public void setMappingItem(String mappingId, LinkedHashMap<String, String> item) {
        // An unknown key is ignored without error. The entry map is changed in place, so the item
        // is stored on the list entry, and a later call replaces the earlier item.
        if (compareMappingList.containsKey(mappingId)) {
            int index = compareMappingList.get(mappingId);
            HashMap<String, Object> map = mappingList.get(index);
            map.put("item", item);
            mappingList.set(index, map);
        }
    }
    /** 
     * 设置映射项
     * @param setid 集合标识
     * @param mappingId 映射ID
     * @param item 值类型为LinkedHashMap的项
     */
    public void setMappingItem(String setid, String mappingId, LinkedHashMap<String, String> item) {
        // Looks up the same joined setid+mappingId key that the five-argument addMapping stored.
        if (compareMappingList.containsKey(setid + mappingId)) {
            int index = compareMappingList.get(setid + mappingId);
            HashMap<String, Object> map = mappingList.get(index);
            map.put("item", item);
            mappingList.set(index, map);
        }
    }

    public void setWebUrl(String webUrl) {
        // Blank or null input gives "/". Otherwise backslashes become slashes and a trailing slash
        // is ensured, so "a\b" becomes "a/b/".
        if (webUrl == null || "".equals(webUrl.trim())) {
            this.webUrl = "/";
        } else {
            this.webUrl = webUrl.replace("\\", "/");

            // 末尾添加斜杠
            String strTail = this.webUrl.substring(this.webUrl.length() - 1);
            if (!"/".equals(strTail)) {
                this.webUrl = this.webUrl + "/";
            }
        }
    }

    /** 
     * 构造函数
     * @param creator 创建人
     * @param pageIndex 所在页面索引
     */
    public CustomCondition(String creator, String pageIndex) {
        this.creator = creator;
        this.pageIndex = pageIndex;
        this.webUrl = "/";
        // These are the default routes for loading, saving and deleting saved conditions; the
        // mapping list and lookup map start empty.
        this.getJsonUrl = "custom/condition/search";
        this.saveJsonUrl = "custom/condition/save";
        this.deleteJsonUrl = "custom/condition/delete";
        this.template = "customquery/condition.ftl";
        this.mappingList = new ArrayList<HashMap<String, Object>>();
        this.compareMappingList = new HashMap<String, Integer>();
    }

    /** 
     * 根据模板生成自定义查询条件页面并输出到响应
     * @param response 响应
     */
    public void fCreate(HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("weburl", this.webUrl);
        paramMap.put("getjsonurl", this.getJsonUrl);
        paramMap.put("savejsonurl", this.saveJsonUrl);
        paramMap.put("deljsonurl", this.deleteJsonUrl);
        paramMap.put("creator", this.creator);
        paramMap.put("pageid", this.pageIndex);

        ServiceCondition clsCondition = new ServiceCondition();

        // 查询类型列表
        LinkedHashMap<String, String> listCondition = new LinkedHashMap<String, String>();
        // The saved conditions for this creator and page are fetched again on every render.
        LinkedHashMap<String, String> listData = clsCondition.getConditionByCreator(this.creator, this.pageIndex);
        // The placeholder goes in first, and LinkedHashMap keeps insertion order, so it leads the
        // serialized list. If the fetched data also has key "0", that value replaces the
        // placeholder but keeps the first position.
        listCondition.put("0", "请选择");
        listCondition.putAll(listData);
        // Serialized to a JSON object string, for example {"0":"请选择", ...}, for the template.
        paramMap.put("listCustom", JSONObject.fromObject(listCondition).toString());

        // 连接器列表
        LinkedHashMap<String, String> listConnector = ConditionGroup.enumConnector.getListForControl();
        paramMap.put("listConnector", JSONObject.fromObject(listConnector).toString());

        // 操作符列表
        LinkedHashMap<String, String> listOperator = ConditionGroup.enumOperator.getListForControl();
        paramMap.put("listOperator", JSONObject.fromObject(listOperator).toString());

        // 单选改变列表
        paramMap.put("controlSelect", AttributeConst.enumControl.SelectBox.ordinal() + "," + AttributeConst.enumControl.MutileSelectBox.ordinal());
        // The control type codes are enum ordinals written as text: the select pair and the text
        // pair each become an "x,y" string, and the time code is a single number. The template can
        // compare these with each field's control value. Reordering enumControl changes these
        // codes.
        paramMap.put("controlText", AttributeConst.enumControl.Text.ordinal() + "," + AttributeConst.enumControl.TextArea.ordinal());
        paramMap.put("controlTime", AttributeConst.enumControl.Time.ordinal());

        // 字段列表
        Map<String, String> listMappingList = new LinkedHashMap<String, String>();
        HashMap<String, Object> map = null;
        HashMap<String, String> dic = null;
        int len = mappingList.size();
        // Each mapping becomes a map of strings, and String.valueOf turns a missing or null value
        // into the text "null". The item map attached through setMappingItem is serialized to its
        // own JSON string.
        for (int i = 0; i < len; i++) {
            dic = new HashMap<String, String>();
            map = mappingList.get(i);
            @SuppressWarnings("unchecked")
            LinkedHashMap<String, String> item = (LinkedHashMap<String, String>) map.get("item");
            dic.put("setid", String.valueOf(map.get("setid")));
            dic.put("mappingid", String.valueOf(map.get("mappingid")));
            dic.put("title", String.valueOf(map.get("title")));
            dic.put("operator", String.valueOf(map.get("operator")));
            dic.put("control", String.valueOf(map.get("control")));
            dic.put("item", JSONObject.fromObject(item).toString());
            // Each field's JSON text is stored under col0, col1 and so on, in list order. The
            // final listMapping is therefore a JSON object whose values are themselves JSON
            // strings, which the template must parse again.
            listMappingList.put("col" + i, JSONObject.fromObject(dic).toString());
        }
        paramMap.put("listMapping", JSONObject.fromObject(listMappingList).toString());

        String templateName = this.template;
        String templatePath = "manage/template/";
        // Hands the template folder, template name, parameters and response to the template
        // service.
        ServiceTemplate.analysisTemplate(templatePath, templateName, paramMap, response);
    }

    /** 
     * 生成自定义查询条件页面示例
     * @param response
     */
    public void fCreateExample(HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String creator = "1001";
        String pageIndex = "home";
        paramMap.put("weburl", "../");
        paramMap.put("getjsonurl", this.getJsonUrl);
        paramMap.put("savejsonurl", this.saveJsonUrl);
        paramMap.put("deljsonurl", this.deleteJsonUrl);
        paramMap.put("creator", creator);
        paramMap.put("pageid", pageIndex);

        ServiceCondition clsCondition = new ServiceCondition();

        // 查询类型列表
        LinkedHashMap<String, String> listCondition = new LinkedHashMap<String, String>();
        // The example still reads saved conditions from the service, using the fixed creator 1001
        // and page home.
        LinkedHashMap<String, String> listData = clsCondition.getConditionByCreator(creator, pageIndex);
        listCondition.put("0", "请选择");
        listCondition.putAll(listData);
        paramMap.put("listCustom", JSONObject.fromObject(listCondition).toString());

        // 连接器列表
        LinkedHashMap<String, String> listConnector = ConditionGroup.enumConnector.getListForControl();
        paramMap.put("listConnector", JSONObject.fromObject(listConnector).toString());

        // 操作符列表
        LinkedHashMap<String, String> listOperator = ConditionGroup.enumOperator.getListForControl();
        paramMap.put("listOperator", JSONObject.fromObject(listOperator).toString());

        // 单选改变列表
        paramMap.put("controlSelect", AttributeConst.enumControl.SelectBox.ordinal() + "," + AttributeConst.enumControl.MutileSelectBox.ordinal());
        paramMap.put("controlText", AttributeConst.enumControl.Text.ordinal() + "," + AttributeConst.enumControl.TextArea.ordinal());
        paramMap.put("controlTime", AttributeConst.enumControl.Time.ordinal());

        // 字段列表
        Map<String, String> listMappingList = new LinkedHashMap<String, String>();
        HashMap<String, Object> map = null;
        LinkedHashMap<String, String> item = null;
        int len = 10;
        // Runs for i from 0 through 10 inclusive, producing eleven sample fields, col0 to col10.
        // Each has its control set to i as text and the same two-option item.
        for (int i = 0; i <= len; i++) {
            map = new HashMap<String, Object>();
            map.put("setid", "setid" + i);
            map.put("mappingid", "mappingid" + i);
            map.put("title", "title" + i);
            map.put("operator", "operator" + i);
            map.put("control", i + "");
            item = new LinkedHashMap<String, String>();
            item.put("1", "男");
            item.put("2", "女");
            // The item becomes a JSON string before the outer map is serialized, which gives the
            // same nested string form that fCreate produces.
            map.put("item", JSONObject.fromObject(item).toString());
            listMappingList.put("col" + i, JSONObject.fromObject(map).toString());
        }
        paramMap.put("listMapping", JSONObject.fromObject(listMappingList).toString());

        String templateName = "customquery/condition.ftl";
        String templatePath = "manage/template/";
        String tempFilePath = "/temporary/";
        // Uses the overload that takes a temporary folder path in place of the response.
        ServiceTemplate.analysisTemplate(templatePath, templateName, tempFilePath, paramMap);
    }

    /**
     * 创建人
     */
    private String creator;
    /**
     * 所在页面索引
     */
    private String pageIndex;
    /**
     * WEB地址
     */
    private String webUrl;
    /**
     * 获取数据的路由地址
     */
    private String getJsonUrl;
    /**
     * 保存数据的路由地址
     */
    private String saveJsonUrl;
    /**
     * 删除条件的路由地址
     */
    private String deleteJsonUrl;
    /**
     * 采用模板
     */
    private String template;
    /**
     * 字段列表
     */
    private ArrayList<HashMap<String, Object>> mappingList;
    /**
     * 可快速查找的collection
     */
    private Map<String, Integer> compareMappingList;
}
