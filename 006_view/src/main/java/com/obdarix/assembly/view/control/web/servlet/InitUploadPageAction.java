/*
 * Builds the HTML for the file upload widget page. Options that arrive as request parameters are
 * bound through the setters before execute runs. execute applies each non-null option to a
 * SwfUpload built for the manage URL and stores the markup from fEcho in html, where the "success"
 * view reads it. An option left null keeps the value SwfUpload already holds.
 */
package com.obdarix.assembly.view.control.web.servlet;

import com.obdarix.assembly.view.WebSite;
import com.obdarix.assembly.view.control.SwfUpload;
import com.opensymphony.xwork2.ActionSupport;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * 初始化文件上传控件页面
 */
public class InitUploadPageAction extends ActionSupport {

	
	private static final long serialVersionUID = 1L;
	
	private String upload_path; 
	
	private String root_path;
	
	private String  file_type;
	
	private String  file_count;
	
	private String html;


	@Override
	public String execute() {
		HttpServletRequest request = ServletActionContext.getRequest();
		String basePath = WebSite.getManageUrl(request);
		// The manage URL is given both to the constructor and to setWebSiteUrl, so the widget and
		// its site URL share one base.
		SwfUpload swf = new SwfUpload(basePath);
		swf.setWebSiteUrl(basePath);
		if(this.upload_path!=null){
			swf.setSavePath(this.upload_path);
		}
		if(this.file_type!=null){
			swf.setFile_Types(this.file_type);
		}
		if(this.file_count!=null){
			// Integer.valueOf throws NumberFormatException for a non-numeric file_count, and the
			// exception is not caught here.
			swf.setFile_Upload_Limit(Integer.valueOf(this.file_count));
		}
		if(this.root_path!=null){
			swf.setShowPath(this.root_path);
		}
		// The completion callback is fixed to upAllComplete() whatever the request asks, so the
		// page script must define a function by that name.
		swf.setUpload_All_File("upAllComplete()");
		//注意：如果改变以上参数时，需要自行检查functions.js里面的相关参数是否需要一并修改
		html=swf.fEcho();
		
		//跳转页面
		return "success";
	}


	/**
	 * @return 返回 upload_path
	 */
	public String getUpload_path() {
		return upload_path;
	}


	/**
	 * @param upload_path 要设置的 upload_path
	 */
	public void setUpload_path(String upload_path) {
		this.upload_path = upload_path;
	}


	/**
	 * @return 返回 root_path
	 */
	public String getRoot_path() {
		return root_path;
	}


	/**
	 * @param root_path 要设置的 root_path
	 */
	public void setRoot_path(String root_path) {
		this.root_path = root_path;
	}


	/**
	 * @return 返回 file_type
	 */
	public String getFile_type() {
		return file_type;
	}


	/**
	 * @param file_type 要设置的 file_type
	 */
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}


	/**
	 * @return 返回 file_count
	 */
	public String getFile_count() {
		return file_count;
	}


	/**
	 * @param file_count 要设置的 file_count
	 */
	public void setFile_count(String file_count) {
		this.file_count = file_count;
	}


	/**
	 * @return 返回 html
	 */
	public String getHtml() {
		return html;
	}


	/**
	 * @param html 要设置的 html
	 */
	public void setHtml(String html) {
		this.html = html;
	}
}
