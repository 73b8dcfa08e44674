/*
 * Collects grid column cells keyed by id and builds the column JSON text as each cell is added. A
 * cell's JSON is captured when the cell is added, so later changes to that cell are not reflected.
 * Check-box and text cells share one id map, and a duplicate id throws. Text cells also settle
 * which single cell is the import key. getJsonString requires at least one column and returns the
 * comma-joined objects without surrounding brackets.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.utils.checksum.VerifyCommon;

import java.util.HashMap;

public class GridViewHeader extends BaseElement 
{	
	public enum enumAlign
	{
		left,//靠左对齐
		center,//居中对齐
		right;//靠右对齐
	}
	
	/**
	 * Maps cell id to cell. It backs the duplicate-id check and the non-empty check in
	 * validateElement.
	 */
	private HashMap<String, Object> colnums;
	/**
	 * A comma goes before every cell but the first: adding A then B gives A's JSON, a comma, then
	 * B's JSON.
	 */
	private String colnumsJson;
	
	private String importKeyCellId;
	
	
	public GridViewHeader(String id) 
	{
		VerifyCommon.assertStringValid(id, "GridViewHeader的id不能为空！");
		
		this.initElement();
		this.setId(id);
	}
	/**
	 * 初始化元素
	 */
	@Override
	protected void initElement() 
	{
		super.initElement();// 组件元素基类初始化
		
		this.colnums = new HashMap<String, Object>();
		this.colnumsJson = "";
		
		this.importKeyCellId="";
	}
	/**
	 * 验证元素
	 */
	@Override
	protected void validateElement()
	{
		super.validateElement();
		// 检测是否添加了单元头列
		if(this.colnums.size() <= 0) {
			throw new IllegalArgumentException("没有给GridViewHeader添加列头信息！");
		}
	}	
	
	public void add(GridViewCellCheckBox clsCell) 
	{
		if(!this.colnums.containsKey(clsCell.getId())){
			this.colnums.put(clsCell.getId(), clsCell);
			// The size check runs after put, so a size above 1 means an earlier cell already wrote
			// its JSON.
			if(this.colnums.size() > 1) {
				this.colnumsJson += ",";
			}
			this.colnumsJson += clsCell.getJsonString();
		} else {
			throw new IllegalArgumentException("不能重复添加相同id的Cell对象！");
		} 
	}
	
	public void add(GridViewCellText clsCell) 
	{
		if(!this.colnums.containsKey(clsCell.getId())) 
		{
			// The first key cell that is added wins. A second one throws before anything is
			// stored. If setImportKeyCellId has already set a non-empty id, any key cell throws. A
			// null isImportKey throws NullPointerException when it is unboxed.
			if(VerifyCommon.isNullOrEmpty(this.importKeyCellId))
			{
				if(clsCell.getIsImportKey()) this.importKeyCellId=clsCell.getId();
			}else
			{
				if(clsCell.getIsImportKey()) throw new IllegalArgumentException("不能重复添加带有关键key的Cell对象！");
			}
			
			this.colnums.put(clsCell.getId(), clsCell);
			if(this.colnums.size() > 1) {
				this.colnumsJson += ",";
			}
			this.colnumsJson += clsCell.getJsonString();
		} else {
			throw new IllegalArgumentException("不能重复添加相同id的Cell对象！");
		}
	}
	
	public String getImportKeyCellId() {
		return this.importKeyCellId;
	}
	public void setImportKeyCellId(String keyId) {
		this.importKeyCellId=keyId;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getObject() 
	{
		this.validateElement();
    	T t=null;
    	
    	return t;
	}	
	
	@Override
	public String getJsonString() 
	{
		this.validateElement();
		// The text is returned without [ ]. The caller must wrap it in brackets to get an array.
		return this.colnumsJson;
	}	
}
