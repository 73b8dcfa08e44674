/*
 * Renders a repeating row-input control as an HTML string: a table with one row per value map and
 * one cell per configured column, followed by a script that adds and hides rows in the browser.
 * fCreate derives element id prefixes from id, then builds each row through fCreateRow, which
 * calls fCreateCols for the cells, and finally appends createJS. Submitted fields follow the
 * pattern id_column_row, with per-row status and id hidden fields. The hidden id_num field carries
 * the next free row number from the server to the script. The setters must supply items and value
 * before fCreate runs.
 */
package com.obdarix.assembly.view.control;

import java.util.HashMap;
import java.util.Iterator;

public class MultipleInputArea {
	/*******************************************************************
	''功能说明：  多选结构数据
	''功能描述：	用于多行数据输入处理
	'******************************************************************/
	private String id = "MI";									//ID主键名
	/**
	 * When true, each column pass also forces readonly to true, and text inputs get no calendar
	 * click handler.
	 */
	private Boolean disabled = false;							//_ctrlDisabled
	private Boolean readonly = false;							//_ctrlReadonly of title
	/**
	 * Adds a setday(this) click handler to text inputs, but only while the control is not
	 * disabled.
	 */
	private Boolean calendar = false;
	private String  classname = "";								//_ctrlClassName
	private String  tableClass = "";							//_ctrlClassName1
	private String  trClass = "";								//_ctrlClassName2
	private String  tdClass = "";								//_ctrlClassName3
	private String  btnClass = "";								//_ctrlClassName4
	/**
	 * When false, text inputs carry allownull="false"; select and checkbox columns ignore it.
	 */
	private Boolean allownull = true;							//_ctrlAllownull
	private String  title = "";									//_ctrlTitle
	private String  ctlTableTr;

	/**
	 * Iterated in the HashMap's own order for every row, so a column's index in field names
	 * follows that order rather than the order of insertion.
	 */
	private HashMap<String,MultiItem> items;					//_ctrlItems
	private HashMap<String,String>[] value;						//_ctrlValue
	/**
	 * Prefixes for the per-row status, id, delete-button, table and row element ids; they stay
	 * empty until fCreate derives them from id, and every row and the script read them.
	 */
	private String ctlStatus = "";
	private String ctlID = "";
	private String ctlDel = "";
	private String ctlTable = "";
	/**
	 * Table width in pixels as text; an empty string makes fCreate compute it as the sum of column
	 * widths plus the button width, e.g. columns 100 and 150 with button 60 give 310.
	 */
	public  String span_width = "400";
	public  String button_width = "60";
	/**
	 * Set to true when an inputselect column renders, which makes the add-row script re-run the
	 * EasyUI parser over the table.
	 */
	public  Boolean bEasyUITag = false;
	
	public String fCreate(){
		ctlStatus 	= id + "_status_";
		ctlID 		= id + "_id_";
		ctlDel 		= id + "_del_";
		ctlTable 	= id + "_table_";
		ctlTableTr  = id + "_table_tr_";
		
		// Widths are truncated to whole pixels by parseFloat before summing, and a blank width
		// counts as 0.
		int swidth = 0;							
		if ("".equals(span_width)){
			for (Iterator iter = items.keySet().iterator(); iter.hasNext();) {
			      Object key = iter.next();
			      MultiItem val = items.get(key.toString());
			      swidth += parseFloat(val.getWidth());
			}
			span_width = String.valueOf(swidth + parseFloat(button_width));
		}
		// At least one row is always drawn, so an empty value array still yields a blank row 0
		// carrying the add button; with 3 maps, rows 0 to 2 are drawn and _num starts at 3.
		int number = value.length;
		int cycNum = number <= 1 ? 1 : number;
		// _num is the next row number the add script will use; _key records the column names in
		// the key set's string form, e.g. [a, b].
		String sJs = "	<input type=\"hidden\" id=\"" + id + "_num\" name=\"" + id + "_num\" value=\"" + cycNum + "\" />		\n"; 
				sJs += "	<input type=\"hidden\" id=\"" + id + "_key\" name=\"" + id + "_key\" value=\"" + items.keySet().toString() + "\" />		\n"; 
				// The wrapping span is 50 pixels wider than the table.
				sJs += "	<span id=\"" + id + "_span\" style=\"width:" + (parseFloat(span_width) + 50) + "px;\">			\n";
				sJs += "<table id=\"" + ctlTable + "lysoft\" width=\"" + span_width + "\" border=\"0\" cellpadding=\"2\"";
				sJs += " cellspacing=\"0\"" + ("".equals(tableClass) ? "" : " class=\"" + tableClass + "\"") + ">\n";
		
		for(int i=0; i<cycNum; i++){
			sJs += fCreateRow(false,i,value);
		}
		sJs += "</table>";						
		sJs +=	"	</span>\n";
		
		// createJS runs after every server row, so any inputselect column has already set
		// bEasyUITag before the script decides whether to call the EasyUI parser.
		sJs +=  createJS();
		return sJs;							
	}
	
