/*
 * Renders a single HTML input element from settings stored on the control. The constructor sets
 * defaults, setters adjust them, and fCreate builds the tag. Optional attributes are added only
 * when their values differ from the empty or zero defaults. The id, value, title and hidden state
 * come from the base control, and the id also serves as the name attribute.
 */
package com.obdarix.assembly.view.control;

/*************************************
 * 
 *          功能描述：输入框控件
 ****************************************/
public class InputBox extends BaseControl {
	public String getLoseFocus() {
		return loseFocus;
	}

	public void setLoseFocus(String loseFocus) {
		this.loseFocus = loseFocus;
	}

	/**
	 * 宽
	 */
	private String width;

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getFocusclass() {
		return focusclass;
	}

	public void setFocusclass(String focusclass) {
		this.focusclass = focusclass;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isAllownull() {
		return allownull;
	}

	public void setAllownull(boolean allownull) {
		this.allownull = allownull;
	}

	/**
	 * 高
	 */
	private String height;

	/**
	 * 样式
	 */
	private String className;
	/**
	 * 焦点样式
	 */
	private String focusclass;

	/**
	 * 是否只读
	 */
	private boolean readonly;

	/**
	 * 是否禁用
	 */
	private boolean disabled;

	/**
	 * 类型，默认：text
	 */
	private String type;

	/**
	 * 验证之前是否允许为空
	 */
	private boolean allownull;

	/**
	 * 按键事件
	 */
	private String onkeypress;

	/**
	 * 设置单击事件
	 */
	private String onclick;

	/**
	 * 限制最大长度
	 */
	private int maxlength;

	/**
	 * 失去焦点时执行的脚本
	 */
	private String loseFocus;

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public int getMaxlength() {
		return maxlength;
	}

	/**
	 * Zero, the default, means no maxlength attribute is rendered.
	 */
	public void setMaxlength(int maxlength) {
		this.maxlength = maxlength;
	}

	public String getOnkeypress() {
		return onkeypress;
	}

	public void setOnkeypress(String onkeypress) {
		this.onkeypress = onkeypress;
	}

	/**
	 * Throws on null or blank names; type defaults to text, allownull to true and the focus class
	 * to input_selected, while the other strings start empty so fCreate leaves their attributes
	 * out.
	 */
	public InputBox(String controlName) {
		if (controlName == null || controlName.trim().isEmpty()) {
			throw new IllegalArgumentException("控件名称不能为null或空串");
		} else {
			this.setId(controlName);
			this.width = "";
			this.height = "";
			this.className = "";

			this.readonly = false;
			this.disabled = false;
			this.type = "text";

			this.allownull = true;
			this.onkeypress = "";
		    this.focusclass="input_selected";
		    this.onclick="";
		    this.loseFocus="";
		}
	}

	/**
	 * 输出html代码
	 * 
	 * @return
	 */
	@Override
	public String fCreate() {
		// A disabled box is rendered read-only with class text02 and no disabled attribute; this
		// overwrites readonly and className on the object itself, so they stay changed after
		// fCreate and a later setDisabled(false) does not restore them.
		if (this.disabled == true) {
			this.readonly = disabled;
			this.className = "text02";
		}
		String sinpt = "";
		// The class attribute appears only when className is non-empty.
		sinpt = "<input id=\"" + this.getId() + "\"" + (!"".equals(className) ? " class=\"" + className + "\"" : "");
		sinpt += " name=\"" + this.getId() + "\" type=\"" + this.type + "\" value=\"" + escapeAttribute(this.getValue()) + "\" ";
		// Focus swaps in focusclass, and blur runs loseFocus first and then restores className;
		// with loseFocus check() and the default empty class the result is onBlur=" check();
		// this.className='';".
		sinpt +="onFocus=\"this.className='"+focusclass+"'\"";
		sinpt+=" onBlur=\""+(loseFocus.isEmpty()?"":(" "+loseFocus+"; "))+"this.className='"+className+"';\" ";
	    sinpt+=("".equals(onkeypress) ? "" : " onKeyPress=\""+onkeypress+"\" ");
		sinpt += ("".equals(onclick) ? "" :" onclick=\""+onclick+"\" ");
		// allownull="false" is a non-standard attribute, emitted only when empty input is not
		// allowed.
		sinpt = sinpt + (!allownull ? "allownull=\"false\" " : " ");
		sinpt += ("".equals(this.getTitle()) ? " " : "title=\"" + this.getTitle() + "\" ");
		sinpt += (maxlength == 0 ? " " : "maxlength=\"" + this.maxlength + "\" ");
		// A style attribute is built only when width, height or the hidden flag needs it; with
		// width 100px and hidden set it reads style=" display:none; width:100px;".
		if (!"".equals(width) || !"".equals(height) || isHidden()) {
			sinpt += "style=\"";
			if(isHidden()){
				sinpt+=" display:none;";
			}
			if (!"".equals(width)){
				sinpt += " width:" + width + ";";
			}
			if (!"".equals(height))
				sinpt += " height:" + height + ";";
			sinpt += "\"";
		}
		// The readonly attribute reflects the flag after the disabled branch above may have set
		// it.
		sinpt += (readonly ? " readonly=\"true\"" : "");
		sinpt += "/>";
		return sinpt;
	}

	/**
	 * Same escaping as FileUpload uses: the ampersand is replaced first so later entities are not
	 * doubled, and a null value becomes the text null.
	 */
	private static String escapeAttribute(Object value) {
		String str = String.valueOf(value);
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

}
