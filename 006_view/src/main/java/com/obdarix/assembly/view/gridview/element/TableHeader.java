/*
 * Describes one grid column heading: title, width, alignment, link, link target, optional set and
 * mapping ids, and sort field. The constructors fill in defaults. getTableHeaderList builds
 * headings from parallel title, width and alignment arrays, going through initClass for each
 * entry.
 */
package com.obdarix.assembly.view.gridview.element;

import java.util.ArrayList;
import java.util.List;

/**
 * @Comments : 表头信息
 */
public class TableHeader {

	private String _setid;
	private String _mappingid;
	private String   _title;    //列标题
	private String   _width;   	//列宽度
	private String   _align;   	//列对齐方式
	private String   _href;    	//列 超连接链接
	private String   _target; 	//超连接链打开方式


	private String   pOrder;   //排序字段
         
	
	public void set_setid(String _setid) {
		this._setid = _setid;
	}

	public String get_setid() {
		return _setid;
	}

	public void set_mappingid(String _mappingid) {
		this._mappingid = _mappingid;
	}

	public String get_mappingid() {
		return _mappingid;
	}

	public String get_title() {
		return _title;
	}

	public void set_title(String tTitle) {
		_title = tTitle;
	}

	public String get_width() {
		return _width;
	}

	public void set_width(String width) {
		_width = width;
	}

	public String get_align() {
		return _align;
	}

	public void set_align(String align) { _align = align; 
	}

	public String get_href() { return _href; }

	public void set_href(String href) { _href = href; 
	}

	public String get_target() { return _target; }

	public void set_target(String target) { _target = target; }

	public void set_order(String order) { pOrder = order; }

	public String get_order() { return pOrder; }

	/**
	 * Only the alignment gets a default here; title, width, link and ids stay null until their
	 * setters are called.
	 */
	public TableHeader(){
		_align = "center";
	}

	/**
	 * An empty alignment becomes "center", and link, target and both ids start as empty strings
	 * rather than null; the two longer constructors follow the same rule.
	 */
	public TableHeader(String title,String width, String align){
		_title = title;
		_width = width;
		_align = (align.isEmpty() ? "center" : align);
		_href = "";
		_target = "";
		_setid = "";
		_mappingid = "";
	}

	public TableHeader(String mappingid,String title,String width, String align){
		_title = title;
        _width = width;
        _align = (align.isEmpty() ? "center" : align);
        _href = "";
        _target = "";
        _setid = "";
        _mappingid = mappingid;
	}

	public TableHeader(String setid,String mappingid, String title, String width, String align){
		_title = title;
		_width = width;
		_align = (align.isEmpty() ? "center" : align);
		_href = "";
		_target = "";
		_setid = setid;
		_mappingid = mappingid;
	}

	/**
	 * Ignores the current instance and always returns a fresh three-argument heading.
	 */
	public TableHeader initClass(String title,String width, String align) {
	   return new TableHeader(title,width,align);
	}

	/**
	 * Widths and alignments use the matching element only when the array is exactly as long as the
	 * titles; any other non-empty length reuses element 0. For 3 titles with widths {"80","120"},
	 * all three get "80". An empty alignment array yields "", which the constructor turns into
	 * "center".
	 */
	public List<TableHeader> getTableHeaderList(String[] titleArr, String[] widthArr, String[] alignArr) {
	   String colWidth = "", colAlign = "";
	   List<TableHeader> tbHeaderList = new ArrayList<TableHeader>();
	   for (int i = 0; i < titleArr.length; i++) {
		   //判断列宽度
		   colWidth = (widthArr.length == 0 ? "" : (widthArr.length == titleArr.length ? widthArr[i] : widthArr[0]));
		   //判断对齐方式
		   colAlign = (alignArr.length == 0 ? "" : (alignArr.length == titleArr.length ? alignArr[i] : alignArr[0]));
		   TableHeader tbHeader = initClass(titleArr[i], colWidth, colAlign);
		   tbHeaderList.add(tbHeader);
		   tbHeader =null;
	   }
	   return tbHeaderList;
	}

}
