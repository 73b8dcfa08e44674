/*
 * Stored form of one mapping entry: the four mapping fields plus the mapping table it belongs to,
 * which is the XML file name or the maptablename column value. It extends EntityBase, which
 * receives the table name from getTableName.
 */
package com.obdarix.assembly.basic.mapping;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

public class EntityMapping extends EntityBase {
	/**
	 * Computed once when the class loads, from the configured prefix followed by "dbmapping". It
	 * is package-visible so DAOMapping builds its SQL against the same table.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "dbmapping";
	private String dataName; // 数据库中字段名
	private String mapId; // 映射键
	private String mapType; // 类型
	private String description; // 描述
	private String mapTableName; // 映射所属表(文件)

	@Override
	protected String getTableName() {
		return s_tableName;
	}

	public EntityMapping() {
	}

	/**
	 * Arguments are in the order setPropertyApp passes the row columns: mapid, dataname, maptype,
	 * description, maptablename.
	 */
	public EntityMapping(String mapid, String dataname, String maptype,
			String description, String maptablename) {
		this.mapId = mapid;
		this.dataName = dataname;
		this.mapType = maptype;
		this.description = description;
		this.mapTableName = maptablename;
	}

	@Override
	public String toString() {
		return "EntityMapping [mapid=" + mapId + ", dataname=" + dataName
				+ ", maptype=" + mapType + ", description=" + description
				+ ", maptablename=" + mapTableName + "]";
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataname) {
		this.dataName = dataname;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapid) {
		this.mapId = mapid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String maptype) {
		this.mapType = maptype;
	}

	public String getMapTableName() {
		return mapTableName;
	}

	public void setMapTableName(String mapTableName) {
		this.mapTableName = mapTableName;
	}

}
