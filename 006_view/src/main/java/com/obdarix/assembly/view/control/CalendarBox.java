/*
 * Renders a text input that opens a WdatePicker calendar when clicked. The fields hold display and
 * picker options set through the setters. fCreate reads them and writes the input tag, with a
 * picker options object in its onClick handler. When the box is disabled fCreate also changes some
 * fields, so that effect stays on the object.
 */
package com.obdarix.assembly.view.control;

/**
 * 描述：时间控制
 */
public class CalendarBox extends BaseControl {
	//日期时间显示格式
		public enum DateFmt {
			/**
			 * Each value is the format text written into the picker's dateFmt option.
			 */
			LongTime("yyyy-MM-dd HH:mm:ss"),//几时几分几秒
			ShortTime("H:mm:ss"),//24小时制
			FullDate("yyyy-MM-dd"),//年-月-日
			DateYearMonth("yyyy-MM"),//年月
			DateYear("yyyy");
			
			private String value;
			private DateFmt(String value){
				this.value=value;
			}
			
			public String getValue() {
				return value;
			}
			
		};

		/**
		 * 错误处理模式
		 */
		public enum ErrDealMode {
			/**
			 * These are written to the picker by ordinal, so Tip is 0, Correct 1 and Mark 2.
			 * Reordering the constants changes the numbers emitted.
			 */
			Tip,// 提示信息控制
			Correct,// 自动更正控制
			Mark// 控制日期标记控制
		};
	/**
	 * 描述：一周第一天
	 */
	public enum FirstDayOfWeek {
		/**
		 * Also written by ordinal, with Sunday as 0.
		 */
		Sunday, Monday, Tuesday, Wednesday, Thursday, Friday
	};

	
	
	// 日历显示框文本框的属性BEGIN
	private String width;// 宽度
	private String height;// 高度
	private String className;// 样式类名
	private boolean readonly;// 是否只读
	private boolean disabled;// 是否有效状态
	private boolean hidecalendar;// 是否显示日历
	private boolean allownull;// 是否允许为空
	private String onblur = "";// 失去焦点时间
	private String onclick_first;
	private String onclick_last;
	private DateFmt dateFormat;
	private ErrDealMode errDeal;
	private boolean doubleCalendar; // 双显示框
	private boolean isShowWeek; // 是否在右侧显示一周中的第几天
	private boolean highLineWeekDay;
	private FirstDayOfWeek firstDayOfWeek;
	private String startDate;

	private boolean showCalendarIco;// 是否显示日历标识

	/**
	 * The name becomes both the element's id and its name. Null or blank is rejected so the tag
	 * never has an empty id.
	 */
	public CalendarBox(String controlName) {
		if(controlName!=null&&!controlName.trim().isEmpty()){
			setId(controlName);		
		}
		else{
			throw new IllegalArgumentException("控件名称不能为null或空串");
		}
		width = "";
		height = "";
		className = "";
		// Read-only by default, so the date is chosen through the picker rather than typed.
		readonly = true;
		disabled = false;
		hidecalendar = false;
		allownull = true;
		onclick_first = "";
		onclick_last = "";
		dateFormat = DateFmt.FullDate;
		errDeal = ErrDealMode.Tip;
		doubleCalendar = false;// 双显示框
		isShowWeek = false; // 是否在右侧显示一周中的第几天
		highLineWeekDay = false;
		firstDayOfWeek = FirstDayOfWeek.Sunday;
	}

