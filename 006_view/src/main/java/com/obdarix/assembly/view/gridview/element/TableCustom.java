/*
 * Builds the HTML for a grid's customization toolbar: an optional saved-query block and an
 * optional column-chooser block. The caller constructs it with creator and page, switches blocks
 * on through OpenCondition/OpenColumn/OpenColumnOrder, may set the selected condition and the site
 * prefix, then calls fCreate. fCreate validates the collected state first and returns an empty
 * string with the reason in getError when a check fails. The saved-query dropdown is filled from
 * ServiceCondition for the creator and page.
 */
package com.obdarix.assembly.view.gridview.element;

import com.obdarix.assembly.customquery.ServiceCondition;
import com.obdarix.assembly.utils.BaseFun;
import com.obdarix.assembly.view.control.SelectBox;

import java.util.LinkedHashMap;

public class TableCustom {

    /**
     * Message from the last failed validation; fCreate clears it to "" on every call.
     */
    private String error;
    private String creator;        //当前操作人
    private String pageIndex;    //当前页面
    private String columnUrl;    //定制列页面地址
    private String conditionUrl; //定制查询页面地址
    private String currConditionId;
    private String webSite;

    private boolean column;
    private boolean condition;
    private boolean order;

    public TableCustom() {
        // Prefix for every image path in the generated markup; setWebSite replaces it.
        webSite = "../";
    }

    public String getError() {
        return (error != null ? error : "");
    }

    public String getCreator() {
        return creator;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getCurrConditionId() {
        return currConditionId;
    }

    public void setCurrConditionId(String currConditionId) {
        this.currConditionId = currConditionId;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public boolean isColumn() {
        return column;
    }

    public String getColumnUrl() {
        return columnUrl;
    }

    /**
     * pageIndex is read here, so the page must already be set through the two-argument constructor
     * or the URL ends in "beforeact=null".
     */
    public void OpenColumn(String columnurl) {
        column = true;
        this.columnUrl = BaseFun.GetLS(columnurl);
        //定制列地址增强
        this.columnUrl += "beforeact=" + pageIndex;
    }

    public boolean isCondition() {
        return condition;
    }

    public String getConditionUrl() {
        return conditionUrl;
    }

    /**
     * Unlike OpenColumn, the URL is stored exactly as given.
     */
    public void OpenCondition(String conditionurl) {
        condition = true;
        this.conditionUrl = conditionurl;
    }

    public boolean isOrder() {
        return order;
    }

    public void OpenColumnOrder() {
        order = true;
    }

    /**
     * Chains to the default constructor so webSite still starts as "../".
     */
    public TableCustom(String creator, String page) {
        this();
        this.creator = creator;
        this.pageIndex = page;
    }

    /**
     * Steps run in this order: reset the error, validate, then build markup, so a stale message
     * never survives a successful call.
     */
    public String fCreate() {
        error = "";

        if (!validate()) return "";

        return createHtmlCode();
    }

    /**
     * The condition block comes before the column block, and each appears only when its flag is
     * on; with neither on the result is an empty string.
     */
    private String createHtmlCode() {
        StringBuffer sControl = new StringBuffer();
        if (condition) {
            sControl.append("<div class=\"inputBox\">");
            sControl.append("\n");
            sControl.append("<span>我的查询：</span>");
            sControl.append("\n");
            sControl.append("<i>");
            sControl.append(getMyCondition());
            sControl.append("</i>");
            sControl.append("\n");
            // The conditionString input sits inside a span with display:none, so it is never
            // visible.
            sControl.append("<span style=\"display:none\"><input type=\"text\" id=\"conditionString\" name=\"conditionString\"></span>");
            sControl.append("\n");
            sControl.append("</div>");
            sControl.append("\n");
            sControl.append("<div class=\"inputBox\">");
            sControl.append("\n");
            sControl.append("<i style=\"cursor:pointer;\" onclick=\"javascript:DeleteCustomCondition('../servlet/condition_deljson.do')\">");
            sControl.append("\n");
            sControl.append("<img src=\"" + webSite + "images/term_ico03.png\" />&nbsp;删除查询</i></div>");
            sControl.append("\n");
            sControl.append("<div class=\"inputBox\">");
            sControl.append("\n");
            sControl.append("<i style=\"cursor:pointer;\" onclick=\"javascript:OpenPopDivURL('popDiv','自定义查询','950','530','" + conditionUrl + "','auto',true,false,'refreshCustomCondition')\">");
            sControl.append("\n");
            sControl.append("<img src=\"" + webSite + "images/custome-add.png\" />&nbsp;自定义查询</i></div>");
            sControl.append("\n");
        }

        if (column) {
            sControl.append("<div class=\"inputBox\">");
            sControl.append("\n");
            sControl.append("<i style=\"cursor:pointer;\" onclick=\"javascript:OpenPopDivURL('popDiv','定制显示列','680','530','" + columnUrl + "','auto',true,false,'refreshCustomColumn')\">");
            sControl.append("\n");
            sControl.append("<img src=\"" + webSite + "images/nav.png\" />&nbsp;定制显示列</i>");
            sControl.append("\n");
            // The columnString and mycolumn inputs are likewise hidden with display:none.
            sControl.append("<span style=\"display:none\">");
            sControl.append("\n");
            sControl.append("<input type=\"text\" id=\"columnString\" name=\"columnString\">");
            sControl.append("\n");
            sControl.append("<input type=\"text\" id=\"mycolumn\" name=\"mycolumn\">");
            sControl.append("\n");
            sControl.append("</span></div>");
            sControl.append("\n");
        }

        return sControl.toString();
    }

    private String getMyCondition() {
        ServiceCondition clsCondition = new ServiceCondition();
        LinkedHashMap<String, String> listCondition = new LinkedHashMap<String, String>();
        // The "-1" placeholder goes in first; LinkedHashMap keeps insertion order, so it stays at
        // the top of the dropdown and a "-1" key from the service only changes its label.
        listCondition.put("-1", "请选择");
        listCondition.putAll(clsCondition.getConditionByCreator(creator, pageIndex));
        // 下拉列表创建
        SelectBox clsSelect = new SelectBox("conditionId");

        clsSelect.setClassName("boxText text03");
        clsSelect.setItems(listCondition);
        // The dropdown is rendered with the id "conditionId" and calls getJsonStringById() when
        // its selection changes.
        clsSelect.setOnchange("getJsonStringById()");
        // 设置选中值
        if (!"".equals(currConditionId))
            clsSelect.setValue(currConditionId);
        // 生成代码

        return clsSelect.fCreate();
    }

    /**
     * Checks in a fixed order and stops at the first failure: creator, page, then the column URL
     * only if the column block is on, then the condition URL only if the condition block is on.
     */
    private boolean validate() {
        if ("".equals(creator.trim())) {
            error = "当前操作人不能为空！";
            return false;
        }

        if ("".equals(pageIndex.trim())) {
            error = "当前页面不能为空！";
            return false;
        }

        if (column) {
            if ("".equals(columnUrl.trim())) {
                error = "定制列链接不能为空！";
                return false;
            }
        }

        if (condition) {
            if ("".equals(conditionUrl.trim())) {
                error = "定制查询链接不能为空！";
                return false;
            }
        }

        return true;
    }

}
