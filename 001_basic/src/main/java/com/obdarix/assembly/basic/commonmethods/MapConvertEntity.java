/*
 * Converts between string maps, JDBC result rows and entity objects by matching keys or column
 * names with declared field names, and reads or writes values through AssignValueForAttributeUtil.
 * mapToEntityByList runs mapToEntity over a list. entityToMap goes the other way and turns boolean
 * fields into 1 or 0. ResultSetToEntity builds one entity per row and fills SQL nulls with
 * type-dependent defaults.
 */
package com.obdarix.assembly.basic.commonmethods;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.classoperate.AssignValueForAttributeUtil;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据实体类与Map之家的转换方法类,含ResultSet与实体类之间的转换
 */
public class MapConvertEntity {

    /**
     * 把List<Map>转为List<T>
     * @param listRecord 数据行集合
     * @param obj 数据类型类
     * @param <T> 集合对象
     * @return
     */
    public static <T> List<T> mapToEntityByList(List<Map<String, String>> listRecord, Class<? extends EntityBase> obj) {
        // A null list gives null; a null element reaches mapToEntity and fails there with a
        // RuntimeException.
        if(listRecord==null){return null;}
        List<T> listResult=new ArrayList<T>();
        for(int i=0;i<listRecord.size();i++){
            listResult.add(mapToEntity(listRecord.get(i),obj));
        }
        return listResult;
    }

    /**
	 * 将一个map对象传值到实体类对象
	 * 用法实例:StudentEntity studentEntity = (StudentEntity)
	 * MapConvertEntity.mapToEntity(map,StudentEntity.class);
	 * 
	 * @param record
	 *            Map对象
	 * @param obj
	 *            实体类
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T mapToEntity(Map<String, String> record, Class<? extends EntityBase> obj) {
		T temp = null;
		try {
			String key = null, value=null;
			Field[] fields = obj.getDeclaredFields();
			// newInstance needs an accessible no-argument constructor. Its failure, a null record
			// or any setter exception is rethrown wrapped in a RuntimeException.
			temp = (T)obj.newInstance();

			// Keys match field names ignoring case, so a key USERNAME sets field userName; if
			// several keys match one field, the last one iterated wins.
			for (String recordKey : record.keySet()) {
				for (int i = 0; i < fields.length; i++) {//这里拟补类的权限private,public,protected
					key = fields[i].getName();
					if (recordKey.equalsIgnoreCase(key)) {
						value = record.get(recordKey);
						AssignValueForAttributeUtil.setAttrributeValue(temp,key, value);
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return temp;
	}

	/**
	 * 将一个实体类转换成一个map对象
	 * 
	 * @param obj
	 *            实体类
	 * @return map对象
	 */
	public static HashMap<String, String> entityToMap(Object obj) {
		String key = "", value = "";
		HashMap<String, String> hashdata = new HashMap<String, String>();
		try {
			// A null object gives null. A failure part-way returns the entries gathered up to that
			// point.
			if (obj == null) {
				return null;
			}
			Class<?> pCls = Class.forName(obj.getClass().getName());// 得到具体映射文本信息类
			/**getDeclaredFields()返回对象所有的字段,getFields()只返回公共字段. */
			Field[] fields = pCls.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				String dataType = fields[i].getType().getSimpleName();// java基本类
				key = fields[i].getName();
				// Static fields are included as well. Each branch casts the getter's result to
				// String; a value of another type throws a ClassCastException, which the catch
				// below prints, leaving only the fields read before it.
				if ("int".equals(dataType)) {// INT类
                    value = (String)AssignValueForAttributeUtil.getAttrributeValue(obj,key);
				} else if ("boolean".equals(dataType)) {// boolean类转为1或0
                    value = (String)AssignValueForAttributeUtil.getAttrributeValue(obj,key);
					// Only the String "true" maps to "1"; false, null or any other text maps to
					// "0".
					if ("true".equals(value)) {
						value = "1";
					} else {
						value = "0";
					}
				} else {// 默认为String类归STRING处理
                    value = (String)AssignValueForAttributeUtil.getAttrributeValue(obj,key);
				}
				hashdata.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashdata;
	}

	/**
	 * 据ResultSet创建对应实体类集合
	 * 
	 * @param rs
	 *            数据结果集
	 * @param entityClass
	 *            实体类
	 * @return
	 * @throws java.sql.SQLException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static <T> List<T> ResultSetToEntity(ResultSet rs, Class<? extends EntityBase> entityClass)
			throws SQLException, InstantiationException, IllegalAccessException {
		T map = null;
		ResultSetMetaData rsmd = rs.getMetaData();
		int columnCount = rsmd.getColumnCount();
		HashMap<String, String> fieldType = null;

		fieldType = new HashMap<String, String>();
		Field[] fields = entityClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {// 得到实体类属性类型
			// Field names and simple type names are both lower-cased, so the lookup below is
			// case-insensitive on column names.
			fieldType.put(fields[i].getName().toLowerCase(), fields[i].getType().getSimpleName().toLowerCase());
		}

		// 初始化List
		List<T> list = new ArrayList<T>();
		// The cursor is advanced from wherever it stands, and this method does not close the
		// ResultSet.
		while (rs.next()) {
			map = (T) entityClass.newInstance();
			for (int i = 0; i < columnCount; i++) {
				String value = rs.getString(i + 1);
				String key = rsmd.getColumnName(i + 1);
				// An SQL null becomes "" for a String field, and "0" for every other type or for a
				// column with no matching field. Example: a null column NAME with a String field
				// name gets "".
				if (value == null) {
					value = "0";
					if ("string".equals(fieldType.get(key.toLowerCase()))) {
						value = "";
					}
				}
                // The column name goes to the setter exactly as the driver reports it, unlike the
                // lower-cased type lookup above.
                AssignValueForAttributeUtil.setAttrributeValue(map, key, value);
			}
			list.add(map);
		}
		return list;
	}
}
