/*
 * Converts between Java objects and JSON text using the json-lib library. Objects and lists are
 * serialised to strings, and a flat JSON object string is read into a map of strings.
 */
package com.obdarix.assembly.utils.string;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @ClassName: JsonUtils
 * @Description: json转换工具类
 */
public final class JsonUtils {
	/**
	 * @Description: 将obj转换为json字符串
	 * @param obj  需要转换的对象
	 * @return json字符串
	 */
	public static String objectToJsonStr(Object obj){
		JSONObject json = JSONObject.fromObject(obj);
		return json.toString();
	}
	
	/**
	 * 将多个对象转换成json数组字符串
	 * @param list
	 * @return
	 */
	public static String objArrToJsonStr( List<?> list){
		// Null and empty lists short-circuit to the literal empty array text without calling the
		// library.
		if (list == null || list.size() == 0) {
			return "[]";
		}
		JSONArray jsonA = JSONArray.fromObject(list);
		return jsonA.toString();
	}
	
	/**
	 * 将一级json对象转换为map
	 * @param json
	 * @return
	 */
    public static HashMap<String, String> JSON2Map(String json) {  
        HashMap<String, String> map = new HashMap<String, String>();  
        JSONObject jsonMap = JSONObject.fromObject(json);  
        Iterator<String> it = jsonMap.keys();// 获取键  
        while (it.hasNext()) {  
            String key = it.next();  
            // Concatenating with an empty string turns every value into text, so the number 12
            // becomes "12" and a nested object or array is kept as its JSON text.
            String value = jsonMap.get(key) + "";
            map.put(key, value);  
        }  
          
        return map;  
    }
    
	public static void main(String[] args) {
		JsonUtilsBean a = new JsonUtilsBean();
		a.setAa("aaaaaaaaaaaaaaa");
		a.setAge(12);
		JsonUtilsBean b = new JsonUtilsBean();
		b.setAa("aaaaaaaaaaaaaaa");
		b.setAge(12);
		List<JsonUtilsBean> list = new ArrayList<JsonUtilsBean>();
		list.add(a);
		list.add(b);
		System.out.println("json.object="+JsonUtils.objectToJsonStr(a));
		System.out.println("json="+JsonUtils.objArrToJsonStr(list));
	}

}
