/*
 * Builds a grid's search area from controls. Each add call appends a labelled HTML block to
 * findArea. It also records a condition as a map in listCond, unless joinQuery is false or only
 * raw HTML is given. The overloads differ only in which defaults they fill in (empty setid,
 * equality operator, AND connector, normal query type) before handing off to the two private
 * helpers. The condition value is read from the control at add time, so later changes to the
 * control are not reflected. jsonCond is only stored and returned here.
 */
package com.obdarix.assembly.view.gridview.component;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.view.control.BaseControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableSearch {
	
	/**
	 * Concatenation of all rendered input blocks; it starts as an empty string so that += and
	 * indexOf work on it.
	 */
	private String findArea; // 查询条件区域
	private String userDefFindArea; // 自定义查询区域
	private String findHref; // 查询路径
	/**
	 * Each map has the keys setid, mappingid, value, operator, connector and type, all as strings,
	 * in the order of the add calls.
	 */
	private List<HashMap<String, String>> listCond; // 条件集合
	private String jsonCond;

	public List<HashMap<String, String>> getListCond() {
		return listCond;
	}

	public void setListCond(List<HashMap<String, String>> listCond) {
		this.listCond = listCond;
	}

	public String getFindArea() {
		return findArea;
	}

	public void setFindArea(String findArea) {
		this.findArea = findArea;
	}

	public String getUserDefFindArea() {
		return userDefFindArea;
	}

	public void setUserDefFindArea(String userDefFindArea) {
		this.userDefFindArea = userDefFindArea;
	}

	public String getFindHref() {
		return findHref;
	}

	public void setFindHref(String findHref) {
		this.findHref = findHref;
	}

	public String getJsonCond() {
		return jsonCond;
	}

	public void setJsonCond(String jsonCond) {
		this.jsonCond = jsonCond;
	}

	public TableSearch() {
		this.findArea = "";
		this.listCond = new ArrayList<HashMap<String, String>>();
	}

	private String createControlHtml(String title, String ctrlHtml,
			boolean bHidden) {
		// The block is built before the duplicate check; with bHidden false the style attribute
		// gets an empty display value.
		String findInfo = "";
		findInfo += "<div class=\"inputBox\" style=\"display:"
				+ (bHidden ? "none" : "") + "\">";
		findInfo += "<span>" + title + "：</span>";
		findInfo += "<i>" + ctrlHtml + "</i>";
		findInfo += "</div>";

		// An empty block is returned when ctrlHtml already occurs anywhere in findArea as a
		// substring, so a control rendered twice appears once while its caller still records the
		// condition; an empty ctrlHtml always matches, since indexOf of "" is 0, and is never
		// rendered.
		if (this.findArea.indexOf(ctrlHtml) != -1) {
			return "";
		}

		return findInfo;
	}

	/**
	 * 添加条件
	 * 
	 * @param baseCtrl
	 *            控件对象
	 */
	public void add(BaseControl baseCtrl) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		// Defaults: empty setid, Equal operator, And connector and the normal query type, passed
		// by ordinal.
		createConditionJson("", baseCtrl.getId(),
				ConditionGroup.enumOperator.Equal.getValue(), baseCtrl.getValue(),
				ConditionGroup.enumConnector.And.getValue(), ConditionGroup.QueryType.normal.ordinal());
	}

	/**
	 * 添加一般查询，默认相等和AND关联
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param type
	 *            类型
	 */
	public void add(BaseControl baseCtrl, ConditionGroup.QueryType type) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		createConditionJson("", baseCtrl.getId(),
				ConditionGroup.enumOperator.Equal.getValue(), baseCtrl.getValue(),
				ConditionGroup.enumConnector.And.getValue(), type.ordinal());
	}

	/**
	 * 添加一般查询，默认相等和AND关联
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param setId
	 *            对应的setid
	 * @param type
	 *            类型
	 */
	public void add(BaseControl baseCtrl, String setId, ConditionGroup.QueryType type) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		createConditionJson(setId, baseCtrl.getId(),
				ConditionGroup.enumOperator.Equal.getValue(), baseCtrl.getValue(),
				ConditionGroup.enumConnector.And.getValue(), type.ordinal());
	}

	/**
	 * 添加控件到查询条件区，默认以AND进行连接
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param baseOpt
	 *            条件
	 */
	public void add(BaseControl baseCtrl, ConditionGroup.enumOperator baseOpt) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		createConditionJson("", baseCtrl.getId(), baseOpt.getValue(),
				baseCtrl.getValue(), ConditionGroup.enumConnector.And.getValue(),
				ConditionGroup.QueryType.normal.ordinal());
	}

	/**
	 * 添加到查询条件区，默认以AND进行连接
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param baseOpt
	 *            条件
	 * @param type
	 *            类型
	 */
	public void add(BaseControl baseCtrl, ConditionGroup.enumOperator baseOpt, ConditionGroup.QueryType type) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		createConditionJson("", baseCtrl.getId(), baseOpt.getValue(),
				baseCtrl.getValue(), ConditionGroup.enumConnector.And.getValue(),
				type.ordinal());
	}

	/**
	 * 添加到查询条件区，默认以AND进行连接
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param baseOpt
	 *            条件
	 * @param type
	 *            类型
	 * @param joinQuery
	 *            是否加入查询条件
	 */
	public void add(BaseControl baseCtrl, ConditionGroup.enumOperator baseOpt,
			ConditionGroup.QueryType type, boolean joinQuery) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		// With joinQuery false the control is shown but adds no condition to listCond.
		if (joinQuery) {
			createConditionJson("", baseCtrl.getId(), baseOpt.getValue(),
					baseCtrl.getValue(), ConditionGroup.enumConnector.And.getValue(),
					type.ordinal());
		}
	}

	/**
	 * 添加控件到查询条件区，条件和连接可设置
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param baseOpt
	 *            条件
	 * @param baseConn
	 *            连接
	 */
	public void add(BaseControl baseCtrl, ConditionGroup.enumOperator baseOpt,
			ConditionGroup.enumConnector baseConn) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		createConditionJson("", baseCtrl.getId(), baseOpt.getValue(),
				baseCtrl.getValue(), baseConn.getValue(),
				ConditionGroup.QueryType.normal.ordinal());
	}

	/**
	 * 添加控件到查询条件区，条件和连接可设置
	 * 
	 * @param baseCtrl
	 *            控件
	 * @param baseOpt
	 *            条件
	 * @param baseConn
	 *            连接
	 * @param setId
	 *            对应的setid
	 */
	public void add(BaseControl baseCtrl, ConditionGroup.enumOperator baseOpt,
			ConditionGroup.enumConnector baseConn, String setId) {
		this.findArea += createControlHtml(baseCtrl.getTitle(),
				baseCtrl.fCreate(), baseCtrl.isHidden());
		createConditionJson(setId, baseCtrl.getId(), baseOpt.getValue(),
				baseCtrl.getValue(), baseConn.getValue(),
				ConditionGroup.QueryType.normal.ordinal());
	}

	/**
	 * 添加自定义的控件html
	 * 
	 * @param title
	 *            标题
	 * @param ctrlHtml
	 *            控件html
	 */
	public void add(String title, String ctrlHtml) {
		// Adds only HTML, always visible, with no condition entry.
		this.findArea += createControlHtml(title, ctrlHtml, false);
	}

	/**
	 * 根据各参数组装json
	 * 
	 * @param setId
	 *            对应的setid
	 * @param mappingId
	 *            对应mappingId
	 * @param operator
	 *            对应运算符
	 * @param value
	 *            值
	 * @param connector
	 *            连接符
	 * @param type
	 *            查询类型
	 */
	private void createConditionJson(String setId, String mappingId,
			String operator, String value, String connector, int type) {
		// type arrives as a QueryType ordinal and is stored as its decimal string, so reordering
		// the QueryType constants changes both this comparison and the stored values.
		HashMap<String, String> map = new HashMap<String, String>();

		// 区间查询时去掉-start/-end后缀
		if (type == ConditionGroup.QueryType.range.ordinal()) {
			// replace removes every occurrence, not just a trailing one; for range controls the
			// ids price-start and price-end both become price, so adding both yields two maps with
			// the same mappingid.
			mappingId = mappingId.replace("-start", "");
			mappingId = mappingId.replace("-end", "");
		}

		map.put("setid", setId);
		map.put("mappingid", mappingId);
		map.put("value", value);
		map.put("operator", operator);
		map.put("connector", connector);
		map.put("type", String.valueOf(type));

		// A new map is appended on every call, with no check for an existing condition on the same
		// mappingid.
		this.listCond.add(map);
	}

}
