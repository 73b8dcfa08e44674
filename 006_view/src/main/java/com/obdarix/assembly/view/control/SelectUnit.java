/*
 * Builds the HTML for a chain of linked drop-down selects that share one control name, plus one
 * hidden input that carries the submitted value. Callers set up each level through the Unit
 * objects returned by getUnits() before rendering, then call fCreateAll or fCreateById.
 * Per-instance flags make the hidden input and each select render at most once, so repeat calls
 * return only the parts not produced yet. Each select's onchange calls the script function getUnit
 * for the next level, or setUnitCode on the last level.
 */
package com.obdarix.assembly.view.control;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 分类联动下拉框
 */
public class SelectUnit {
	/**
	 * 一个选择单元
	 */
	public class Unit {

		private LinkedHashMap<String, String> items;
		private String defaultValue;
		private String className;
		private int showWidth;
		private boolean disabled;
		private String onChange;
		private boolean isHidden;
		
		protected Unit(){}
		
		/**
		 * 数据源
		 * @return the items
		 */
		public LinkedHashMap<String, String> getItems() {
			return items;
		}

		/**
		 * 数据源
		 * @param items the items to set
		 */
		public void setItems(LinkedHashMap<String, String> items) {
			this.items = items;
		}

		/**
		 * 默认选择的值
		 * @return the defaultValue
		 */
		public String getDefaultValue() {
			return defaultValue;
		}

		/**
		 * 默认选择的值
		 * @param defaultValue the defaultValue to set
		 */
		public void setDefaultValue(String defaultValue) {
			// A blank default is rejected, but null is allowed: it means no default, so
			// submitInput falls back to this unit's first item key.
			if (defaultValue != null && defaultValue.trim().isEmpty()) {
				throw new IllegalArgumentException();
			}
			this.defaultValue = defaultValue;
		}

		/**
		 * 样式类名，如果使用父控件使用的类名，则填写null
		 * @return
		 */
		public String getClassName() {
			return className;
		}

		/**
		 * 样式类名，如果使用父控件使用的类名，则填写null
		 * @param className
		 */
		public void setClassName(String className) {
			this.className = className;
		}
		
		

		/**
		 * 设置显示的真实宽度
		 * @return the showWidth
		 */
		public int getShowWidth() {
			return showWidth;
		}

		/**
		 * 设置显示的真实宽度
		 * @param showWidth the showWidth to set
		 */
		public void setShowWidth(int showWidth) {
			this.showWidth = showWidth;
		}

		/**
		 * @return the disabled
		 */
		public boolean isDisabled() {
			return disabled;
		}

		/**
		 * @param disabled 若为true,则只读
		 */
		public void setDisabled(boolean disabled) {
			this.disabled = disabled;
		}

		/**
		 * @return the onChange
		 */
		public String getOnChange() {
			// Returns an empty string instead of null so createSelect can append it after its own
			// script without emitting the text "null".
			return onChange == null ? "" : onChange;
		}

		/**
		 * @param onChange 改变事件
		 */
		public void setOnChange(String onChange) {
			this.onChange = onChange;
		}

		/**
		 * @return the isHidden
		 */
		public boolean isHidden() {
			return isHidden;
		}
		/**
		 * @param isHidden 是否隐藏
		 */
		public void setHidden(boolean isHidden) {
			this.isHidden = isHidden;
		}

		
		
	}
	
	private String controlName;			// 所有控件统一名称

	private String className;
	
	private boolean usePlease;
	
	private boolean hasSubmitInput;
	
	/**
	 * One flag per unit index; createSelect sets it the first time that index is rendered.
	 */
	private boolean[] hasElement;			// 每次创建一个组件就修改此属性项为true，以防止重复
     
	private int elementCount;
	
	private Unit[] units;

	/**
	 * @param controlName 控件名称
	 * @param count 选择组件的个数
	 */
	public SelectUnit(String controlName, int count) throws IllegalArgumentException {
		if (controlName == null || controlName.trim().isEmpty()) {
			throw new IllegalArgumentException("控件名称不能为null或空串");
		}
		if (count <= 0) {
			throw new IllegalArgumentException("控件数量必须大于0！");
		}
		this.setControlName(controlName);
		this.elementCount = count;
		// Both arrays use the validated count, and every Unit is created up front, so getUnits()
		// never holds null entries.
		hasElement = new boolean[count];
		units = new Unit[count];

		for (int i = 0; i < count; i++) {
			units[i] = new Unit();
		}
		
	}
	
	/**
	 * 创建所有控件标签
	 */
	public String fCreateAll() {
		StringBuffer sBuf = new StringBuffer();
		// The hidden input goes before the selects; on any later call submitInput returns "".
		sBuf.append(submitInput());
		// 以遍历的方式逐个创建
		for (int i = 0; i < elementCount; i++) {
			sBuf.append(createSelect(i));
		}
		return sBuf.toString();
	}
	
