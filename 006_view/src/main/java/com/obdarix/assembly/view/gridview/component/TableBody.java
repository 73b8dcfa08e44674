/*
 * Collects everything the grid's body needs before rendering: header cells, data rows, three
 * separate button lists (custom, multi-select and per-row), a sort specification kept as a growing
 * JSON-like string, display flags, a table width with its unit, and a paging HTML fragment.
 * Callers fill it through the add methods. Those methods recreate a list when a setter has left it
 * null. The getters hand back the live lists, so later changes to them show through. Sort items
 * build up by string concatenation, so the order of addOrderItem calls is the order of the
 * entries.
 */
package com.obdarix.assembly.view.gridview.component;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.view.gridview.element.TableCell;
import com.obdarix.assembly.view.gridview.element.TableCmd;
import com.obdarix.assembly.view.gridview.element.TableHeader;
import com.obdarix.assembly.view.gridview.element.TableRow;

import java.util.ArrayList;
import java.util.List;

public class TableBody {
	
	private List<TableHeader> tableHeader;
	private List<TableRow> tableData;
	private List<TableCmd> customeCmd;
	private List<TableCmd> multiCmd;
	private List<TableCmd> rowCmd;  //每行操作的按钮
	/**
	 * Starts as an empty string and grows by a comma plus one object per addOrderItem call, so
	 * once any item is added it begins with a comma, e.g. one call gives ,{"setid":"user",...}.
	 */
	private String jsonOrder; 
	/**
	 * This flag and hasCommand both default to false in this class; TableMain switches both on for
	 * every body it creates.
	 */
	private boolean hasMultiOpt; //多选
	private boolean hasCommand;
	/**
	 * Width value and unit are two separate strings, e.g. "100" and "%" as set by TableMain; both
	 * stay null when a body is built directly.
	 */
	private String pTableWidth;
	private String pTableWidthUnit;
	private String pageHtml;

	/**
	 * Every list starts empty rather than null, and jsonOrder starts as an empty string so
	 * addOrderItem has something to append to; pageHtml and the width fields stay null.
	 */
	public TableBody() {
		tableHeader = new ArrayList<TableHeader>();
		tableData = new ArrayList<TableRow>();
		rowCmd = new ArrayList<TableCmd>();
		jsonOrder = new String();
		customeCmd = new ArrayList<TableCmd>();
		multiCmd = new ArrayList<TableCmd>();
	}

	public List<TableCmd> getRowCmd() {
		return rowCmd;
	}

	public void setRowCmd(List<TableCmd> rowCmd) {
		this.rowCmd = rowCmd;
	}

	public String getJsonOrder() {
		return jsonOrder;
	}

	public void setJsonOrder(String jsonOrder) {
		this.jsonOrder = jsonOrder;
	}

	public List<TableHeader> getTableHeader() {
		return tableHeader;
	}

	public void setTableHeader(List<TableHeader> tableHeader) {
		this.tableHeader = tableHeader;
	}

	public List<TableRow> getTableData() {
		return tableData;
	}

	public void setTableData(List<TableRow> tableData) {
		this.tableData = tableData;
	}

	
	public List<TableCmd> getCustomeCmd() {
		return customeCmd;
	}

	public void setCustomeCmd(List<TableCmd> customeCmd) {
		this.customeCmd = customeCmd;
	}

	public List<TableCmd> getMultiCmd() {
		return multiCmd;
	}

	public void setMultiCmd(List<TableCmd> multiCmd) {
		this.multiCmd = multiCmd;
	}
	
	
	public boolean isHasMultiOpt() {
		return hasMultiOpt;
	}

	public void setHasMultiOpt(boolean hasMultiOpt) {
		this.hasMultiOpt = hasMultiOpt;
	}

	public boolean isHasCommand() {
		return hasCommand;
	}

	public void setHasCommand(boolean hasCommand) {
		this.hasCommand = hasCommand;
	}

	public String getpTableWidth() {
		return pTableWidth;
	}

	public void setpTableWidth(String pTableWidth) {
		this.pTableWidth = pTableWidth;
	}

	public String getpTableWidthUnit() {
		return pTableWidthUnit;
	}

	public void setpTableWidthUnit(String widthUnit) {
		this.pTableWidthUnit = widthUnit;
	}

	public String getPageHtml() {
		return pageHtml;
	}

	public void setPageHtml(String pageHtml) {
		this.pageHtml = pageHtml;
	}

	/**
	 * 添加一行
	 * 
	 * @param e
	 *            行元素
	 */
	public void addTableRow(TableRow e) {
		// A setter may have stored null, so the list is recreated here instead of throwing; each
		// add method repeats this guard.
		if (tableData == null) {
			tableData = new ArrayList<TableRow>();
		}
		tableData.add(e);
	}

	/**
	 * 添加表头一个单元
	 * 
	 * @param e
	 *            表头元素
	 */
	public void addTableHeader(TableHeader e) {
		if (tableHeader == null) {
			tableHeader = new ArrayList<TableHeader>();
		}
		tableHeader.add(e);
	}

	/**
	 * 添加表头一个具体单元
	 * 
	 * @param text
	 *            单元文本
	 * @param width
	 *            宽度
	 * @param align
	 *            对齐方式
	 */
	public void addTableHeader(String text, String width, TableCell.TableAlign align) {
		if (tableHeader == null) {
			tableHeader = new ArrayList<TableHeader>();
		}
		TableHeader e = new TableHeader();
		e.set_title(text);
		e.set_width(width);
		// The alignment is stored by its enum constant name; a null align throws
		// NullPointerException here, after the list has already been created.
		e.set_align(align.name());
		tableHeader.add(e);
	}

