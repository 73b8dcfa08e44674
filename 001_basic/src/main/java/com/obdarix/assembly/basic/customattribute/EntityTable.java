/*
 * Carries one row of table metadata: id, name, enable state, visibility and a key flag.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.baseclasses.EntityBase;

/**
 * 根据数据库中的table设置对应的表实体
 */
public class EntityTable extends EntityBase{
	private String tableId;//表ID
	private String tableName;//表名称
	private int tableEnable;//表状态
	private boolean tableVisible;//表可见
	
	/**
	 * Not set by the four-argument constructor, not written by DAOTable.readData, and left out of
	 * toString.
	 */
	private boolean existkey;//表是否含有主键
	
	  public String getTableId() {
	    return tableId;
	  }
	  public void setTableId(String tableId) {
	    this.tableId=tableId;
	  }
	  
	  /**
	   * Returns the tableName field, so the name reported is the metadata value set on this
	   * instance rather than a fixed prefixed name like the other entities use.
	   */
	  @Override
	  public String getTableName() {
	    return tableName;
	  }
	  public void setTableName(String tableName) {
	    this.tableName=tableName;
	  }
	  public int getTableEnable() {
	    return tableEnable;
	  }
	  public void setTableEnable(int tableEnable) {
	    this.tableEnable=tableEnable;
	  }
	  public boolean isTableVisible() {
	    return tableVisible;
	  }
	  public void setTableVisible(boolean tableVisible) {
	    this.tableVisible=tableVisible;
	  }
	  
	  public boolean isExistkey() {
		return existkey;
	}
      
	  public void setExistkey(boolean existkey) {
		this.existkey = existkey;
	}
      public  EntityTable() {   }	

      
   public EntityTable(String tableId, String tableName, int tableEnable, boolean tableVisible){
    this.tableId=tableId;
    this.tableName=tableName;
    this.tableEnable=tableEnable;
    this.tableVisible=tableVisible;
  }
	@Override
	public String toString() {
		return "[tableEnable=" + tableEnable + ", tableId=" + tableId + ", tableName=" + tableName
				+ ", tableVisible=" + tableVisible+"]";
	}
	
  
}
