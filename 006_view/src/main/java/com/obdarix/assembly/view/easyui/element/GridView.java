/*
 * Builds the JavaScript that sets up an EasyUI datagrid. Callers construct it with an id and data
 * URL, must set a GridViewHeader, and may add tool or separator buttons and switch on paging. Each
 * addButton appends to a prebuilt toolbar string, while a map keyed by id rejects duplicates.
 * getScriptsString validates that the header is present, then emits the variables, the datagrid
 * options, an optional pager setup and a first GetData call; getObject and getJsonString only
 * validate and return empty results.
 */
package com.obdarix.assembly.view.easyui.element;

import com.obdarix.assembly.utils.checksum.VerifyCommon;

import java.util.HashMap;

/**
 * 列表显示区域，即DataGrid的采用XML或Java代码类配置。
 */
public class GridView extends BaseElement
{
	/**列表数据链接*/
	private String loadDataUrl;
	/**添加按钮*/
	public void addButton(ButtonTool clsBtn)
	{
		//判断参数
		VerifyCommon.assertNotNull(clsBtn, "添加的ToolButton对象不能为空！");
		
		//判断是否已经存在相同ID的Button控件
		if(listButton.containsKey(clsBtn.getId())){
			throw new IllegalArgumentException("不能重复添加相同id的Button对象！");
		}

		//添加按钮，非第一个按钮前加分隔逗号
		listButton.put(clsBtn.getId(), clsBtn);
		// The map already holds the new button, so a size above one means an earlier entry exists;
		// e.g. the second button turns "{...}" into "{...},{...}".
		if(listButton.size() > 1)
			listButtonJson += ",";
		listButtonJson += clsBtn.getJsonString();
	}
	/**添加按钮*/
	public void addButton(ButtonSplit clsBtn)
	{
		//判断参数
		VerifyCommon.assertNotNull(clsBtn, "添加的SplitButton对象不能为空！");
		
		//判断是否已经存在相同ID的Button控件
		if(listButton.containsKey(clsBtn.getId())){
			throw new IllegalArgumentException("不能重复添加相同id的Button对象！");
		}

		//添加按钮，非第一个按钮前加分隔逗号
		listButton.put(clsBtn.getId(), clsBtn);
		if(listButton.size() > 1)
			listButtonJson += ",";
		// The separator's "-" is wrapped in quotes, giving '-' in the toolbar array.
		listButtonJson += "'" + clsBtn.getObject() + "'";
	}
	/** 控件列表*/
	private HashMap<String,Object> listButton;
	/** 控件列表JSON集合字串*/
	private String listButtonJson;
	/** 表头HeadLine列表*/
	private GridViewHeader gridViewHeader;
	/** 设置表头HeadLine列表*/
	public void setGridViewHeader(GridViewHeader clsHeader)
	{
		//判断参数
		VerifyCommon.assertNotNull(clsHeader, "添加的GridViewHeader对象不能为空！");
		gridViewHeader = clsHeader;
	}

	/**是否显示分页符*/
	private boolean isSplitPage;
	/**按默认10行每页进行分页（需要在加载数据时，有Data插件配合实现）*/
	public void setSplitPage(){
		isSplitPage = true;
		// Same effect as setSplitPage(10).
		linesOfPage = 10;
	}
	/**按指定行数每页进行分页（需要在加载数据时，有Data插件配合实现）*/
	public void setSplitPage(int linesOfPage){
		isSplitPage = true;
		// No range check; the value goes straight into the linesOfPage script variable used for
		// the first GetData call.
		this.linesOfPage = linesOfPage;
	}
	/**每页（默认）行数*/
	private int linesOfPage;

