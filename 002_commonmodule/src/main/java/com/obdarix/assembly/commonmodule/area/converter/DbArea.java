/*
 * Runs the two statements DBConvert needs against one table whose table and column names are fixed
 * at construction. One lists the distinct values of the old column; the other writes a replacement
 * value into the new column for the rows that match an old value.
 */
package com.obdarix.assembly.commonmodule.area.converter;

import com.obdarix.assembly.basic.baseclasses.DataResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;
import java.util.Map;

public class DbArea extends DataResolve {
	String oldField;
	String newField;
	private String tablename;
	
	public DbArea(String tbname,String oldfield,String newfield){
		this.oldField = oldfield;
		this.newField = newfield;
		this.tablename = tbname;
		this.objectResolver = new QueryResolver();
	}
	

	
	public boolean modifyArea(String oldfield,String newfield){
		
		// Table and column names are concatenated into the SQL, while values are bound as
		// parameters. Despite their names, the arguments are the new and the old column values,
		// bound in that order to match the placeholders.
		String updateToSupportNum = "update " + tablename + " set " + newField + "=? where " + oldField + "=?";
		Object[] param = { newfield ,oldfield};
		int iN = this.executeUpdate(updateToSupportNum, param);
		if (iN >= 1)
			return true;
		else
			return false;
	}
	
	public List<Map<String, String>> searchAreaByGroup(){
		
		Object[] param =  new Object[]{};
		// Grouping by the old column yields one row per distinct value.
		String sql = "select " + oldField + " from "
				+tablename+" group by "+oldField;
		
		return executeSelect(sql, param);
    }
	
	
	public static void main(String[] args) {
		DbArea da=new DbArea("lysoft_basic_dictionary_data","dictionaryid","dictionaryid");
		System.out.println(da.searchAreaByGroup().toString());
	}
}
