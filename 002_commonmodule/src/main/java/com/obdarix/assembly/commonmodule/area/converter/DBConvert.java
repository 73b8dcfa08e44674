/*
 * Renames area values in a database column. For each distinct value of one column, it shortens
 * dashed names, looks the result up in the shared static name-to-value map, and writes the value
 * it finds into another column of the rows that hold the old value. The map must be filled before
 * convertArea runs, as main does with ServiceArea.searchListAll. Values with no map entry, or
 * whose update changes no row, are only printed through writeLog. getNcodeByName and getFullArea
 * resolve area names and codes through ServiceArea.
 */
package com.obdarix.assembly.commonmodule.area.converter;

import com.obdarix.assembly.commonmodule.area.ServiceArea;
import com.obdarix.assembly.utils.checksum.SimpleType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DBConvert {
	/**
	 * Shared by every instance. convertArea only reads it, so if it is left empty every value ends
	 * in a log line and no row is updated.
	 */
	static HashMap<String, String> hasmap = new LinkedHashMap<String, String>();

	public void writeLog(String name){
		System.out.println("区域名："+name+",转换错误!");		
	}
	public void convertArea(String tbname,String oldfield,String newfield){
		DbArea da = new DbArea(tbname,oldfield,newfield);
		List<Map<String, String>> list = new LinkedList<Map<String, String>>();
		list = da.searchAreaByGroup();
		for(int i = 0 ; i < list.size();i++){
			Map<String, String> map = list.get(i);
			String sOldFieldValue = map.get(oldfield);
			String name1 = null;
			// Dashed names are shortened before lookup. With equal first and second parts the
			// first is dropped, so "A-A-B" becomes "A-B". Otherwise a trailing 市辖区 is dropped, so
			// "A-B-市辖区" becomes "A-B". Names without a dash, or with only two parts, are looked
			// up as they are.
			if(sOldFieldValue.indexOf("-")>=0){
				String[] sarr = sOldFieldValue.split("-");
				if(sarr.length<3){
					name1 = sOldFieldValue;
				}else if(sarr[0].equals(sarr[1])){
					name1 = sarr[1]+"-"+sarr[2];
				}else{
					if(sarr[2].equals("市辖区")){
						name1 = sarr[0]+"-"+sarr[1];}
				}
			}else{
				name1 = sOldFieldValue;
			}
			
			String sNewFieldValue = null;
			sNewFieldValue = hasmap.get(name1);
			if(sNewFieldValue==null){
				writeLog(sOldFieldValue);
				continue;
			}
			 boolean flag = da.modifyArea(sOldFieldValue,sNewFieldValue);
			 if(!flag){
				 writeLog(sOldFieldValue);
			 }
		}
	}
	
	public String getNcodeByName(String name,String tbname,String oldfield,String newfield){
		String result = null;
		ServiceArea sa = new ServiceArea();
		// Resolves each dash-separated part under the code of the part before it, starting from
		// parent code "000000". When the first two parts are equal, the repeat is skipped, so
		// "A-A-B" resolves A and then B. A third part equal to 市辖区 is not resolved, so the
		// second-level code is returned.
		if(name.indexOf("-")>=0){
			String[] sarr = name.split("-");
			String ncode;
			if(!sarr[0].equals(sarr[1])){
			    ncode = sa.getNcodeByNameAndFncode(sarr[0], "000000");
			    result = sa.getNcodeByNameAndFncode(sarr[1], ncode);}
			else{
				result = sa.getNcodeByNameAndFncode(sarr[1], "000000");
			}
			if(sarr.length==3&&(!sarr[2].equals("市辖区"))){
				result = sa.getNcodeByNameAndFncode(sarr[2], result);
			}
		}else
				result = sa.getFncodeByName(name, "000000");
		return result;
	}
	
	public static String getFullArea(String areaCode, String spliter) {
		/**
		 * 获取详细区域名称。例如：输入340102，地区名称分割符-，返回：安徽省合肥市庐阳区
		 * 
		 * @param areaCode
		 *            地区编码
		 * @param spliter
		 *            分隔符
		 * @return 根据地区编码返回地区全名
		 */
		ServiceArea sa = new ServiceArea();
		if (SimpleType.isNullOrEmpty(areaCode)) {
			return "";
		}
		String areaName = sa.getFullAreaNameByNCode(areaCode, spliter);
		return areaName;
	}
	public static void main(String[] args) {
		ServiceArea sa = new ServiceArea();

		hasmap = sa.searchListAll();
		DBConvert dbc=new DBConvert();
		dbc.convertArea("areatest", "areacode", "newareafield");
	}
}
