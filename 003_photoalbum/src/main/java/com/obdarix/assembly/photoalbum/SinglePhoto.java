/*
 * Plain data holder for one photo, with a getter and setter per field and no logic of its own.
 * Every field is a wrapper or String, so each one stays null until set.
 */
package com.obdarix.assembly.photoalbum;

/**
 * One photo as the service hands it to callers. Mirrors EntityPhoto field for field, without the
 * table.
 */
public class SinglePhoto {

	/**
	 * Integer, so a photo not yet stored can have no id.
	 */
	private Integer photoId;
	private String caption;
	private String savedPath;
	private String photoClass;
	/**
	 * The date is kept as text, not as a date type.
	 */
	private String createDate;
	/**
	 * A Boolean wrapper, so null stays distinct from false.
	 */
	private Boolean defaultFlag;
	/**
	 * The owner key as text, such as 2010 in the album tests.
	 */
	private String owner;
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
}