	/** 读取采用XML文件配置，则读取XML文件内容*/
	public void LoadConfigByXml(){
		
	}
	/** 返回XML配置内容，当前固定返回null*/
	public String getXmlConfig(){return null;}
	/** 返回GridView显示的js脚本字串*/
	public String getScriptsString()
	{
		validateElement();
		//关于分页函数的调用（需要在加载数据时，有Data插件配合实现）
		
		String scripts = "var LoadDataUrl = '" + loadDataUrl +"';\n";
		// With paging on, this also declares pager, e.g. var gridviewId = '#grid',pager; for id
		// grid, which the pager block assigns further down.
		scripts += "var gridviewId = '#" + this.getId() +"'";
		//如果需要分页，则需要构建分页对象
		if(isSplitPage)
			scripts += ",pager";
		scripts += ";\n";
		scripts += "var currentPage = 1,";
		scripts += "linesOfPage = " + linesOfPage + ";\n";
		scripts += "$(function(){\n";
		scripts += "   $(gridviewId).datagrid({\n";
		scripts += "       iconCls:'icon-save'\n";
		scripts += "       ,width:1000\n";
		scripts += "       ,height:400\n";
		scripts += "       ,nowrap:true\n";
		scripts += "       ,autoRowHeight:false\n";
		scripts += "       ,striped:true\n";
		scripts += "       ,collapsible:true\n";
		scripts += "       ,collapsible:true\n";
		scripts += "       ,onBeforeLoad:function(){resize();}\n";
		
		//如果需要设置KEYFILED返回给选中的行，则增加此内容
		if(!VerifyCommon.isNullOrEmpty(gridViewHeader.getImportKeyCellId())){
			// idField is emitted only when the header names a key cell, so selected rows can be
			// tracked by that field.
			scripts += "       ,idField:'";
		    scripts += gridViewHeader.getImportKeyCellId() + "'\n";
		}
		//添加展示的字段
		scripts += "       ,columns:[[";
		//添加字段栏位字串
		scripts += gridViewHeader.getJsonString();
		// columns takes a nested array; the header supplies the inner list of column objects.
		scripts += "]]\n";
		
		//添加按钮设定
		if(listButton.size() > 0)
			scripts += "       ,toolbar:[" + listButtonJson +"]\n";
		//设置分页是否展示
		if(isSplitPage)
			scripts += "       ,pagination:true\n";
		//是否显示行号
		scripts += "           ,rownumbers:true\n";
		// rownumbers is always emitted, so the options block is closed the same way whether or not
		// the toolbar and pagination lines were added.
		scripts += "   });\n";
		
		//如果有选取分页，则设置分页方法与内容
		if(isSplitPage){
			scripts += "   pager = $(gridviewId).datagrid('getPager');\n";
		    scripts += "   $(pager).pagination({\n";
		    scripts += "       beforePageText: '第',//页数文本框前显示的汉字\n";
		    scripts += "       afterPageText: '页    共 {pages} 页',\n";
		    scripts += "       displayMsg: '当前显示 {from} - {to} 条记录   共 {total} 条记录',\n";
	 	    scripts += "       onSelectPage: function(pageNumber, pageSize){\n";
	 	    // GetData is not defined in this script and must exist on the page; the pager passes
	 	    // EasyUI's chosen page number and size to it.
	 	    scripts += "       GetData(LoadDataUrl,pageNumber,pageSize);\n";
		    scripts += "   }});\n";
		    //获取第一次的内容
		    scripts += "   GetData(LoadDataUrl,currentPage,linesOfPage);\n";
		}
		else
			scripts += "   GetData(LoadDataUrl);\n";
		scripts += "});\n";
		return scripts;
	}

	/**
	 * 构造函数
	 * @param id 控件ID
	 * @param loadDataUrl 表格数据URL加载地址
	 */
	public GridView(String id, String loadDataUrl)
	{
		//判断参数
		VerifyCommon.assertStringValid(id, "GridView的id不能为空！");
		VerifyCommon.assertStringValid(loadDataUrl, "GridView的加载数据URL不能为空！");
		initElement();
		this.setId(id);
		// Both arguments are checked before initElement, which sets an empty button map, no
		// header, paging off and 10 lines per page.
		this.loadDataUrl = loadDataUrl;
	}
	
	/**
	 * 此函数用于初始化成员变量，请在子类里重写此函数，完成相关初始化
	 */
	protected void initElement() {
		super.initElement();
		this.listButton = new HashMap<String,Object>();
		this.listButtonJson = "";
		this.gridViewHeader = null;
		this.isSplitPage = false;
		// Default 10 matches setSplitPage(), so the script prints linesOfPage = 10 even when
		// paging is off.
		this.linesOfPage = 10;
	}

	/**
	 * 此函数用于判断控件所有参数，都已设置并且有效。（空值或者合格性判断）
	 */
	protected void validateElement()
	{
		super.validateElement();
		//判断参数
		VerifyCommon.assertNotNull(this.gridViewHeader, "没有给GridView设置GridViewHeader对象！");
	}
	
	/** 
	 * 此函数在基类中，但是对本类无效，直接调用getScriptsString
	 * */
	public <T> T getObject()
	{
		validateElement();
		// Only validates and returns null; the grid's output comes from getScriptsString.
		return null;
	}
	
	/** 
	 * 此函数在基类中，但是对本类无效，直接调用getScriptsString
	 * */
	public String getJsonString()
	{
		validateElement();
		return "";
	}
}
