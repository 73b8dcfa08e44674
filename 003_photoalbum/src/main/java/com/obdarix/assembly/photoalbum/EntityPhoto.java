/*
 * Holds one photo row and maps its nine properties to the photo table's columns. FieldList gives
 * the column name for each property, and s_tableName gives the table name. DAOPhotoAlbum,
 * DAOPhotoAlbumAdd and PhotoAlbum's MappingList read both to build SQL and conditions.
 * getTableName hands the same name to EntityBase, while the DAOs ask the entity itself for insert
 * and update SQL through getInsertIntoSql and getUpdateSql.
 */
package com.obdarix.assembly.photoalbum;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

public class EntityPhoto extends EntityBase 
{
	public static enum FieldList 
	{
		/**
		 * The constant names are the property names and the strings are the column names, all
		 * lower case except createDate.
		 */
		photoId("photoid"), caption("caption"), savedPath("savedpath"), photoClass("photoclass")
		,createDate("createDate"), defaultFlag("defaultflag"), owner("owner"),visible("visible")
		,mediaAttribute("mediaattribute");
		
		private String value;

		FieldList(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}
		
		/**
		 * Qualifies the column with the table name, giving the table name, a dot and "photoid" for
		 * photoId.
		 */
		public String getContainTable()
        {
               return new StringBuilder(String.valueOf(EntityPhoto.s_tableName)).append(".").append(value).toString();
        }
	}
	
	/**
	 * The configured DBConfig.getCOM_NAME() prefix followed by "photoalbum", computed once when
	 * the class loads. It is package-private, so the DAOs in this package read it directly.
	 */
	static String s_tableName = new StringBuilder(String.valueOf(DBConfig.getCOM_NAME())).append("photoalbum").toString();

	@Override
	protected String getTableName() {
		return s_tableName;
	}
	
	/**
	 * Leaves every field null; DAOPhotoAlbum.modify then sets only the fields it was given.
	 */
	public EntityPhoto() {
	}

	/**
	 * 全字段赋值
	 * @param photoId
	 * @param caption
	 * @param savedPat
	 * @param photoClass
	 * @param createDate
	 * @param defaultFlag
	 * @param owner
	 * @param visible
	 * @param mediaAttribute
	 */
	public EntityPhoto(Integer photoId,String caption, String savedPat, String photoClass,
			String createDate, Boolean defaultFlag,String owner,boolean visible, String mediaAttribute) {
		
		// visible arrives as a primitive and is boxed into the Boolean field, so it is never null
		// after this constructor, while defaultFlag may be.
		this.photoId = photoId;
		this.caption = caption;
		this.savedPath = savedPat;
		this.photoClass = photoClass;
		this.createDate = createDate;
		this.defaultFlag = defaultFlag;
		this.owner = owner;
		this.visible = visible;
		this.mediaAttribute = mediaAttribute;
	}
	
	private Integer photoId;

	private String caption;
	
	private String savedPath;

	private String photoClass;

	private String createDate;

	private Boolean defaultFlag;
	
	private String owner;
	
	/**
	 * Boxed, so like every field here it holds null until it is set.
	 */
	private Boolean visible; 
	private String mediaAttribute;

	public Integer getPhotoId() {
		return photoId;
	}

	public void setPhotoId(Integer photoId) {
		this.photoId = photoId;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getSavedPath() {
		return savedPath;
	}

	public void setSavedPath(String savedPath) {
		this.savedPath = savedPath;
	}

	public String getPhotoClass() {
		return photoClass;
	}

	public void setPhotoClass(String photoClass) {
		this.photoClass = photoClass;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Boolean getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(Boolean defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public String getMediaAttribute() {
		return mediaAttribute;
	}

	public void setMediaAttribute(String mediaAttribute) {
		this.mediaAttribute = mediaAttribute;
	}

	@Override
	public String toString() {
		return "EntityPhoto [photoId=" + photoId + ", caption=" + caption + ", savedPath=" + savedPath + ", photoClass="
				+ photoClass + ", createDate=" + createDate + ", defaultFlag=" + defaultFlag + ", owner=" + owner
				+ ", visible=" + visible + ", mediaAttribute=" + mediaAttribute + "]";
	}
}
