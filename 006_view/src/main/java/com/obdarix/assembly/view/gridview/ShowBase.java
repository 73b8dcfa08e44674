/*
 * Base Struts action for list pages, which assembles a TableMain and stores it in the request. The
 * constructor copies request parameters, minus a few reserved names, into arrParams. pageLoad then
 * calls the abstract fill hooks in a fixed order: navigation, search, headers, extra headers from
 * columnString, rows, toolbar, row commands, multi-row commands, paging, then the other area.
 * pageLoad reads page, pagecount, totalCount and columnString, so these fields must be set before
 * it runs. Subclasses implement execute, typically by calling pageLoad and returning a result
 * name.
 */
package com.obdarix.assembly.view.gridview;

import com.obdarix.assembly.customquery.converter.EntityColumn;
import com.obdarix.assembly.customquery.converter.JsonConvertColumns;
import com.obdarix.assembly.utils.html.Pageing;
import com.obdarix.assembly.view.WebSite;
import com.obdarix.assembly.view.gridview.component.TableBody;
import com.obdarix.assembly.view.gridview.component.TableMain;
import com.obdarix.assembly.view.gridview.component.TableNav;
import com.obdarix.assembly.view.gridview.component.TableOther;
import com.obdarix.assembly.view.gridview.component.TableSearch;
import com.obdarix.assembly.view.gridview.element.TableCmd;
import com.obdarix.assembly.view.gridview.element.TableHeader;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;

public abstract class ShowBase extends ActionSupport 
{
	private static final long serialVersionUID = -1893243678405777839L;
	private TableMain tableMain = null;

	private int page;
	private int pagecount;
	private int totalCount;
	private String conditionString;
	private int conditionType;
	private int conditionId;
	private String columnString;
	private String orderString;
	private String module;				//function模块类别
	private List<Object> listResult;	//结果集

	private HashMap<String, String> condMapList;
	
	private String webSiteUrl;//WebSiteUrl参数
	private String manageUrl;//ManageUrl参数
	
	protected String entity; // 操作实体名称
	
	/**
	 * Request parameters other than the reserved names, one value each. This map is passed to
	 * fillFindArea and to the paging HTML.
	 */
	private Map<String, String> arrParams = new HashMap<String, String>();	
	
	public ShowBase() {
		tableMain = new TableMain();	
		
		// Each name is wrapped in commas so that indexOf matches whole names only. ",page," is
		// found, but ",pagecount," is not, so pagecount stays in arrParams.
		String filter = ",defaultString," +
					    "conditionString," +
					    "columnString," +
					    "orderString," +
					    "page,";
		
		// The constructor needs an active Struts request, because it reads parameters when the
		// action is created.
		HttpServletRequest request = ServletActionContext.getRequest();
		Map<String, String[]> paramValues = request.getParameterMap();
		for(String key: paramValues.keySet()){
			if(filter.indexOf("," + key + ",") == -1){
				// For a repeated parameter the last value is kept: ?a=1&a=2 stores a=2.
				arrParams.put(key, paramValues.get(key)[paramValues.get(key).length - 1]);
			}
		}
	}
	
	public abstract String execute();
	
