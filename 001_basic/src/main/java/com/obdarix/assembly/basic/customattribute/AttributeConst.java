/*
 * Three enums whose ordinals are the integer codes stored for a custom attribute's input control,
 * field tag and data type. Each one's static method returns an insertion-ordered map from ordinal
 * to a Chinese label for that code.
 */
package com.obdarix.assembly.basic.customattribute;

import java.util.LinkedHashMap;

public class AttributeConst {
	public static enum enumControl {
		SelectBox,//下拉框
		MutileSelectBox,//多选框
		Text,//文本框
		TextArea,//大文本
		Time;//日期控件
		
		/**
		 * Keys are ordinals, so reordering or inserting constants changes which stored numbers
		 * mean which control.
		 */
		public static LinkedHashMap<Integer, String> getListForControl() {
			LinkedHashMap<Integer, String> list = new LinkedHashMap<Integer, String>();
			list.put(SelectBox.ordinal(),"下拉框");
			list.put(MutileSelectBox.ordinal(),"多选框");
			list.put(Text.ordinal(),"文本框");
			list.put(TextArea.ordinal(),"大文本");
			list.put(Time.ordinal(),"日期控件");
			return list;
		}
	}
	
	/**
	 * Customize has ordinal 2, the value DAOAttribute.setFieldId tests when choosing a physical
	 * column name.
	 */
	public static enum enumFieldTag {
		Initialize,//初始化
		Configure,//配置
		Customize;//自定义
		
		public static LinkedHashMap<Integer, String> getListForControl() {
			LinkedHashMap<Integer, String> list = new LinkedHashMap<Integer, String>();
			list.put(Initialize.ordinal(),"初始化");
			list.put(Configure.ordinal(),"配置");
			list.put(Customize.ordinal(),"自定义");
			return list;
		}
	}
	
	public static enum enumFieldType {
		Numbers,
		String; 
		
		public static LinkedHashMap<Integer, String> getListForControl() {
			LinkedHashMap<Integer, String> list = new LinkedHashMap<Integer, String>();
			list.put(Numbers.ordinal(),"数字");
			list.put(String.ordinal(),"字符串");
			return list;
		}
	}
	
	
}