	/**
	 * 创建提交值的隐藏域及index为id的控件的标签
	 * @param id
	 */
	public String fCreateById(int id) {
		// An id outside 0..count-1 throws ArrayIndexOutOfBoundsException when createSelect reads
		// hasElement.
		return submitInput() + createSelect(id);
	}
	
	/**
	 * 控件名称
	 * @return
	 */
	public String getControlName() {
		return controlName;
	}
	
	/**
	 * 设置名称
	 */
	private void setControlName(String controlName){this.controlName = controlName;}

	/**
	 * 类样式名
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * 类样式名
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * 第一项是否默认为请选择
	 * @return the usePlease
	 */
	public boolean isUsePlease() {
		return usePlease;
	}

	/**
	 * 第一项是否默认为请选择
	 * @param usePlease the usePlease to set
	 */
	public void setUsePlease(boolean usePlease) {
		this.usePlease = usePlease;
	}
	

	
	/**
	 * 得到数组地址只为修改其默认值及其它相关属性
	 * @return 地址
	 */
	public Unit[] getUnits() {
		return units;
	}
	
	/**
	 * 最后提交的值
	 * @return
	 */
	private String submitInput() {
		String strInput = null;
		String selected = null;

		if (!hasSubmitInput) {
			hasSubmitInput = true;

			// Scans from the deepest unit upward, and the first unit with a default or items
			// decides. With three units, where unit 2 has neither, unit 1 has items {"a","b"} and
			// unit 0 has default "x", the result is "a". The please entry is not considered here.
			for (int i = elementCount - 1; i >= 0; i--) {
				if (getUnits()[i].getDefaultValue() != null) {
					selected = getUnits()[i].getDefaultValue();
					break;
				} else if (getUnits()[i].getItems() != null) {
					selected = getMapFirst(getUnits()[i].getItems());
					break;
				}
			}
			strInput = "<input name=\"" + controlName + "\" id=\""
					+ controlName + "\" value=\""
					+ ((selected==null)?"":escapeHtml(selected))
					+ "\" type=\"hidden\"" + ">";
		}
		// Empty on every call after the first, which keeps the hidden input unique.
		return (strInput == null) ? "" : strInput;
	}
	
	// 创建选择框标签
	private String createSelect(int index) {
		// 已创建过,则返回空串
		if (hasElement[index]) {
			return "";
		}
		hasElement[index] = true;
		
		String onchange = null;
		// 若不是最后一个选择框,则调用读目录的脚本
		if (index != elementCount - 1) {
			// For controlName "area" at index 0 with usePlease true, this yields
			// getUnit(this.value,'area','1',true); followed by the unit's own onChange script.
			onchange = "getUnit(this.value,'"
					+ controlName + "','"
					+ (Integer.toString(index + 1))
					+ "'," + this.usePlease + ");"
					+ units[index].getOnChange();
		} else {
			onchange = "setUnitCode('"
					+ controlName + "',this.value);"
					+ units[index].getOnChange();
		}
		
		boolean isDisabled = units[index].isDisabled();
		// A unit with no items or an empty map is always disabled, whatever setDisabled was given.
		if (units[index].getItems() == null) {
			isDisabled = true;
		} else if (units[index].getItems().size() == 0) {
			isDisabled = true;
		}
		// 如果允许使用第一项为请选择，则改变原集合的引用
		LinkedHashMap<String, String> optionItems = null;
		// A new map is built so the unit's own map is not changed. The "" entry is put first, so
		// it stays at the top. If the unit also has a "" key, putAll replaces its text but keeps
		// that first position.
		if (!this.usePlease || units[index].getItems() == null) {
			optionItems = units[index].getItems();
		} else {
			optionItems= new LinkedHashMap<String, String>();
			optionItems.put("", "--请选择--");
			optionItems.putAll(units[index].getItems());
		}
		
		String classname = this.className;
		// A non-blank unit class overrides the shared one.
		if (units[index].getClassName() != null && !units[index].getClassName().trim().isEmpty()) {
			classname = units[index].getClassName();
		}
		
		// Each select's id is the control name plus the index, for example "area_1".
		SelectBox sBox = new SelectBox(controlName + "_" + Integer.toString(index));
		sBox.setItems(optionItems);
		sBox.setClassName(classname);
		sBox.setValue(units[index].getDefaultValue());
		sBox.setDisabled(isDisabled);
		sBox.setOnchange(onchange);
		sBox.setHidden(units[index].isHidden());
		sBox.setWidth(units[index].getShowWidth());
		return sBox.fCreate();
	}
	
	/**
	 * Map的第一个键
	 * @return
	 */
	private String getMapFirst(LinkedHashMap<String, String> myMap) {
		if (myMap == null) {
			return null;
		}
		// Returns the first key in insertion order, or null for an empty map.
		for (Iterator iterator = myMap.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			return key;
		}
		return null;
	}

	/**
	 * Expects a non-null string; submitInput only calls it when selected is not null.
	 */
	private static String escapeHtml(String s) {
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

	

	
}
