/*
 * Collects the columns to show on a custom column page, each as a map with setid, mappingid and
 * title keys, and renders them with the customquery/field.ftl template under manage/template/ into
 * the servlet response. Callers construct it with a creator and a page index, optionally set the
 * web address and the operate-column flag, add mappings, and then call fCreate. The mapping list
 * is state shared between addMapping and fCreate. fCreateExample renders the same template with
 * ten fixed sample columns and a fixed creator and page, passing a temporary folder path instead
 * of the response.
 */
package com.obdarix.assembly.view.control;

import com.obdarix.assembly.customquery.converter.JsonConvertColumns;
import com.obdarix.assembly.utils.freemarker.ServiceTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/** 
 * 自定义字段
 */
public class CustomColumn {
	/** 
     * 是否需要操作列
     * @return 是否需要操作列
     */
    public boolean isHasOperateColumn() {
        return hasOperateColumn;
    }

	/** 
     * 是否需要操作列
     * @param hasOperateColumn 是否需要操作列
     */
    public void setHasOperateColumn(boolean hasOperateColumn) {
        this.hasOperateColumn = hasOperateColumn;
    }
	 /** 
     * 设置WEB地址
     * @param webUrl WEB地址
     */
    public void setWebUrl(String webUrl) {

        // Null or blank input falls back to the root "/". Otherwise backslashes become forward
        // slashes and a trailing slash is added if missing, so "app\sub" becomes "app/sub/". The
        // value is not trimmed in that branch, so surrounding spaces are kept.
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
     * 添加映射
     * @param mappingId 映射ID
     * @param title 标题名称
     */
    public void addMapping(String mappingId, String title) {
        Map<String, String> map = new HashMap<String, String>();
        // An empty setid marks a mapping added without a set; the three-argument overload stores
        // the caller's setid under the same key.
        map.put("setid", "");
        map.put("mappingid", mappingId);
        map.put("title", title);
        mappingList.add(map);
    }
    /** 
     * 添加映射
     * @param setid 集合标识
     * @param mappingId 映射ID
     * @param title 标题名称
     */
    public void addMapping(String setid, String mappingId, String title) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("setid", setid);
        map.put("mappingid", mappingId);
        map.put("title", title);
        mappingList.add(map);
    }
    /** 
     * 构造函数
     * @param creator 创建人
     * @param pageIndex 页面引索
     */
	public CustomColumn(String creator, String pageIndex) {
		this.creator = creator;
		this.pageIndex = pageIndex;
		// Defaults are the root web address, the search and save routes for column settings, the
		// field template and an empty mapping list; hasOperateColumn stays false until it is set.
		this.webUrl = "/";
		this.getJsonUrl = "custom/column/search";
		this.saveJsonUrl = "custom/column/save";
		this.template = "customquery/field.ftl";
		this.mappingList = new ArrayList<Object>();
	}
	/** 
     * 根据模板生成自定义字段页面并输出到响应
     * @param response 响应
     */
    public void fCreate(HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("weburl", this.webUrl);
        paramMap.put("getjsonurl", this.getJsonUrl);
        paramMap.put("savejsonurl", this.saveJsonUrl);
        paramMap.put("creator", this.creator);
        paramMap.put("pageid", this.pageIndex);
        // The list object itself goes into the map, so entries added to mappingList later in this
        // method, such as the operate column, still reach the template.
        paramMap.put("fieldlist", this.mappingList);
        // 字段列表
        ArrayList<Object> fieldlist = mappingList;
       //查看是否需要操作列
        if (this.hasOperateColumn) {
            // 添加操作列
            HashMap<String, String> dic2 = new HashMap<String, String>();
            // fieldlist is the same object as mappingList, so the operate column (keyed by
            // JsonConvertColumns.gs_OperateColumn, titled 操作) is appended to the instance's own
            // list. Each call made with the flag on appends one more such entry.
            dic2.put("setid", "");
            dic2.put("mappingid", JsonConvertColumns.gs_OperateColumn);
            dic2.put("title", "操作");
            fieldlist.add(dic2);
        }
        String templateName = template;
        String templatePath = "manage/template/";
        // Hands the template folder, template name, parameters and response to the template
        // service.
        ServiceTemplate.analysisTemplate(templatePath, templateName, paramMap, response);
    }
	/** 
     * 生成自定义字段页面示例
     * @param response
     */
    public void fCreateExample(HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String creator = "1001";
        String pageIndex = "home";
        paramMap.put("weburl", "../");
        paramMap.put("getjsonurl", this.getJsonUrl);
        paramMap.put("savejsonurl", this.saveJsonUrl);
        paramMap.put("creator", creator);
        paramMap.put("pageid", pageIndex);
        // 字段列表
        ArrayList<Object> listMappingList = new ArrayList<Object>();
        // Builds ten sample columns for i from 1 to 10; for example, i = 3 gives mappingid3 titled
        // 名称3.
        for (int i = 1; i <= 10; i++) {
            HashMap<String, String> col = new HashMap<String, String>();
            col.put("setid", "");
            col.put("mappingid", "mappingid" + i);
            col.put("title", "名称" + i);
            listMappingList.add(col);
        }
        paramMap.put("fieldlist", listMappingList);
        String templateName = "customquery/field.ftl";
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
     * 页面引索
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
     * 采用模板
     */
    private String template;
    /**
     * 是否需要有操作列
     */
    private boolean hasOperateColumn;
    /**
     * 字段列表
     */
    private ArrayList<Object> mappingList;
}
