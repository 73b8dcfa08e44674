/*
 * Loads site settings once from a classpath properties file and builds site paths and URLs from
 * them. The static block fills the admin folder and upload limits when the class is first used.
 * getManageUrl adds that folder to the request-based URL from getWebSiteUrl, while getWebSitePath
 * works from the class loader root.
 */
package com.obdarix.assembly.view;

import com.obdarix.assembly.basic.database.ConnectionUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * 描述：系统中网站的地址，例如组合网站、后台管理网站、上传图片URL地址
 */
public class WebSite {
	public static String sFileName ="config/website.config.properties";// 配置文件
	private static String adminPath="";// 管理员部分所在文件夹
	private static String upload_FileSize;// 设置上传文件大小限制
	private static String upload_FileType;// 设置允许上传文件类型
	public final static String uploadFilePath = "uploadfiles/advert/";//设置相应的上传路径

	//从类加载器中读取配置文件，而不是从系统环境中读取
	static{
	    Properties prop = new Properties();
		// The file is read through ConnectionUtils' class loader. If it is missing or unreadable
		// the exception is only printed, adminPath stays empty and both upload settings stay null.
		try (InputStream in = ConnectionUtils.class.getClassLoader().getResourceAsStream(sFileName)) { 
			   prop.load(in); 
			   adminPath=prop.getProperty("adminpath");
			   // A missing key becomes empty, so getManageUrl adds no folder segment.
			   if(adminPath==null)adminPath="";// 管理员部分所在文件夹
			   adminPath=adminPath.trim();
			   upload_FileSize=prop.getProperty("upload_filesize");// 设置上传文件大小限制
			   upload_FileType=prop.getProperty("upload_filetype");// 设置允许上传文件类型
		} catch (Exception e) { 
			   e.printStackTrace(); 
		} 
	}
	
	
	
	/**
	 * 方法描述： 获取网站的跟目录
	 * @return ： 返回网站跟目录
	 */
	public static String getWebSitePath(){
		String path = Thread.currentThread().getContextClassLoader().getResource("").getPath();
		// The path is cut at "/WEB-INF/classes/", so "/srv/app/WEB-INF/classes/" gives "/srv/app"
		// plus a separator. Without that marker indexOf returns -1 and substring throws.
		int ipos=path.indexOf("/WEB-INF/classes/");
		path=path.substring(0,ipos);
		path=path+(path.endsWith(File.separator)?"":File.separator);
		return path;
	}
	
	/**
	 * 方法描述：获取网站的URL地址，例如：http://192.168.1.1/;
	 * @return : 返回网址的URL地址
	 * 
	 */
	public static String getWebSiteUrl(HttpServletRequest request) {
		String path = request.getContextPath();
	    String basePath = request.getScheme()+"://"+request.getServerName();
	    if(request.getServerPort()!=80){
	    	basePath=basePath+":"+request.getServerPort();
	    }
	    basePath=basePath+path+"/";
		return basePath;
	}
	
	/**
	 * 方法描述：获取管理页面的地址,例如http://192.168.1.1/Admin
	 * @return : 返回网址的URL地址
	 */
	public static String getManageUrl(HttpServletRequest request) {
		return getWebSiteUrl(request)+("".equals(adminPath)?"":adminPath+"/");
	}
	
	
	/**
	 * 方法描述：填充指定的URL路径后面的特殊字符
	 * @param path：指定的URL路径
	 * @return : 返回填充后的URL路径
	 */
	public static String fillSpeacialChar(String path){
		// Backslashes become slashes and one trailing slash is ensured, so "a\b" gives "a/b/". An
		// empty string makes substring(-1) throw.
		path=path.replace("\\", "/");
		if("/".equals(path.substring(path.length()-1))){
			return path;
		}
		else{
			return path+"/";
		}
	}
	
	
	/**
	 *  方法描述：获取上传文件的大小大小
	 * @return : 返回上传文件大小限制
	 */
	public static String getUpload_FileSize() {
		return upload_FileSize;
	}
	
	/**
	 * 方法描述：返回允许上传文件类型
	 * @return： 返回允许上传的文件类型
	 */
	public static String getUpload_FileType() {
		return upload_FileType;
	}
	
}
