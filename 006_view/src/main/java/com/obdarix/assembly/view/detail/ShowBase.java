/*
 * Base for Struts2 detail-page actions: pageLoad takes the site and management URLs from the
 * current request, has the subclass fill a shared GroupSet, then puts that set on the request as
 * the attribute "page" for the JSP to read.
 */
package com.obdarix.assembly.view.detail;

import com.obdarix.assembly.view.WebSite;
import com.obdarix.assembly.view.detail.component.GroupSet;
import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.ServletActionContext;

/*Struts2里显示详细信息页面实现基类*/
public abstract class ShowBase extends ActionSupport {
	private static final long serialVersionUID = 6611106010619437598L;

	public ShowBase(){}

	protected void pageLoad(){
		//初始化JSP页面中使用的参数
		webSiteUrl = WebSite.getWebSiteUrl(ServletActionContext.getRequest());
		manageUrl = WebSite.getManageUrl(ServletActionContext.getRequest());
		// The subclass fills the same GroupSet that is published next, so whatever fillBodyList
		// adds is exactly what the page sees under "page".
		this.fillBodyList(gs);
		ServletActionContext.getRequest().setAttribute("page",gs);
	}
	
	protected abstract void fillBodyList(GroupSet gs);
	
	public abstract String execute();

	private GroupSet gs = new GroupSet();
	
	private String webSiteUrl;
	private String manageUrl;
	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public String getManageUrl() {
		return manageUrl;
	}
}
