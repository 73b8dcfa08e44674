/*
 * Ordered holder of the DataGroup blocks of a detail page, plus a flag telling the page whether to
 * draw the outer block; it starts with an empty ArrayList and shows by default.
 */
package com.obdarix.assembly.view.detail.component;

import com.obdarix.assembly.view.detail.element.DataGroup;

import java.util.ArrayList;
import java.util.List;

/*
数据区域的集合对象
*/
public class GroupSet {
	public GroupSet(){
		groupList = new ArrayList<DataGroup>();
	}
	private List<DataGroup> groupList;
	public List<DataGroup> getGroupList(){
		return this.groupList;
	};
    public void setGroupList(List<DataGroup> dgList){
    	this.groupList = dgList;
    }
    
	private boolean groupShow = true;
    /**
     * 判断是否显示GroupSet，用于构架外围数据区块
     * @return
     */
    public boolean isGroupShow() {
		return groupShow;
	}
    
    public void setGroupShow(boolean groupShow) {
		this.groupShow = groupShow;
	}

	/**
     * 数据区域的集合的添加方法
     * @param obj 添加的数据区域的集合对象
     */
	public void add(DataGroup obj)
	{
		// setGroupList may replace the list with null; add then quietly drops the group instead of
		// throwing.
		if(this.groupList != null){
			this.groupList.add(obj);
		}
	}
}
