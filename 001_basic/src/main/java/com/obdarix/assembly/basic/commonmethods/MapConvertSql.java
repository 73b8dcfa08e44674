/*
 * Builds parameterised INSERT and UPDATE statements straight from a column-to-value HashMap and
 * returns an EntitySql with its values in ? order. Columns follow the map's iteration order, and
 * because names and values are taken in the same pass, they always line up. Unlike the entity
 * builders, these keep null values as parameters. Bad input makes both methods return null rather
 * than throw.
 */
package com.obdarix.assembly.basic.commonmethods;

import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.utils.string.StringCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 根据HashMap创域新动态Map与数据操作SQL语句的方法类
 *
 */
public class MapConvertSql {

    /**
     * 根据当前对象取得相应的insert into sql
     *
     * @param tableName  当前类对应的表名
     * @param listValue  表名字段与值
     */
    public static EntitySql getInsertIntoSql(String tableName,HashMap<String, String> listValue){
        try {
            List<Object> param = new ArrayList<Object>();
            StringBuffer sql = new StringBuffer();
            StringBuffer sql1 = new StringBuffer();
            StringBuffer sql2 = new StringBuffer();
            String key=null;
            // A null map throws a NullPointerException here, which the catch prints before null is
            // returned. An empty map also gives null.
            for (Iterator<String> it = listValue.keySet().iterator(); it.hasNext(); ) {
                key = it.next();
                sql1.append(",");
                sql1.append(key);
                sql2.append(",?");
                param.add(listValue.get(key));
            }
            if (!"".equals(sql1.toString())) {
                sql.append("insert into ");
                sql.append(tableName);
                sql.append("(");
                sql.append((sql1.toString()).substring(1));
                sql.append(") values(");
                sql.append((sql2.toString()).substring(1));
                sql.append(")");
                // Example: {name=a, age=3} gives insert into t(name,age) values(?,?) with a and 3,
                // or the reverse order, depending on the HashMap.
                return new EntitySql(sql.toString(), param.toArray());
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
	 * 根据当前对象取得相应的update sql
	 * 
	 * @param tableName
	 *            当前类对应的表名
	 * @param listValue
	 *            表名字段与值
	 * @param whereSql
	 *            条件sql 例如:" and f1=? ", f2=?
	 * @param whereParam
	 *            条件值
	 * @return 当前类SQL
	 */
	public static EntitySql getUpdateSql(String tableName,HashMap<String, String> listValue,String whereSql, Object[] whereParam) {
		int iCount = 0;
		if (whereSql == null) {
			whereSql = "";
		}
		whereSql = whereSql.trim();
		// The condition must be non-blank, and its count of ? marks must equal whereParam's
		// length, with null counting as zero; otherwise null comes back.
		if ("".equals(whereSql)) {
			return null;
		}
		if (whereParam != null) {
			iCount = whereParam.length;
		}
		if (StringCommon.getWordsCount(whereSql, "?") != iCount) {
			return null;
		}

		String lowerWhere = whereSql.toLowerCase();
		if (!lowerWhere.startsWith("where")) {
			// A word boundary must follow and or or: "or id=?" becomes "where 1=1 or id=?", while
			// "id=?" becomes "where id=?".
			if (lowerWhere.matches("(?s)and\\b.*")) {
				whereSql = "where 1=1 " + whereSql;
			} else if (lowerWhere.matches("(?s)or\\b.*")) {
				whereSql = "where 1=1 " + whereSql;
			} else {
				whereSql = "where " + whereSql;
			}
		}

		try {
			StringBuffer sql = new StringBuffer();
			StringBuffer sql1 = new StringBuffer();
			List<Object> param = new ArrayList<Object>();
            String key=null;
            for (Iterator<String> it = listValue.keySet().iterator(); it.hasNext();) {
                key = it.next();
				sql1.append(",");
				sql1.append(key);
				sql1.append("=?");
				param.add(listValue.get(key));
			}
			if (!"".equals(sql1.toString())) {
				sql.append("update ");
				sql.append(tableName);
				sql.append(" set ");
				sql.append(sql1.substring(1));
				sql.append(" " + whereSql);
				// Condition values follow the SET values, so set a=?,b=? where id=? gets the
				// values for the SET list first, then id.
				if (whereParam != null) {
					for (int i = 0; i < whereParam.length; i++) {
						param.add(whereParam[i]);
					}
				}
				return new EntitySql(sql.toString(), param.toArray());
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
