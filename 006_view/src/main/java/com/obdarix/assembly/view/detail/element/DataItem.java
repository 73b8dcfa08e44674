package com.obdarix.assembly.view.detail.element;

/**
 * <p>信息项类，表示一个数据项目。</p>
 * <p>一条具体的数据信息，有标题内容(eg.姓名)，也有具体内容(eg.xxx)。</p>
 */
public class DataItem {
	/**数据标题内容*/
	private String title;
	/**数据具体内容*/
	private String text;
	/**
	 * 是否显示内容
	 * true  ： 内容独占1行全部显示
	 * false ： 内容占半行显示，最多两个内容占1行
	 */
	private boolean isWhole;
	/**是否显示标题*/
	private boolean showTitle;
	
	/**
	 * 信息项构造函数
	 * @param title 数据标题
	 * @param text 内容
	 */
	public DataItem(String title, String text){
		// isWhole stays false, so the item takes half a row and two items share one row; the title
		// is shown.
		this.title = title;
		this.text = text;
		this.showTitle = true;
	}

	/**
	 * 信息项构造函数
	 * @param title 数据标题 
	 * @param text 内容
	 * @param isWhole  是否显示内容，内容是否独占显示一行
	 */
	public DataItem(String title, String text, boolean isWhole){
		// Unlike the two-argument constructor, showTitle stays false here, so the title is hidden
		// unless setShowTitle(true) is called.
		this.title = title;
		this.text = text;
		this.isWhole = isWhole;
	}
	
	/**
	 * 信息项构造函数
	 * @param title 数据标题
	 * @param text 内容
	 * @param isWhole 是否显示内容，内容独占显示一行
	 * @param showTitle 是否显示标题
	 */
	public DataItem(String title, String text, boolean isWhole, boolean showTitle){
		this.title = title;
		this.text = text;
        this.isWhole = isWhole;
        this.showTitle = showTitle;
	}

	public String getTitle() {
		return title;
	}
	
	/**
	 * 更改信息项标题
	 * @param title 新的标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	/**
	 * 更改信息项内容
	 * @param text 新的内容
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 是否显示内容，内容是否独占显示一行
	 * @return true ： 此信息内容独占一行，等占整个内容显示区域
	 */
	public boolean isWhole() {
		return isWhole;
	}

	/**
	 * 是否显示内容，内容是否独占显示一行
	 * @param isWhole true ： 此信息内容独占一行，等占整个内容显示区域
	 */
	public void setWhole(boolean isWhole) {
		this.isWhole = isWhole;
	}

	/**
	 * 是否显示标题内容
	 * @return true:显示标题内容
	 */
	public boolean isShowTitle() {
		return showTitle;
	}
	
	/**
	 * 是否显示标题内容
	 * @param showTitle true:显示标题内容
	 */
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}
}