	/**
	 * Truncates toward zero, e.g. "120.7" gives 120; null or blank gives 0, while non-numeric text
	 * makes Float.parseFloat throw NumberFormatException.
	 */
	private int parseFloat(String string) {
		return (string == null || string.trim().isEmpty()) ? 0 : (int) Float.parseFloat(string.trim());
	}

	/**
	 * Replaces the five HTML-special characters with entities so a value can sit inside a
	 * double-quoted attribute or as option text; null becomes an empty string.
	 */
	private static String escapeHtml(String s) {
		if (s == null) return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Emits two page-level functions named after id: AddPar_ appends a row built from the same
	 * template as server rows, and DelPar_ hides a row and marks it deleted rather than removing
	 * it, so its fields are still posted.
	 */
	private String createJS(){
		String sJs = "\n<script language=\"javascript\" type=\"text/javascript\">		\n";
			   sJs += "	function AddPar_" + id + "(){							\n";
			   sJs += "		var pn = document.getElementById(\"" + id + "_num\");		\n";
			   sJs += "		var sp = document.getElementById(\"" + id + "_span\");	\n";
			   sJs += "		var snum = pn.value;										\n";
			   // The new row's HTML goes into a script string; its row key is the running number snum.
			   sJs += "		var snewLine = '" + fCreateRow(true,"' + snum +'",null).replace("\n", "") + "';\n";
			   // insertRow(-1) appends at the end of the table, and the row id built from snum
			   // lets DelPar_ find it later.
			   sJs += "       var oTr = document.getElementById(\"" + ctlTable + "lysoft\").insertRow(-1); \n";	
			   sJs += "       oTd=oTr.insertCell(0); \n";	
			   sJs += "       oTd.innerHTML=snewLine; \n";
			   sJs += "       oTr.id=\"" + ctlTableTr + "\" + snum; \n";
			   if (bEasyUITag) sJs += "		$.parser.parse($(\"#" + ctlTable + "lysoft\"));\n";
			   // The counter only grows, and deleted rows are hidden rather than renumbered, so
			   // every added row gets a number no other row has used.
			   sJs += "		snum ++;												\n";
			   sJs += "		pn.value = snum;										\n";																	
		       sJs += "	}															\n";
		       sJs += "	function DelPar_" + id + "(id){									\n";
		       sJs += "		var ctlTabtr = document.getElementById(\"" + ctlTableTr + "\" + id);	\n";																	
		       sJs += "		var ctlstat = document.getElementById(\"" + ctlStatus + "\" + id);	\n";
		       // Scans every element and hides each one whose id both starts with id and ends with
		       // an underscore followed by id.
		       sJs += "		var eNum = document.all.length;		\n";
		       sJs += "		for (i=0; i < eNum; i++)			\n";
		       sJs += "		{									\n";
		       sJs += "			var ci = document.all(i).attributes['id'] || document.all(i).getAttribute('id');				\n";
		       sJs += "			if((ci != null) && (typeof ci == 'string'))	\n";
		       sJs += "			{												\n";
		       sJs += "				if (ci.substr(0," + id.length() + ") == '" + id + "' && ci.substr(ci.length - ('_'+id).length) == '_'+id)	\n";
		       sJs += "				{																			\n";
		       sJs += "					document.all(i).style.display = 'none';						\n";
		       sJs += "				}															\n";
		       sJs += "			}															\n";
		       sJs += "		}															\n";
		       sJs += "		ctlTabtr.style.display = \"none\";						\n";
		       // The status field turns to "del" so the posted form marks this row as deleted.
		       sJs += "		ctlstat.value = \"del\";								\n";
		       sJs += "	}															\n";

		       sJs += "</script>														\n";
		return sJs;							
	}
	
	/**
	 * Builds one td per column for one row, reading each cell's value from the row map by column
	 * name; a missing value renders as empty text.
	 */
	private String fCreateCols(String rowKey,HashMap<String,String> value,Boolean isJs){

		int colIndex = 0 ;
		String colValue;
		String sJs = "";
		String colType = "";
		String title = "";
		String label = "";
	    String disableName = "";
	    
	    for (Iterator iter = items.keySet().iterator(); iter.hasNext();) {
			Boolean selectedTag = false;
			String clsStyle = "";
			// disabled is unboxed here and calendar further down; both start as false.
			if (disabled) readonly = this.disabled;
			Object key = iter.next();
		    MultiItem val = items.get(key);
		    colValue = value.get(key) == null ? "" : value.get(key).toString(); 

		    title = "<span>"+val.getTitle()+"</span>";
		    label = val.getLabel();
				sJs += "<td width=\"" + val.getWidth() + "\" class=\"bodyrighttd\">";
				colType = "text";
				if (val.getType() != null) colType = val.getType();
					    
				      			 
				// On a server row, a disabled column puts its real field name on a hidden input
				// holding the value, and the visible control gets a disalbe_ prefixed name,
				// because browsers do not submit disabled controls; script rows skip this and stay
				// editable.
				if (val.isDisabled() && !isJs && colType != "inputselect"){
					disableName = "disalbe_" + id + "_" + colIndex + "_" + rowKey;
					sJs += "<input name=\"" + id + "_" + colIndex + "_" + rowKey + "\" id=\"" + id + "_" + colIndex + "_" + rowKey + "\" value=\"" + escapeHtml(colValue) + "\" type=\"hidden\">";				    	
				}else{
					disableName = id + "_" + colIndex + "_" + rowKey;
				
				}
						 
				int iColType = getCtrlTypeMap(colType);
				switch (iColType) {
				    // A radio column draws only its empty cell.
				    case 1: //radio
				    	break;
				    case 2: //select
				    	   
				    	    sJs += title + "<select name=\"" + disableName + "\" ";
							sJs += "".equals(label) ? "" : " title=\"" + label + "\" ";
							sJs += "id=\"" + disableName + "\"";
							if (val.isReadonly()) sJs += val.isReadonly() ? " readonly=\"true\"" : "";
							// inputselect columns become EasyUI comboboxes and set the flag that
							// re-parses the table after each add.
							if (colType == "inputselect") {
								sJs += " class=\"easyui-combobox\"";
								bEasyUITag = true;
							} else {
								sJs += val.getClassName() != null ? " class=\"" + val.getClassName() + "\"" : "";
							}
							if (val.isDisabled() && !isJs) sJs += val.isDisabled() ? " disabled=\"disabled\"" : "";
							if (val.getOnchange() != null) sJs += val.getOnchange() != "" ? " onchange=\"" + val.getOnchange() + "\"" : "";
							// The style attribute is assembled in order: hidden, height, width,
							// then the column's raw style text.
							if (val.isHidden()) clsStyle += val.isHidden() ? "display:none;" : "";
							if (val.getHeight() != null) clsStyle += !"".equals(val.getHeight()) ? "height:" + val.getHeight() + ";" : "";
							if (val.getWidth() != null)  clsStyle += !"".equals(val.getWidth()) ? "width:" + val.getWidth() + ";" : "";
							if (val.getStyle() != null)  clsStyle += val.getStyle() != "" ? val.getStyle() : "";
							if (!"".equals(clsStyle))  sJs += " style=\"" + clsStyle + "\"";
							sJs += ">";
		
					        // This first pass only walks the option keys and emits nothing.
					        for (Iterator iter1 = val.getItems().keySet().iterator(); iter1.hasNext();) {
					            iter1.next();
					        }
					        
					        if (disabled) readonly = this.disabled;
							for (Iterator iter1 = val.getItems().keySet().iterator(); iter1.hasNext();) {
					            Object key1 = iter1.next();
					            sJs += "<option value=\"" + key1 + "\"";
					            // An option is selected when its key equals the cell value, e.g.
					            // the value "2" selects the option keyed "2".
					            if (colValue.equals(key1)) {
					            	sJs += " selected ";  
					            	selectedTag = true;
					            }
					            sJs += ">" + val.getItems().get(key1) + "</option>";
							}
							// For an inputselect, a non-empty value that matches no option is
							// appended as an extra selected option, so a typed-in value shows
							// again when the row is redrawn.
							if (colType == "inputselect" && !selectedTag && colValue != ""){
								sJs += "<option value=\"" + escapeHtml(colValue) + "\"";
								sJs += " selected ";  
								selectedTag = true;
								sJs += ">" + escapeHtml(colValue) + "</option>\n";
							}
				            sJs += "</select>";
				         break;
				         case 3: //checkbox
				        	sJs += "<input type=\"checkbox\" name=\"" + disableName + "\" ";
				        	sJs += "".equals(label) ? "" : " title=\"" + label + "\" ";      	
				        	sJs += "id=\"" + disableName + "\" size=\"" + val.getSize() + "\" ";
				        	sJs += " value=\"" + val.getValue() + "\"";
				        	// Checked when the stored value equals the column's configured value;
				        	// the column title follows the box instead of preceding it in a span.
				        	if (colValue.equals(val.getValue())) sJs += " checked ";
				        	if (val.isDisabled() && !isJs)  sJs += val.isDisabled() ? " disabled=\"disabled\"" : "";
				        	if (val.isReadonly()) sJs += val.isReadonly() ? " readonly=\"true\"" : "";
				        	if (val.getClassName() != null) sJs += !"".equals(val.getClassName()) ? " class=\"" + val.getClassName() + "\"" : "";
				        	sJs += ">&nbsp;" + val.getTitle();
				        	break;
				        default:
				        	sJs += title + "<input name=\"" + disableName + "\" type=\"text\"  ";
				        	// allownull comes from the whole control, not from the column.
				        	sJs += !this.allownull ? "allownull=\"false\" " : " ";
							sJs += "".equals(label) ? "" : " title=\"" + label + "\" ";
							sJs += "id=\"" + disableName + "\" size=\"" + val.getSize() + "\" maxlength=\"50\"";
							sJs += " value=\"" + escapeHtml(colValue) + "\"";	
							if (val.isDisabled() && !isJs) sJs += val.isDisabled() ? " disabled=\"disabled\"" : "";
							if (val.isReadonly()) sJs += val.isReadonly() ? " readonly=\"true\"" : "";
							if (val.getClassName() != null) sJs += !"".equals(val.getClassName()) ? " class=\"" + val.getClassName() + "\"" : "";
							// The calendar handler depends only on control-level flags, so it
							// applies to every text column alike.
							if (!this.disabled && this.calendar ) sJs += " onClick=\"javascript:setday(this);\"";
							sJs += ">";
				         break;

				 } //end (switch)
				sJs += "</td>\n";
			 // colIndex advances once per column, radio columns included, so a given column keeps
			 // the same index in every row's field names.
			 colIndex++;
	    }
	    
	    return sJs;							
	}
	
	/**
	 * A server row's rowKey is its index into rowValue; a script row passes null for rowValue.
	 * Row "0" gets the add button, and every other row gets a delete button bound to its own index.
	 */
	private String fCreateRow(Boolean isJs,Object rowKey,HashMap<String,String> rowValue[]){

		Object rowId = rowKey;
		String idval = "";
		// Server rows start with status "read" and script rows with "new"; the id field always
		// starts empty.
		String stval = rowValue != null ? "read" : "new"; 
		String sJs = "";
		// Script rows omit the outer tr because AddPar_ creates it with insertRow and puts this
		// markup into a new cell.
		if (!isJs) sJs += "<tr id=\"" + ctlTableTr + rowId + "\">\n"; 
		sJs += "<td><table width=\"100%\" height=\"100%\"><tr width=\"100%\" height=\"100%\">\n";
		// A script row (no value array) and a row past the end of the array start blank.
		HashMap<String,String> colValues = new HashMap<String,String>();
		// The rowValue null check comes first, so parseInt never sees the script fragment used as
		// a script row's key.
		if (rowValue != null && Integer.parseInt(rowId.toString()) < rowValue.length)
			colValues = rowValue[Integer.parseInt(rowId.toString())];
		sJs += fCreateCols(rowId.toString(),colValues,isJs);
		sJs += "<td width=\"" + button_width + "\" align=\"center\">";
		sJs += "<input type=\"hidden\" id=\"" + ctlStatus + rowId +"\" name=\"" + ctlStatus + rowId +"\" value=\"" + stval + "\" />\n";
		sJs += "<input type=\"hidden\" id=\"" + ctlID + rowId +"\" name=\"" + ctlID + rowId +"\" value=\"" + idval + "\" />\n";
		// Only row 0 gets the add button; a script row's key is never "0", so each added row gets
		// a delete button whose argument is its own number.
		if ("0".equals(rowId.toString())){
			sJs += "<input type=\"button\" name=\"" + id + "_add\"  value=\"+\" class=\"btn00\" onClick=\"AddPar_" + id + "();\" />\n";
		}else{
		    sJs += "<input type=\"button\" name=\"" + ctlDel + rowId +"\"  value=\"x\" class=\"btn01\" onClick=\"DelPar_" + id + "(" + rowId +");\" />\n";
		}
		sJs += "</td>\n";
		sJs += "</tr>\n";
		sJs += "</table></td>\n";
		if (!isJs) sJs += "</tr>\n";
		sJs += "\n";
		return sJs;							
	}

	/**
	 * Maps the names radio to 1, select and inputselect to 2, and checkbox to 3; any other type
	 * falls to 0, the text input case.
	 */
	private int getCtrlTypeMap(String strType) {
		int iCtrlType = 0 ;
		if (strType == "radio") iCtrlType=1;
		if (strType == "inputselect")  iCtrlType=2;
		if (strType == "select") iCtrlType=2;	
		if (strType == "checkbox") iCtrlType=3;	
		return iCtrlType;
	}

	/**
	 * id prefixes every field name and both script function names, so two controls on one page
	 * need different ids.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public void setReadonly(Boolean readonly) {
		this.readonly = readonly;
	}

	public void setCalendar(Boolean calendar) {
		this.calendar = calendar;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setTableClass(String tableClass) {
		this.tableClass = tableClass;
	}

	public void setTrClass(String trClass) {
		this.trClass = trClass;
	}

	public void setTdClass(String tdClass) {
		this.tdClass = tdClass;
	}

	public void setBtnClass(String btnClass) {
		this.btnClass = btnClass;
	}

	public void setAllownull(Boolean allownull) {
		this.allownull = allownull;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 列定义，键为列名 */
	public void setItems(HashMap<String,MultiItem> items) {
		this.items = items;
	}

	/** 各行的值，每行以列名为键 */
	public void setValue(HashMap<String,String>[] value) {
		this.value = value;
	}
}
