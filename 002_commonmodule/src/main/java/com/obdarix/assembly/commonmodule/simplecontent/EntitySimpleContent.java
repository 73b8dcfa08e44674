/*
 * Row type for the simplecontent table. FieldList gives each property a column name and a length.
 * s_tableName is the table name with the DBConfig.getCOM_NAME() prefix. The getters and setters
 * carry the values that inherited EntityBase methods such as getInsertIntoSql and getUpdateSql
 * turn into SQL. main calls getCreateTableSql for this class and discards whatever it returns.
 */
package com.obdarix.assembly.commonmodule.simplecontent;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

public class EntitySimpleContent extends EntityBase{

	/**
	 * value is the column name used in SQL text. length comes from the constructor that is used,
	 * so groupNumber, which uses the one-argument form, gets 50.
	 */
	public enum FieldList{
		contentId("contentid",50),
		groupNumber("groupnumber"),
		contentTitle("contenttitle",200),
		content("content",2000),
		createDate("createdate",20),
		creator("creator",20),
		modifyDate("modifydate",20),
		modifier("modifier",20),
		owner("owner",20),;
		
		String value;
		int length;
		private FieldList(String fieldName){
			value=fieldName;
			length=50;
		}
		private FieldList(String fieldName,int length){
			value=fieldName;
			this.length=length;
		}
		private FieldList(String fieldName,int length,String defaultValue){
			value=fieldName;
			this.length=length;
		}		
		public String getValue() {
			return value;
		}
		public int getLength() {
			return length;
		}
	}
	
	/**
	 * The prefix is read once when the class loads, so a later change in DBConfig does not reach
	 * this name.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "simplecontent";
	
	protected String getTableName(){
		return s_tableName;
	}

	private String contentId;
	/**
	 * This is an Integer, so it can be null. For example, the entity that DAOSimpleContent.modify
	 * builds never sets it.
	 */
	private Integer groupNumber;
	private String contentTitle;
	private String content;
	/**
	 * Dates are kept as preformatted strings, not Date objects.
	 */
	private String createDate;
	private String creator;
	private String modifyDate;
	private String modifier;
	private String owner;
	public EntitySimpleContent() {
	}
	public EntitySimpleContent(String contentId, Integer groupNumber,
			String contentTitle, String content, String createDate,
			String creator, String modifyDate, String modifier, String owner) {
		this.contentId = contentId;
		this.groupNumber = groupNumber;
		this.contentTitle = contentTitle;
		this.content = content;
		this.createDate = createDate;
		this.creator = creator;
		this.modifyDate = modifyDate;
		this.modifier = modifier;
		this.owner = owner;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public Integer getGroupNumber() {
		return groupNumber;
	}
	public void setGroupNumber(Integer groupNumber) {
		this.groupNumber = groupNumber;
	}
	public String getContentTitle() {
		return contentTitle;
	}
	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	public String getModifier() {
		return modifier;
	}
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	@Override
	public String toString() {
		return "EntitySimpleContent [contentId=" + contentId
				+ ", groupNumber=" + groupNumber + ", contentTitle="
				+ contentTitle + ", content=" + content + ", createDate="
				+ createDate + ", creator=" + creator + ", modifyDate="
				+ modifyDate + ", modifier=" + modifier + ", owner=" + owner
				+ "]";
	}
	
	/**
	 * getCreateTableSql is called with the table name and this class; its result is not used.
	 */
	public static void main(String[] args) {
		EntitySimpleContent.getCreateTableSql(s_tableName, EntitySimpleContent.class);
	}
}
