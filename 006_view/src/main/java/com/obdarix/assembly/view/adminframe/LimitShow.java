/*
 * Turns a role's permission records into a map of TreeNode objects for a tree view, at most two
 * levels deep. getLimitTreeData fetches the children of a named permission for a role. For each
 * one it fetches that permission's children and passes them to
 * getMapListLimitExchangeTreeNodeList, which builds flat nodes and goes no deeper. Disabled or
 * invisible permissions are skipped, and nodes with a target get an "act" link on the same base
 * URL.
 */
package com.obdarix.assembly.view.adminframe;

import com.obdarix.assembly.basic.database.ConnException;
import com.obdarix.assembly.commonmodule.authority.ServiceRole;
import com.obdarix.assembly.commonmodule.authority.SingleLimit;
import com.obdarix.assembly.view.control.TreeNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class LimitShow {
	/**
	 * 描述：将权限树转换JSON权限树
	 * @param currentLimit-指定的权限名称
	 * @param roleId -- 角色Id
	 * @param openUrl-连接Url地址
	 * @return 返回转换的json树
	 * @throws ConnException
	 */
	public static TreeMap<String, TreeNode> getLimitTreeData(String currentLimit,String roleId,String openUrl) throws ConnException{
		TreeMap<String, TreeNode> listNode=new TreeMap<String, TreeNode>();
		
		ServiceRole clsSystemLimt=new ServiceRole();
		List<SingleLimit> listLimit=null;
		// A null or blank role id skips the lookup, so the method returns an empty map.
		if(roleId!=null&&!roleId.trim().isEmpty()){
			listLimit=clsSystemLimt.getChildLimitsByLimitName(roleId,currentLimit);
		}
		if(listLimit==null)return listNode;
		
		if(openUrl==null)openUrl="";
		// Picks the separator for the extra parameter: "main.jsp" becomes "main.jsp?act=NAME", and
		// "main.jsp?x=1" becomes "main.jsp?x=1&act=NAME".
		String url=openUrl+(openUrl.indexOf("?")>=0?"&":"?");
		
		SingleLimit clsData=null;
		TreeNode clsNode=null; 
		String tempurl = "";
		for (int i = 0; i < listLimit.size(); i++) {
			clsData = listLimit.get(i);
			if (!clsData.getEnable() || !clsData.getVisible())
				continue;
			clsNode = new TreeNode();
			// The node id is the limit name but the map key is the limit id, so the TreeMap orders
			// top-level nodes by limit id.
			clsNode.setId(clsData.getLimitName());
			clsNode.setText(clsData.getChineseName());
			clsNode.setState(listLimit.size() < 1);
			clsNode.setChildren(null);//注意，当结点没有子结点时必须把Children值设置为null或Children.size=0,不然在转换为json字符串后，
									  //在文件中看不到children属性，然而显示的时候能把其下在请求的children也显示出来，这显得有点怪。
	
			tempurl = clsData.getLimitTarget();
			tempurl = (tempurl == null ? "" : tempurl);
			tempurl = tempurl.trim();// 处理权限指向
			// Only permissions with a non-blank target get a link; the others are plain labels.
			if (!"".equals(tempurl)) {
				clsNode.setUrl(url + "act=" + clsData.getLimitName());
			}
			listNode.put(clsData.getLimitId(),clsNode);
			// 开始查询树的子结点
			List<SingleLimit> listChirldLimit=null;
			if(roleId!=null&&!roleId.trim().isEmpty()){
				listChirldLimit=clsSystemLimt.getChildLimitsByLimitId(roleId,clsData.getLimitId());
			}
			
			LinkedHashMap<String, TreeNode> item=getMapListLimitExchangeTreeNodeList(listChirldLimit,openUrl);
			// An empty child map leaves children null, which the earlier note requires.
			if (item != null && item.size() > 0)// 表示有树的子结点树，如果只是有子结点但是返回的是NULL，那么就显示不了
				clsNode.setChildren(item);
			listNode.put(clsData.getLimitId(),clsNode);
		}
		return listNode;
	}
	
	
	/**
	 * 方法描述：将权限树转换JSON权限树
	 * @param listLimit-指定的权限集合
	 * @param openUrl-连接Url地址
	 * @return 返回转换的树类型的对象
	 */
    public static LinkedHashMap<String, TreeNode> getMapListLimitExchangeTreeNodeList(List<SingleLimit> listLimit,String openUrl){
    	if(openUrl==null)openUrl="";
		String url=openUrl+(openUrl.indexOf("?")>=0?"&":"?");
		
		SingleLimit clsData = null;
		TreeNode clsNode = null;
		
		String tempurl = "";
		// The LinkedHashMap keeps the input list's order, and a null list yields an empty map
		// rather than null.
		LinkedHashMap<String, TreeNode> listNode =new LinkedHashMap<String, TreeNode>();
		if (listLimit == null)
			return listNode;
		for (int i = 0; i < listLimit.size(); i++) {
			clsData = listLimit.get(i);
			if (!clsData.getEnable() || !clsData.getVisible())
				continue;
			clsNode = new TreeNode();
			clsNode.setId(clsData.getLimitName());
			clsNode.setText(clsData.getChineseName());
			clsNode.setState(false);
			clsNode.setChildren(null);
	
			tempurl = clsData.getLimitTarget();
			tempurl = (tempurl == null ? "" : tempurl);
			tempurl = tempurl.trim();// 处理权限指向
			if (!"".equals(tempurl)) {
				clsNode.setUrl(url + "act=" + clsData.getLimitName());
			}
			listNode.put(clsData.getLimitId(),clsNode);
		}
		return listNode;
    }
}
