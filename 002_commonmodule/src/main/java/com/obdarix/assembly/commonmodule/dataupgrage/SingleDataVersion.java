/*
 * Maps one row of the data version table: table name, integer version, and issue date kept as a
 * string. FieldList lists the column names, and getContainTable prefixes a column with the table
 * name for qualified references. The table name is built once, when the class loads, from the
 * DBConfig prefix plus "data_version".
 */
package com.obdarix.assembly.commonmodule.dataupgrage;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

public class SingleDataVersion extends EntityBase{
	
	public enum FieldList{
		dataname("dataname"),version("version"),issuedate("issuedate");
		private String value;

		private FieldList(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
		public String getContainTable() {
			return(SingleDataVersion.s_tableName +"."+ this.value);
		}
		
		/**
		 * Returns the column name, so constants can be concatenated straight into SQL text.
		 */
		public String toString() {
			return value;
		};
	}
	protected String getTableName() {
		return SingleDataVersion.s_tableName;
	}
	/**
	 * Package-private so ServiceDataVersion can build its queries; set once at class
	 * initialization, so a later change to the prefix is not picked up.
	 */
	static String s_tableName = DBConfig.getCOM_NAME()+"data_version";


	private String dataname;
	
	public String getDataname() {
		return dataname;
	}
	public void setDataname(String dataname) {
		this.dataname = dataname;
	}
	
	private Integer version;
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	
	private String issuedate;
	public String getIssuedate() {
		return issuedate;
	}
	public void setIssuedate(String issuedate) {
		this.issuedate = issuedate;
	}
}