	@Override
	public String fCreate() {
		String command = "";
		String sinpt = "";
		// Disabling forces readonly, hides the picker and sets a gray class, and these fields stay
		// changed after the call.
		if (disabled) {
			readonly = disabled;
			hidecalendar = true;
			className = "text02_gray";
		}
		command = this.onclick_first;
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		if (this.isShowWeek())
			sb.append("isShowWeek:" + this.isShowWeek() + ",");
		if (this.isHighLineWeekDay()) {
			sb.append("highLineWeekDay:" + this.isHighLineWeekDay() + ",");
		}
		// With the defaults the object is
		// "{dateFmt:'yyyy-MM-dd',errDealMode:'0',firstDayOfWeek:'0'}". A click runs onclick_first,
		// then WdatePicker with that object, then onclick_last.
		sb.append("dateFmt:'" + this.getDateFormat().getValue() + "',");
		sb.append("errDealMode:'" + this.getErrDeal().ordinal() + "',");
		sb.append("firstDayOfWeek:'" + this.getFirstDayOfWeek().ordinal()
				+ "'");
		
		// startDate is added only when it is non-empty.
		if(startDate!=null&&!"".equals(startDate))
			sb.append(",startDate:'" + this.getStartDate() + "'");
		
		if (isDoubleCalendar())
			sb.append(",doubleCalendar:" + this.isDoubleCalendar() + "");
		sb.append("}");
		command += "WdatePicker(" + sb.toString() + ");";
		command += this.onclick_last;

		sinpt = "<input id=\"" + this.getId() + "\"" + " name=\""
				+ this.getId() + "\"" + " type=\"text\"" + " value=\""
				+ encodeAttribute(this.getValue()) + "\" ";
		// allownull="false" is written only when empty input is not allowed.
		sinpt += (this.allownull ? " " : "allownull=\"false\" ");
		sinpt += "".equals(this.getTitle()) ? " " : "title=\"" + this.getTitle()
				+ "\" ";
		// A style attribute is written only when there is a width, a height or the hidden flag.
		if (!"".equals(this.width) || !"".equals(this.height) || this.isHidden()) {
			sinpt += "style=\"";
			if (this.isHidden())
				sinpt += " display:none;";
			if (!"".equals(this.width))
				sinpt += "width:" + this.width + ";";
			if (!"".equals(this.height))
				sinpt += "height:" + this.height + ";";
			sinpt += "\"";
		}

		sinpt += this.readonly ? (" readonly=" + "\"" + "true" + "\"") : "";
		// Double quotes in the command and in onblur become &quot; so they do not end the
		// attribute. With hidecalendar set, no click or blur handler is written.
		sinpt += (this.hidecalendar ? "" : (" onClick=\"javascript:" + command.replace("\"", "&quot;")
				+ "\"" + " onBlur=\"" + String.valueOf(this.onblur).replace("\"", "&quot;") + "\"")); // 显示日历
		// The icon class replaces any other class name, including the gray one set for disabled
		// boxes.
		if(this.isShowCalendarIco())
			className="Wdate";

		sinpt += (!"".equals(this.className) ? (" class=\"" + this.className + "\"")

		: "");
		sinpt += " />";
		return sinpt;
	}

	/**
	 * Entity-encodes the five characters that can break out of an attribute, so a"b becomes
	 * a&quot;b; null stays null.
	 */
	private static String encodeAttribute(String s) {
		if (s == null)
			return null;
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

	public boolean getReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean getHidecalendar() {
		return hidecalendar;
	}

	public void setHidecalendar(boolean hidecalendar) {
		this.hidecalendar = hidecalendar;
	}

	public boolean getAllownull() {
		return allownull;
	}

	public void setAllownull(boolean allownull) {
		this.allownull = allownull;
	}

	public String getOnblur() {
		return onblur;
	}

	public void setOnblur(String onblur) {
		this.onblur = onblur;
	}

	public String getOnclick_first() {
		return onclick_first;
	}

	public void setOnclick_first(String onclickFirst) {
		onclick_first = onclickFirst;
	}

	public String getOnclick_last() {
		return onclick_last;
	}

	public void setOnclick_last(String onclickLast) {
		onclick_last = onclickLast;
	}

	public DateFmt getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(DateFmt dateFormat) {
		this.dateFormat = dateFormat;
	}

	public ErrDealMode getErrDeal() {
		return errDeal;
	}

	public void setErrDeal(ErrDealMode errDeal) {
		this.errDeal = errDeal;
	}

	public boolean isDoubleCalendar() {
		return doubleCalendar;
	}

	public void setDoubleCalendar(boolean doubleCalendar) {
		this.doubleCalendar = doubleCalendar;
	}

	public boolean isShowWeek() {
		return isShowWeek;
	}

	public void setShowWeek(boolean isShowWeek) {
		this.isShowWeek = isShowWeek;
	}

	public boolean isHighLineWeekDay() {
		return highLineWeekDay;
	}

	public void setHighLineWeekDay(boolean highLineWeekDay) {
		this.highLineWeekDay = highLineWeekDay;
	}

	public FirstDayOfWeek getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public void setFirstDayOfWeek(FirstDayOfWeek firstDayOfWeek) {
		this.firstDayOfWeek = firstDayOfWeek;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public boolean isShowCalendarIco() {
		return showCalendarIco;
	}

	public void setShowCalendarIco(boolean showCalendarIco) {
		this.showCalendarIco = showCalendarIco;
	}

}
