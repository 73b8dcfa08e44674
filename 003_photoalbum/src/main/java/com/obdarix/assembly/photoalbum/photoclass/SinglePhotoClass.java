package com.obdarix.assembly.photoalbum.photoclass;

/**
 * One photo group as the service hands it to callers. Mirrors EntityPhotoClass field for field,
 * without the table.
 */
public class SinglePhotoClass {

	private Integer groupNo;
	private String owner;
	private String groupName;
	private Integer showOrder;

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
