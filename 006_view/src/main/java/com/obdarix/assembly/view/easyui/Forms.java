/*
 * Abstract Struts2 action base for an EasyUI list page. The constructor captures the servlet
 * request and response, checks formId and calls initElement to reset the title, file lists and
 * button index; subclasses then add CSS files, script files and toolbar buttons. execute asks the
 * subclass for its GridView and QueryModule, then validateElement checks formId and both objects
 * before returning SUCCESS. The page reads everything through getters, and getGridViewJson renders
 * the grid script at read time.
 */
package com.obdarix.assembly.view.easyui;

import com.obdarix.assembly.utils.checksum.VerifyCommon;
import com.obdarix.assembly.view.WebSite;
import com.obdarix.assembly.view.easyui.element.ButtonTool;
import com.obdarix.assembly.view.easyui.element.GridView;
import com.obdarix.assembly.view.easyui.element.QueryModule;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * EasyUI列表基类。
 * <p>实现基于EasyUI框架基础上，由JQuery-EasyUI实现；核心DataGrid表格，由{@link GridView}完成常规的列表显示</p>
 */
public abstract class Forms extends ActionSupport {
	private static final long serialVersionUID = 4326267232177579173L;
	
	/**此返回对象，是专供直接输入输出使用，不能够通过getter属性来获取*/
	protected HttpServletResponse response;
	/**此请求对象，是专供直接输入输出使用，不能够通过getter属性来获取*/
	protected HttpServletRequest request;

	/**
	 * 构造函数
	 * @param formId 窗体表单的id
	 */
	public Forms(String formId)
	{
		response = ServletActionContext.getResponse();
		request = ServletActionContext.getRequest();
		//判断参数
		VerifyCommon.assertStringValid(formId, "formId不能为空！");
		// initElement runs before formId is assigned, so an override that reads getFormId sees
		// null; it also creates the lists and map that addCSSFile, addScriptFile and addButton
		// rely on.
		initElement();
		this.formId = formId;
	}
	
	/**
	 * 构造函数
	 * @param formId 窗体表单的id
	 * @param title 窗体标题
	 */
	public Forms(String formId, String title)
	{
		response = ServletActionContext.getResponse();
		request = ServletActionContext.getRequest();
		//判断参数
		VerifyCommon.assertStringValid(formId, "formId不能为空！");
		initElement();
		this.formId = formId;
		// title is assigned after initElement, so the empty string set there does not overwrite
		// the caller's title.
		this.title = title;
	}
	
	/**
	 * 此函数用于初始化成员变量，请在子类里重写此函数，完成相关初始化
	 */
	protected void initElement() {
		title = "";
		queryAreaObject = null;
		// Each instance gets its own lists; an override that skips super.initElement leaves them
		// null, and addScriptFile or addCSSFile would then throw NullPointerException.
		includeScriptFile = new ArrayList<String>();
		includeCSSFile = new ArrayList<String>();
		// buttons stays null until the first addButton, so getButtons returns null for a form
		// without buttons.
		buttons = null;
		//初始化后续方法使用的变量定义
		listButton = new HashMap<String, Object>();
	}
	/**
	 * 此函数用于判断控件所有参数，都已设置并且有效。（空值或者合格性判断）
	 */
	protected void validateElement()
	{
		//判断必要参数，和页面控件
		VerifyCommon.assertStringValid(formId, "formId不能为空！");
		// gridView and queryAreaObject are assigned only in execute, so these checks pass only
		// after it has called both factory methods.
		VerifyCommon.assertNotNull(gridView, "GridView对象不能为空！");
		VerifyCommon.assertNotNull(queryAreaObject, "QueryModule对象不能为空！");
	}
	
	////////////////////////////////////////////////////////////////////
	/**窗体ID*/
	private String formId;
	/**左窗口名称*/
	private String title;
	
	/** 网站Url */
	private String webUrl;
	public String getWebUrl() {
		// Built from the request on each call rather than read from a stored value.
		return WebSite.getWebSiteUrl(request);
	}
	/** 导入的CSS文件地址列表*/
	private List<String> includeCSSFile;
	/**导入的javascript文件列表*/
	private List<String> includeScriptFile;

	/**
	 * 返回窗体ID
	 * @return 窗体ID
	 */
	public String getFormId() {
		return formId;
	}
	/**
     * 返回左边窗口名称
     * @return 左边窗口名称
     */
	public String getTitle() {
		return title;
	}
	