	protected void pageLoad() {
		webSiteUrl=WebSite.getWebSiteUrl(ServletActionContext.getRequest());
		manageUrl=WebSite.getManageUrl(ServletActionContext.getRequest());
		
		//填充表头信息
		fillNavArea(tableMain.getTableNav());
		//填充查询信息
		TableSearch tbSearch = tableMain.getTableSearch();
		fillFindArea(tbSearch, this.arrParams);
		// Runs after fillFindArea so the conditions the subclass added are included in the JSON.
		tbSearch.setJsonCond(JSONArray.fromObject(tbSearch.getListCond()).toString());
		//列表主体
		TableBody tbBody = tableMain.getTableBody();
		//列表主体表头
		fillHeaderList(tbBody);
		//表格详细字段
		if(columnString != null && !columnString.isEmpty()){
			// These headers are appended after the ones fillHeaderList added, so they come last in
			// column order.
			JsonConvertColumns objColumn = new JsonConvertColumns(columnString);
			List<EntityColumn> columnList = objColumn.getpColumnList();
			if(columnList != null){
				for(EntityColumn ec : columnList){
					// The width is converted to text by concatenation: a real width of 120 becomes
					// "120".
					TableHeader rowHeader = new TableHeader(ec.getTitle(), ec.getRealWidth() + "", ec.getAlign());
					rowHeader.set_setid(ec.getSetId());
					rowHeader.set_mappingid(ec.getMappingId());
					tbBody.addTableHeader(rowHeader);
				}
			}

			objColumn = null;
			columnList = null;
		}

		//列表主体详细信息
		fillBodyList(tbBody);
		//工具条按钮
		fillToolBar(tbBody);
		//单行操作按钮
		fillRowCommand(tbBody);
		//多行操作按钮
		fillMultiCommand(tbBody);		
		// The page setters turn 0 into 1 and 10. If Struts never calls those setters, the fields
		// keep their default value of 0.
		tbBody.setPageHtml(Pageing.pageft(ServletActionContext.getRequest(), this.page, this.totalCount, this.pagecount, "", this.arrParams));
		if(tbBody.getJsonOrder() != null && !tbBody.getJsonOrder().isEmpty()){
			// Drops the first character and wraps the rest in brackets: ",{a},{b}" becomes
			// "[{a},{b}]".
			tbBody.setJsonOrder("[" + tbBody.getJsonOrder().substring(1) + "]");
		}
		//其他填充
		fillOtherArea(tableMain.getTableOther());
		// The page view reads the model from the request attribute "page".
		ServletActionContext.getRequest().setAttribute("page", this.tableMain);
	}
	
	/***
	 * 填充列表导航信息
	 * @param tv
	 */
	protected abstract void fillNavArea(TableNav tv);
	/***
	 * 填充列表工具条信息
	 * @param tbBody
	 */
	protected abstract void fillToolBar(final TableBody tbBody);
	/***
	 * 填充列表搜索信息
	 * @param tbSearch
	 * @param params
	 */
	protected abstract void fillFindArea(TableSearch tbSearch, final Map<String,String> params);
	/**
	 * 填充多行批量操作命令对象信息
	 * @param tbBody
	 */
	protected abstract void fillMultiCommand(final TableBody tbBody);
	/**
	 * 填充列表行操作命令对象信息
	 * @param tbBody
	 */
	protected abstract void fillRowCommand(final TableBody tbBody);
	/**
	 * 填充列表表头信息
	 * @param tbBody
	 */
	protected abstract void fillHeaderList(final TableBody tbBody);
	/***
	 * 填充列表数据信息
	 * @param tbBody
	 */
	protected abstract void fillBodyList(final TableBody tbBody);	
	/**
	 * 填充其他所需信息
	 * @param to
	 */
	protected abstract void fillOtherArea(final TableOther to);
	
	/**
	 * 设置需要执行的命令
	 * @param otherCommand
	 * 			需要设置的命令数组
	 * @return
	 * 			可执行的命令列表
	 */
	protected List<TableCmd> setCustomeCommand(String[][] otherCommand) {
		
		// Each inner array needs at least four entries, in the order text, href, click, icon. A
		// shorter one throws ArrayIndexOutOfBoundsException, and an empty outer array yields an
		// empty list.
		List<TableCmd> commands = new ArrayList<TableCmd> ();
		
		for (int i = 0; i < otherCommand.length; i++) {
			TableCmd cmd = new TableCmd();
			cmd.setText(otherCommand[i][0]);
			cmd.setHref(otherCommand[i][1]);
			cmd.setClick(otherCommand[i][2]);
			cmd.setIcon(otherCommand[i][3]);
			commands.add(cmd);
		}
		return commands;
	}
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		// Only 0 is replaced; negative values are stored as they are.
		this.page = page == 0 ? 1 : page;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		// A page size of 0 falls back to 10 rows.
		this.pagecount = pagecount == 0 ? 10 : pagecount;
	
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int recordTotal) {
		this.totalCount = recordTotal;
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
	
	public void setListResult(List<Object> listResult) {
		this.listResult = listResult;
	}
	
	public String getEntity() {
		return entity;
	}
	
	public void setEntity(String entity) {
		this.entity = entity;
	}
	
	public void setCondMapList(HashMap<String, String> condMapList) {
		this.condMapList = condMapList;
	}
	
	public HashMap<String, String> getCondMapList() {
		return condMapList;
	}
	
	/**
	 * Turns null into "" and returns any other string unchanged.
	 */
	public String FilterNullForString(String value){
		if (value == null){
			return "";
		}
		return value;
	}	

	public String getWebSiteUrl() {
		return webSiteUrl;
	}
	
	public String getManageUrl() {
		return manageUrl;
	}
}