	/**
	 * 添加一个表头
	 * 
	 * @param text
	 *            表头文本
	 */
	public void addTableHeader(String text) {
		if (tableHeader == null) {
			tableHeader = new ArrayList<TableHeader>();
		}
		TableHeader e = new TableHeader();
		e.set_title(text);
		tableHeader.add(e);
	}

	/**
	 * 根据字符串数组添加一组表头
	 * 
	 * @param texts
	 *            字符串数组
	 */
	public void addTableHeader(String[] texts) {
		if (tableHeader == null) {
			tableHeader = new ArrayList<TableHeader>();
		}

		// The list is created even when the array is null or empty; texts are then added in array
		// order, one header per text with only the title set.
		if (texts == null || texts.length <= 0)
			return;

		for (int i = 0; i < texts.length; i++) {
			TableHeader e = new TableHeader();
			e.set_title(texts[i]);
			tableHeader.add(e);
		}
	}

	/**
	 * 添加一个多选项
	 * 
	 * @param e
	 *            多选对象
	 */
	public void addMultiCmd(TableCmd e) {
		// addCmd returns a new list when the field was null, so its result must be assigned back
		// to the field, as every command adder here does.
		multiCmd = addCmd(multiCmd, e);
	}
	
	public void addMultiCmd(String[] e) {
		multiCmd = addCmd(multiCmd, e);
	}

	/**
	 * 添加一个自定义操作
	 * 
	 * @param e
	 *            自定义项
	 */
	public void addCustomeCmd(TableCmd e) {
		customeCmd = addCmd(customeCmd, e);
	}
	
	public void addCustomeCmd(String[] e) {
		customeCmd = addCmd(customeCmd, e);
	}

	/**
	 * 添加一个每行的操作
	 * 
	 * @param e
	 *            每行 操作项
	 */
	public void addRowCmd(TableCmd e) {
		rowCmd = addCmd(rowCmd, e);
	}
	
	public void addRowCmd(String[] e) {
		rowCmd = addCmd(rowCmd, e);
	}

	/**
	 * 添加一个排序项
	 * 
	 * @param setId
	 *            排序表名
	 * @param of
	 *            排序字段
	 */
	public void addOrderItem(String setId, String of) {
		// When jsonOrder has been set to null the item is silently dropped rather than starting a
		// new string; the direction defaults to ascending.
		if (this.jsonOrder != null) {
			this.jsonOrder += ","
					+ getOrderJson(setId, of,
							ConditionGroup.enumOrder.Asc.getValue());
		}
	}

	/**
	 * 添加一个指定排序方式的排序项
	 * 
	 * @param setId
	 *            排序表名
	 * @param of
	 *            排序字段
	 * @param od
	 *            排序方式
	 */
	public void addOrderItem(String setId, String of, ConditionGroup.enumOrder od) {
		if (this.jsonOrder != null) {
			this.jsonOrder += ","
					+ getOrderJson(setId, of, od.getValue());
		}
	}

	/**
	 * 组装排序的json
	 * 
	 * @param setId
	 *            排序表名
	 * @param mappingId
	 *            排序字段
	 * @param order
	 *            排序方式
	 */
	private String getOrderJson(String setId, String mappingId, String order) {
		// Values are placed between quotes without escaping, e.g. ("user", "name", v) yields
		// {"setid":"user","mappingid":"name","order":"v"}.
		StringBuilder json = new StringBuilder();
		json.append("{\"setid\":\"");
		json.append(setId);
		json.append("\",\"mappingid\":\"");
		json.append(mappingId);
		json.append("\",\"order\":\"");
		json.append(order);
		json.append("\"}");
		return json.toString();
	}


	/**
	 * 添加指定的Cmd对象到指定集合
	 * 
	 * @param cmdSet
	 *            命令集合
	 * @param e
	 *            新命令
	 * @return 添加后的集合，原集合为null时为新建的集合
	 */
	private List<TableCmd> addCmd(List<TableCmd> cmdSet, TableCmd e) {
		if (cmdSet == null) {
			cmdSet = new ArrayList<TableCmd>();
		}
		cmdSet.add(e);
		return cmdSet;
	}

	private List<TableCmd> addCmd(List<TableCmd> cmdSet, String[] e) {
		if (cmdSet == null) {
			cmdSet = new ArrayList<TableCmd>();
		}

		// The upper bound is the number of fields TableCmd declares, counted by reflection, so
		// adding or removing a field in TableCmd changes which arrays are accepted; rejected
		// arrays leave the list unchanged.
		if (e == null
				|| e.length > TableCmd.class.getDeclaredFields().length) {
			return cmdSet;
		}
		// Entries map by position: 0 text, 1 href, 2 click and an optional 3 icon; the first three
		// are read unconditionally, so an array shorter than three throws
		// ArrayIndexOutOfBoundsException.
		TableCmd cmd = new TableCmd();
		cmd.setText(e[0]);
		cmd.setHref(e[1]);
		cmd.setClick(e[2]);
		if (e.length >= 4) {
			cmd.setIcon(e[3]);
		}
		cmdSet.add(cmd);
		return cmdSet;
	}

}