	/**
     * 设置左边窗口名称
     * @param title 左边窗口名称
     */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
     * 返回要导入的CSS文件列表
     * @return 要导入的CSS文件地址列表
     */
	public List<String> getIncludeCSSFile() {
		return includeCSSFile;
	}
	
	/**
     * 为增加导入要包含的CSS文件,
     * @param cSSFile CSS文件地址(相对WebURl的地址)
     */
	public void addCSSFile(String cSSFile) {
		//倒入CSS参数不作合格性判断
		this.includeCSSFile.add(cSSFile); 
	}
	
	/**
     * 返回要导入的Javascript文件列表
     * @return 要导入的Javascript文件地址列表
     */
	public List<String> getIncludeScriptFile() {
		return includeScriptFile;
	}
	
	/**
     * 为增加导入要包含的javascript文件,
     * @param scriptFile JavaScript文件地址(相对WebURl的地址)
     */
	public void addScriptFile(String scriptFile) {
		this.includeScriptFile.add(scriptFile); 
	}

	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * 此类用于放在抽象基类里，用于规定所有继续该基类的对象都一个实现同样的功能函数
	 * 此函数是用于构建包括JS、input等各控件参数的定义。
	 * <p>往指定的div随机生成对应的控件的id容器，在后续构建过程中，根据实际需要作填充和包装。用于构建查询条件区域。</p>
	 * <p>后期根据生成的id构建具体控件内容</p>
	 * @return 查询条件区域对象
	 */
	public abstract QueryModule setQueryModule();
	/** 查询条件区域具体对象*/
	private QueryModule queryAreaObject;
	/**获取当前对象的查询区域范围参数*/
	public QueryModule getQueryAreaObject(){return queryAreaObject;} 
	
	/**
	 * 此类用于放在抽象基类里，用于规定所有继续该基类的对象都一个实现同样的功Gridview的设置函数
	 * 此函数用于定义数据中间显示的数据列表区域
	 * @return 数据列表
	 */
	public abstract GridView setGridView();
	/**当前主要数据列表*/
	private GridView gridView;
	/**
	 * 主要数据列表对象
	 * @return 主要数据列表
	 */
	public GridView getGridView() {
		return gridView;
	}
	
	/**窗体主要gridView的Json字符串*/
	private String gridViewJson;
	/**
	 * 主要数据列表，构造成包括js代码的字符串返回
	 * @return 主要数据列表js字符串
	 */
	public String getGridViewJson() {
		// Rendered on every read and needs execute to have run first: gridView is null until then,
		// and getScriptsString also validates its header.
		gridViewJson = gridView.getScriptsString();
		return gridViewJson;
	}
	
	/**按钮列表*/
	private List<HashMap<String,String>> buttons;
	/**返回EasyUI定义格式的工具按钮列表*/
	public List<HashMap<String,String>> getButtons() {
		return buttons;
	}
	/**按钮对象，按id索引*/
	private HashMap<String,Object> listButton;
	/**
	 * 在窗口工具条里添加工具按钮
	 * @param clsBtn 添加的工具按钮对象
	 */
	public void addButton(ButtonTool clsBtn)
	{
		//判断参数
		VerifyCommon.assertNotNull(clsBtn, "添加的ButtonTool对象不能为空！");
		
		//判断是否已经存在相同ID的Button控件
		if(listButton.containsKey(clsBtn.getId())){
			// Button ids must be unique per form; a repeat is rejected before anything is
			// recorded, so listButton and buttons stay in step.
			throw new IllegalArgumentException("不能重复添加相同id的Button对象！");
		}
		
		//添加按钮
		listButton.put(clsBtn.getId(), clsBtn);
		//首次添加时创建列表
		if(buttons == null)
			buttons = new ArrayList<HashMap<String,String>>();
		// buttons keeps the EasyUI option maps from getObject in insertion order, while listButton
		// is what the duplicate-id check consults.
		buttons.add(clsBtn.getObject());
	}

	/**
	 * 此执行函数只有无参数的，则不需要特别是需要此函数才可以实现运行
	 */
	@Override
	public String execute()
	{
		//设置gridview，用于构建字串
		gridView = setGridView();
		//构建查询区域对象类
		queryAreaObject = setQueryModule();
		//各属性及控件的自检
		validateElement();
		// Order matters: both factory methods must run before validateElement, which rejects a
		// null result from either.
		return SUCCESS;
	}

}
