/*
 * Describes one text column of a grid and renders it as a JavaScript object literal of column
 * options. Each constructor checks the id with VerifyCommon, then initElement sets the defaults,
 * and only after that are id, title and width applied. This order matters, because initElement
 * overwrites any value set earlier. GridViewHeader.add calls getJsonString once, at the moment the
 * cell is added, and keeps the text it returns.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.utils.checksum.VerifyCommon;

public class GridViewCellText extends BaseElement 
{	
	private String align;
	private Integer width;
	private Boolean hasSorter;
	private String formatter;
	private Boolean isImportKey;
	
	public String getAlign() {
		return this.align;
	}
	/**
	 * Only the enum constant's name is stored, so getAlign returns "left", "center" or "right". A
	 * null argument throws NullPointerException on name().
	 */
	public void setAlign(GridViewHeader.enumAlign align) {
		this.align = align.name();
	}

	public Integer getWidth() {
		return width;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
	
	public Boolean getHasSorter() {
		return hasSorter;
	}
	public void setHasSorter(Boolean hasSorter) {
		this.hasSorter = hasSorter;
	}
	
	public String getFormatter() {
		return formatter;
	}
	public void setFormatter(String formatter) {
		this.formatter = formatter;
	}
	
	public Boolean getIsImportKey() {
		return isImportKey;
	}
	public void setIsImportKey(Boolean isImportKey) {
		this.isImportKey = isImportKey;
	}
	
	public GridViewCellText(String id) 
	{
		VerifyCommon.assertStringValid(id, "CellText的id不能为空！");
		
		this.initElement();
		this.setId(id);
	}
	public GridViewCellText(String id, String title) 
	{
		VerifyCommon.assertStringValid(id, "CellText的id不能为空！");
		
		this.initElement();
		this.setId(id);
		this.setTitle(title);
	}
	public GridViewCellText(String id, String title, int width) 
	{
		VerifyCommon.assertStringValid(id, "CellText的id不能为空！");
		
		this.initElement();
		this.setId(id);
		this.setTitle(title);
		// Width is assigned after initElement, which would otherwise reset it to 0.
		this.width=width;
	}
	/**
	 * 初始化元素
	 */
	@Override
	protected void initElement() 
	{
		super.initElement();
		
		this.width=0;
		this.align = GridViewHeader.enumAlign.left.name();
		this.hasSorter=false;
		this.formatter="";
		this.isImportKey=false;
	}
	/**
	 * 验证元素 
	 */
	@Override
	protected void validateElement()
	{
		super.validateElement();
	}
	@Override
	public String getJsonString() 
	{
		this.validateElement();
		
		String json = "{";
		json += "field:'" + this.getId() + "'";
		json += ",title:'" + this.getTitle() + "'";
		// Width is emitted as a quoted value. For id "name", title "Name" and width 80 the output
		// starts {field:'name',title:'Name',width:'80',align:'left'.
		json += ",width:'" + this.width + "'";
		json += ",align:'" + this.align + "'";
		
		// hasSorter is unboxed here. initElement sets it to false, but setHasSorter(null) makes
		// this line throw NullPointerException.
		if(this.hasSorter){
			json += ",sortable:true";
			// The sorter returns only 1 or -1, never 0, so equal values are reported as unequal.
			json += ",sorter:function(a,b){return (a>b?1:-1);}";
		}
		// Emitted only when non-empty, unquoted like a button handler: EasyUI calls it as a
		// function (a function name or literal).
		if(!VerifyCommon.isNullOrEmpty(this.formatter)){
			json += ",formatter:" + this.formatter;
		}
		
		json += "}";
		
		return json;
	}
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getObject() 
	{
		this.validateElement();
    	T t=null;
    	
    	return t;
	}
}
