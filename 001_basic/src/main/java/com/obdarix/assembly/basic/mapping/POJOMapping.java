/*
 * Plain holder for one entry's id, data name, type and description. CollectionMapping hands these
 * out as fresh copies, so changing one never alters its cache.
 */
package com.obdarix.assembly.basic.mapping;

public class POJOMapping {
	private String dataName; // 数据库中字段名
	private String mapId; // 映射键
	private String mapType; // 类型
	private String description; // 描述

	public POJOMapping() {
	}

	/**
	 * Takes mapid, dataname, maptype, description in that order, as TestMapping's testUse array is
	 * laid out.
	 */
	public POJOMapping(String mapid, String dataname, String maptype,
			String description) {
		this.mapId = mapid;
		this.dataName = dataname;
		this.mapType = maptype;
		this.description = description;
	}

	@Override
	public String toString() {
		return "EntityMapping [mapid=" + mapId + ", dataname=" + dataName
				+ ", maptype=" + mapType + ", description=" + description + "]";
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

}
