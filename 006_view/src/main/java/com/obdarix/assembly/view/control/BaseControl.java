/*
 * Base for HTML controls: it holds the id, title, value and hidden flag that subclasses read when
 * their fCreate builds markup, and offers encodeJsString for placing values inside single-quoted
 * script strings.
 */
package com.obdarix.assembly.view.control;

/**
 * 控件基类：各HTML控件共有的id、标题、值和隐藏标记，fCreate输出控件的HTML代码
 */
public abstract class BaseControl {
	/** 控件id，同时作为name */
	private String id = "";
	/** 控件标题 */
	private String title = "";
	/** 控件的值 */
	private String value = "";
	/** 是否隐藏 */
	private boolean hidden = false;

	/**
	 * 输出控件的HTML代码
	 * @return HTML代码
	 */
	public abstract String fCreate();

	/**
	 * 转义为可放入单引号脚本字符串中的文本，该字符串也可位于HTML属性值内（如data-options）：
	 * 引号、反斜杠、尖括号、&与控制字符都写成\\uXXXX，null写成"null"
	 */
	protected static String encodeJsString(Object value) {
		String s = String.valueOf(value);
		// The buffer is sized to the input length; escaping only makes the text longer.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
