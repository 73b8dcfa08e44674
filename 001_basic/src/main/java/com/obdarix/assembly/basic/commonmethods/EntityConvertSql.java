/*
 * Builds parameterised INSERT and UPDATE statements from the declared fields of any object and
 * returns an EntitySql with its values in ? order. Unlike EntityBase's builders, these walk every
 * declared field, static ones included, and convert boolean fields by comparing the value read
 * with the String true or false. Bad conditions and a ClassNotFoundException lead to a null return
 * rather than an exception. The update form rewrites its condition into a where clause and appends
 * the condition values after the SET values.
 */
package com.obdarix.assembly.basic.commonmethods;

import com.obdarix.assembly.basic.classoperate.AssignValueForAttributeUtil;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.utils.string.StringCommon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据java实体类创域Sql字串的操作方法类(尤其数据里insert与update操作)
 *
 */
public class EntityConvertSql {

	/**
	 * 根据java实体类生成新增SQL语句
	 * @param tableName 表名称
	 * @param clsData 实体类
	 * @return SQL语句类对象
	 */
	public static EntitySql getInsertIntoSqlaa(String tableName,Object clsData) {
		try {
		    List<Object> param = new ArrayList<Object>();
		    StringBuffer sql=new StringBuffer();
		    StringBuffer sql1=new StringBuffer();
		    StringBuffer sql2=new StringBuffer();
		    // Class.forName looks up the object's own class again by name. A null clsData fails
		    // here with a NullPointerException, which is not caught.
		    Class<?> pCls = Class.forName(clsData.getClass().getName());
		    Field[] field = pCls.getDeclaredFields();
		    Object value=null;
		    String key=null;
		    String dataType=null;
		    for(int i=0;i<field.length;i++){
		    	dataType=field[i].getType().getSimpleName();//java基本类
		    	key=field[i].getName();
			    	// The type match is exact, so only primitive boolean fields take this branch.
			    	// They become "1" only when the getter returns the String "true", otherwise
			    	// "0", so such a column is always present.
			    	if("boolean".equals(dataType)){//boolean类转为1或0
                        value=AssignValueForAttributeUtil.getAttrributeValue(clsData,key);
			    		if("true".equals(value)){
			    			value="1";
			    		}else{
			    			value="0";
			    		}
			    	}else{//默认为String类归STRING处理
			    		value=AssignValueForAttributeUtil.getAttrributeValue(clsData,key);
			    	}
	    		// Other null values are left out. Example: name="a", age=null and a boolean flag
	    		// whose getter returns "true" give insert into t(name,flag) values(?,?) with "a"
	    		// and "1".
	    		if(value!=null){
	    			sql1.append(",");
				    sql1.append(key);
				    sql2.append(",?");
				    param.add(value);
	    		}
	        }
		    if(!"".equals(sql1.toString())){//有字段值时生成SQL
		    	sql.append("insert into ");
		    	sql.append(tableName);
		    	sql.append("(");
		    	sql.append(sql1.toString().substring(1));
		    	sql.append(") values(");
		    	sql.append(sql2.toString().substring(1));
		    	sql.append(")");
		    	return new EntitySql(sql.toString(),param.toArray());
		    }else{
		    	return null;
		    }
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据实体类与条件生成修改SQL语句
	 * @param tableName 表名称
	 * @param clsData 实体类
	 * @param whereSql 条件sql   例如:" and f1=? ", f2=?
	 * @param whereParam 条件值 
	 * @return SQL语句类对象
	 */
	public static EntitySql getUpdateSqlaa(String tableName,Object clsData,String whereSql,Object[] whereParam){
		int iCount=0;
		// A null or blank condition returns null. So does a count of ? marks, as reported by
		// StringCommon.getWordsCount, that differs from whereParam's length; a null whereParam
		// counts as zero.
		if(whereSql==null){whereSql="";}
		whereSql=whereSql.trim();
		if("".equals(whereSql)){return null;}
		if(whereParam!=null){iCount=whereParam.length;}
		if(StringCommon.getWordsCount(whereSql, "?")!=iCount){return null;}
		//如果已where开头，则不处理。否则为其它正确的条件语句开头则加where 1=1，否则只加where
		String lowerWhere=whereSql.toLowerCase();
		if(!lowerWhere.startsWith("where")){
			// The regex needs a word boundary after and or or, so "and id=?" gets where 1=1 in
			// front, while "andy=?" only gets where.
			if(lowerWhere.matches("(?s)and\\b.*")){
				whereSql="where 1=1 "+whereSql;
			}else if(lowerWhere.matches("(?s)or\\b.*")){
				whereSql="where 1=1 "+whereSql;
			}else{
				whereSql="where "+whereSql;
			}
		}
		
		try {
		    StringBuffer sql=new StringBuffer();
		    StringBuffer sql1=new StringBuffer();
		    List<Object> param = new ArrayList<Object>();
		    Class<?> pCls = Class.forName(clsData.getClass().getName());
		    Field[] field = pCls.getDeclaredFields();
		    Object value=null;
		    String key=null;
		    String dataType=null;
		    for(int i=0;i<field.length;i++){
		    	dataType=field[i].getType().getSimpleName();//java基本类
		    	key=field[i].getName();
			    	// Lower-casing lets both boolean and Boolean fields in. Their values become
			    	// Integer 1 or 0 only when the getter returns the String true or false; any
			    	// other non-null value passes through unchanged, and null skips the field.
			    	if("boolean".equals(dataType.toLowerCase())){//boolean类转为1或0
                        value=AssignValueForAttributeUtil.getAttrributeValue(clsData,key);
                        if(value!=null){
                            if("true".equals(value)){
                                value=1;
                            }
                            if("false".equals(value)){
                                value=0;
                            }
                        }
			    	}else{//默认为String类归STRING处理
			    		value=AssignValueForAttributeUtil.getAttrributeValue(clsData,key);
			    	}
	    		if(value==null){continue;}
	    		sql1.append(",");
			    sql1.append(key);
			    sql1.append("=?");
			    param.add(value);
	        }
		    if(!"".equals(sql1.toString())){//有字段值时生成SQL
		    	sql.append("update ");
		    	sql.append(tableName);
		    	sql.append(" set ");
		    	sql.append(sql1.substring(1));
		    	sql.append(" "+whereSql);
			    // Condition values are appended after all SET values, matching the order of the ?
			    // marks in the statement.
			    if(whereParam!=null){
			        for(int i=0;i<whereParam.length;i++){
			    	    param.add(whereParam[i]);
			        }
			    }
			    return new EntitySql(sql.toString(),param.toArray());
		    }else{
		    	return null;
		    }
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
}
