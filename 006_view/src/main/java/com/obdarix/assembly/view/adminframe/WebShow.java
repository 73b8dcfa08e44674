/*
 * Builds a breadcrumb trail for a permission name. getNavigationBar turns the name into a limit id
 * and loads that limit's family. The two-argument getContent then climbs the ids by dropping two
 * characters per level and puts a "{title}" marker before each Chinese name. getNavigationBar
 * removes the first marker and turns the rest into " > ".
 */
package com.obdarix.assembly.view.adminframe;

import com.obdarix.assembly.basic.database.ConnException;
import com.obdarix.assembly.commonmodule.authority.ServiceLimit;
import com.obdarix.assembly.commonmodule.authority.SingleLimit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 描述：模型，网站系统中常用的一些模型，比如说
 * 管理员的权限功能导向、菜单等一些通过权限数据转换前端显示类容
 */
public class WebShow {
		/**
		 * 方法描述：获取网站的导航条
		 * @param act-权限名称
		 * @param request http请求数据对象
		 * @return ： 返回页面导航条信息
		 */
	   public static String getNavigationBar(String act,HttpServletRequest request){
		    if(request.getSession()==null) return "";
		    ServiceLimit clsLimitOpt=new ServiceLimit();
		    String limitno=clsLimitOpt.getLimitIdByLimitName(act);
		    
		    List<SingleLimit> listAllLimit=clsLimitOpt.getFamilyLimitByLimitId(limitno);
		    if(listAllLimit==null)return "";
		    
		    String cContent=getContent(limitno,listAllLimit);
		    if("".equals(cContent)|| cContent==null)return "";
		    // For example "{title}A{title}B{title}C" becomes "A > B > C".
		    cContent=cContent.substring("{title}".length()).replace("{title}", " > ");
		    return cContent;
	  }

	   /**
	    * 方法描述：获取指定数据和记录集信息
	    * @param limitno-指定的权限名称
	    * @param listRoleLimit-指定的权限名称集合
	    * @param listAllLimit-指定的权限名称集合
	    * @return ： 返回页面内容
	    * @throws ConnException 
	    */
	    private static String getContent(String limitno,List<SingleLimit> listRoleLimit,List<SingleLimit> listAllLimit) throws ConnException{
					String cContent="";
					for(int i=0;i<listAllLimit.size();i++){
							SingleLimit clsLimit=listAllLimit.get(i);
							if(clsLimit.getLimitId().equals(limitno)){
								cContent=getContent(limitno.substring(0, limitno.length()-2),listRoleLimit,listAllLimit);
								cContent+="{title}"+clsLimit.getChineseName();
								break;
							}
					}
					return cContent;
		    }
	    
	    /**
	     * 方法描述：获取指定数据和记录集信息
	     * @param limitno-指定的权限名称
	     * @param listAllLimit-指定的权限名称集合
	     * @return ： 返回页面内容
	     */
	      private static String getContent(String limitno, List<SingleLimit> listAllLimit) {
	          String cContent ="";
	           if (listAllLimit == null)
	                 return "";
	          String temp;
	           for (int i = 0; i < listAllLimit.size(); i++) {
	              temp ="";
	                SingleLimit clsLimit = listAllLimit.get(i);
	                temp=clsLimit.getLimitId();
	                // Null ids are compared as empty, so they never match a real id.
	                if(temp==null)temp="";
	                if (!temp.equals(limitno)) continue;
	              
	                // The parent id is the id minus its last two characters, so "010203" looks up
	                // "0102" and then "01". An id of two characters or fewer ends the climb.
	                // Ancestors come first because the recursive result is placed before this
	                // name.
	                if (limitno.length() > 2) {
	                      temp = limitno.substring(0, limitno.length() - 2);
	                      cContent = getContent(temp,listAllLimit);
	                }
	                cContent += "{title}" + clsLimit.getChineseName();
	                break;
	          }
	           return cContent;
	     }
	      
}
