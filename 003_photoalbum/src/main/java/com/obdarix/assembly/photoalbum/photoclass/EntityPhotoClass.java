/*
 * Represents one row of the photo-group table as four nullable fields, with FieldList naming the
 * matching columns. The table name is the DBConfig company-name prefix followed by "photo_class",
 * computed once when the class is loaded; the DAO's handwritten SQL uses the same static name.
 */
package com.obdarix.assembly.photoalbum.photoclass;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 实体类：相册图片分类
 */
public class EntityPhotoClass extends EntityBase{
	
	/**
	 * Each constant's value is its column name; getContainTable prefixes it with the table name
	 * and a dot, giving the table name then ".groupNo" for groupNo.
	 */
	public enum FieldList {
		groupNo("groupNo"),
		owner("owner"),
		groupName("groupName"),
		showOrder("showOrder");
		
		private String value;
		FieldList(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
		public String getContainTable() {
			return new StringBuilder(String.valueOf(EntityPhotoClass.s_tableName)).append(".").append(this.value).toString();
		}
		public String toString() {
			return this.value;
		}
	}
	
	/**
	 * Package-private so the DAO can build SQL from it; being a static initializer, it does not
	 * pick up a later change to DBConfig.
	 */
	static String s_tableName = new StringBuilder().append(DBConfig.getCOM_NAME()).append("photo_class").toString();
	
	//组号 主键
	private Integer groupNo;
	//所有者
	private String owner;
	//组名
	private String groupName;
	//排序id
	private Integer showOrder;
	
	/**
	 * 获取表名称
	 * @return 返回表名称
	 */
	protected String getTableName(){
		return EntityPhotoClass.s_tableName;
	}
	
	public Integer getGroupNo() {
		return groupNo;
	}
	public void setGroupNo(Integer groupNo) {
		this.groupNo = groupNo;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public Integer getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

}
