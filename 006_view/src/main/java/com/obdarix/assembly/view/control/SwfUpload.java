/*
 * Holds the settings for a Flash-based multi-file upload control and turns them into one block of
 * page text: HTML for the button area, a progress list, status text, cancel and finish buttons,
 * and a script that builds a settings object and creates an SWFUpload instance on window.onload.
 * The constructor fills every setting from the site root, and the setters override single values.
 * fCreate (called through fEcho) reads the fields at call time, so setters must be called before
 * it. Nothing is validated or stored beyond the fields, and each call rebuilds the whole text.
 */
package com.obdarix.assembly.view.control;

/**
 * Flash上传文件控件
 * 示例见 fEcho()
 */
public class SwfUpload {
	/**
	 * 【站点】
	 */
	private String WebSiteUrl;

	/**
	 * 【文件位置】Flash控件程序文件
	 */
	private String Flash_Url;
	/**
	 * 【从控制器开始的相对地址】Action上传文件
	 */
	private String Upload_Url;
	/**
	 * 【文件位置】文件保存的相对地址，默认为空
	 */
	private String SavePath;
	/**
	 * 用于上传文件显示预览的图片位置，为空不显示预览
	 */
	private String ShowPath;
	/**
	 * 文件大小限制
	 */
	private String File_Size_Limit;
	/**
	 * 单次上传最大限制
	 */
	private int File_Upload_Limit;
	/**
	 * 文件类型
	 */
	private String File_Types;
	/**
	 * 文件类型说明
	 */
	private String File_Types_Description;
	/**
	 * 队列限制，0不限
	 */
	private int File_Queue_Limit;
	/**
	 * 进度条标签Id
	 */
	private String Progress_ContarinerId;
	/**
	 * 取消按钮Id
	 */
	private String Candel_ButtoonId;
	/**
	 * 按钮图片地址
	 */
	private String Button_Image_Url;
	/**
	 * 按钮宽
	 */
	private String Button_Width;
	/**
	 * 按钮高
	 */
	private String Button_Height;
	/**
	 * 按钮占位置Id
	 */
	private String Button_Placeholder_Id;
	/**
	 * 按钮文本
	 */
	private String Button_Text;
	/**
	 * 按钮文本的样式
	 */
	private String Button_Text_Style;
	/**
	 * 按钮是否禁用,默认不禁用
	 */
	private boolean Button_Disabled;
	/**
	 * 按钮文本左偏移
	 */
	private int Button_Text_Left_Padding;
	/**
	 * 按钮文本距顶部偏移
	 */
	private int Button_Text_Top_Padding;
	/**
	 * 按钮鼠标样式
	 */
	private String Button_Cursor;
	/**
	 * 文件加入队列事件回调函数名，默认fileQueued,当选择文件到队列后触发
	 */
	private String File_Queued_handler;
	/**
	 * 文件加入队列出错事件回调函数名，默认fileQueueError,当选择文件到队列后出错触发
	 */
	private String File_Queue_error_handler;
	/**
	 * 文件加入队列完毕事件回调函数名，默认fileDialogComplete,当选择文件完毕后触发
	 */
	private String File_Dialog_complete_handler;
	/**
	 * 文件上传开始事件回调函数名，默认uploadStart,当文件上传前触发
	 */
	private String Upload_Start_handler;
	/**
	 * 文件上传进度事件回调函数名，默认uploadProgress,当文件上传进度发生变化时触发
	 */
	private String Upload_Progress_handler;
	/**
	 * 文件上传错误事件回调函数名，默认uploadError,当文件上传出错时触发
	 */
	private String Upload_Error_handler;
	/**
	 * 文件上传成功事件回调函数名，默认uploadSuccess,当文件上传成功时触发
	 */
	private String Upload_Success_handler;
	/**
	 * 文件上传完毕事件回调函数名，默认uploadComplete,当文件上传完毕时触发
	 */
	private String Upload_Complete_handler;
	/**
	 * 文件队列完毕事件回调函数名，默认queueComplete,当队列的所有文件上传完毕时触发
	 */
	private String Queue_Complete_handler;
	/**
	 * 上传完毕后处理，把上传的所有文件显示到表单的方法名
	 */
	private String Upload_All_File;

	public String getFlash_Url() {
		return Flash_Url;
	}

	/**
	 * 【文件位置】Flash控件程序文件
	 */
	public void setFlash_Url(String flash_Url) {
		Flash_Url = flash_Url;
	}

	public String getUpload_Url() {
		return Upload_Url;
	}

	/**
	 * 【从控制器开始的相对地址】Action上传文件
	 * @param  upload_Url
	 */
	public void setUpload_Url(String upload_Url) {
		// Replaces the site-based default built in the constructor; the value is written unchanged
		// into the upload_url setting, so it must already be the full address the browser should
		// post to.
		Upload_Url = upload_Url;
	}

	public String getSavePath() {
		return SavePath;
	}

	/**
	 * 【文件位置】文件保存的相对地址
	 */
	public void setSavePath(String savePath) {
		// The value reaches the server as the post parameter spath on every upload request; the
		// constructor sets it to an empty string.
		SavePath = savePath;
	}

	public String getShowPath() {
		return ShowPath;
	}

	/**
	 * 用于上传文件显示预览的位置,不为空显示文件预览
	 */
	public void setShowPath(String showPath) {
		// Passed to the page script only as custom_settings.showpath; the Java side does not read
		// it.
		ShowPath = showPath;
	}

	public String getFile_Size_Limit() {
		return File_Size_Limit;
	}

	/**
	 * 文件大小限制 ,例如 '20 MB'  
	 * @param file_Size_Limit
	 */
	public void setFile_Size_Limit(String file_Size_Limit) {
		// Written twice by fCreate: quoted in file_size_limit and as plain text in the divStatus
		// message, so a value such as "20 MB" appears in both places.
		File_Size_Limit = file_Size_Limit;
	}

	public int getFile_Upload_Limit() {
		return File_Upload_Limit;
	}

	/** 
	 * 总上传最大限制 例如 100
	 * @param file_Upload_Limit
	 */
	public void setFile_Upload_Limit(int file_Upload_Limit) {
		// Emitted without quotes, so only the number itself reaches the script; the constructor
		// default is 100.
		File_Upload_Limit = file_Upload_Limit;
	}

	public String getFile_Types() {
		return File_Types;
	}

	/** 
	 * 文件类型，例如 *.jpg;*.gif;*.png; *.*
	 * @param file_Types
	 */
	public void setFile_Types(String file_Types) {
		// Like the size limit, this value is also shown to the user in the status text next to the
		// button.
		File_Types = file_Types;
	}

	public String getFile_Types_Description() {
		return File_Types_Description;
	}

	/** 
	 * 文件类型描述，例如 Image Files
	 * @param file_Types_Description
	 */
	public void setFile_Types_Description(String file_Types_Description) {
		File_Types_Description = file_Types_Description;
	}

	public int getFile_Queue_Limit() {
		return File_Queue_Limit;
	}

	/**
	 * 在队列中的文件上传数量限制，0不限
	 * @param file_Queue_Limit
	 */
	public void setFile_Queue_Limit(int file_Queue_Limit) {
		// Emitted unquoted as file_queue_limit; the default 0 means the queue itself sets no cap.
		File_Queue_Limit = file_Queue_Limit;
	}

	public String getProgress_ContarinerId() {
		return Progress_ContarinerId;
	}

	/**
	 * 显示上传进度的容器Id
	 * @param progress_ContarinerId
	 */
	public void setProgress_ContarinerId(String progress_ContarinerId) {
		Progress_ContarinerId = progress_ContarinerId;
	}

	public String getCandel_ButtoonId() {
		return Candel_ButtoonId;
	}

	/**
	 * 取消上传按钮Id
	 * @param candel_ButtoonId
	 */
	public void setCandel_ButtoonId(String candel_ButtoonId) {
		// One id serves both the rendered cancel input and custom_settings.cancelButtonId, so the
		// page script can find the button fCreate wrote.
		Candel_ButtoonId = candel_ButtoonId;
	}

	public String getButton_Image_Url() {
		return Button_Image_Url;
	}

	/**
	 *  设置上传按钮背景图片的URL地址
	 * @param button_Image_Url
	 */
	public void setButton_Image_Url(String button_Image_Url) {
		Button_Image_Url = button_Image_Url;
	}

	public String getButton_Width() {
		return Button_Width;
	}

	/**
	 * 按钮的宽度（一张图片）
	 */
	public void setButton_Width(String button_Width) {
		Button_Width = button_Width;
	}

	public String getButton_Height() {
		return Button_Height;
	}

	/**
	 *  按钮的高度（一张图片）
	 */
	public void setButton_Height(String button_Height) {
		Button_Height = button_Height;
	}

	public String getButton_Placeholder_Id() {
		return Button_Placeholder_Id;
	}

	/**
	 * flash影片在页面中占位标签的Id
	 */
	public void setButton_Placeholder_Id(String button_Placeholder_Id) {
		// The same value names the span fCreate writes and the button_placeholder_id setting,
		// which keeps the two in step when it changes.
		Button_Placeholder_Id = button_Placeholder_Id;
	}

	public String getButton_Text() {
		return Button_Text;
	}

	/**
	 * 上传按钮文本
	 */
	public void setButton_Text(String button_Text) {
		Button_Text = button_Text;
	}

	public String getButton_Text_Style() {
		return Button_Text_Style;
	}

	/**
	 * 上传按钮文本样式
	 */
	public void setButton_Text_Style(String button_Text_Style) {
		Button_Text_Style = button_Text_Style;
	}

	public boolean isButton_Disabled() {
		return Button_Disabled;
	}

	/**
	 * 上传按钮是否禁用
	 */
	public void setButton_Disabled(boolean button_Disabled) {
		// fCreate writes button_disabled only when this is true; when false the key is left out of
		// the settings entirely.
		Button_Disabled = button_Disabled;
	}

	public int getButton_Text_Left_Padding() {
		return Button_Text_Left_Padding;
	}

	/**
	 * 上传按钮左边空格填充
	 */
	public void setButton_Text_Left_Padding(int button_Text_Left_Padding) {
		Button_Text_Left_Padding = button_Text_Left_Padding;
	}

	public int getButton_Text_Top_Padding() {
		return Button_Text_Top_Padding;
	}

	/**
	 * 上传按钮顶部空格填充
	 */
	public void setButton_Text_Top_Padding(int button_Text_Top_Padding) {
		Button_Text_Top_Padding = button_Text_Top_Padding;
	}

	public String getButton_Cursor() {
		return Button_Cursor;
	}

	/**
	 * 上传按钮鼠标放上样式
	 */
	public void setButton_Cursor(String button_Cursor) {
		// Emitted without quotes, so the text is evaluated as a script expression; the default
		// SWFUpload.CURSOR.HAND refers to a constant on the SWFUpload object.
		Button_Cursor = button_Cursor;
	}

	public String getFile_Queued_handler() {
		return File_Queued_handler;
	}

	/**
	 * 选择文件触发，默认fileQueued 
	 */
	public void setFile_Queued_handler(String file_Queued_handler) {
		// Like every *_handler field, this is written unquoted into the settings, so it must name
		// a function that exists when window.onload runs.
		File_Queued_handler = file_Queued_handler;
	}

	public String getFile_Queue_error_handler() {
		return File_Queue_error_handler;
	}

	/**
	 * 选择文件到队列触发错误，默认fileQueueError
	 */
	public void setFile_Queue_error_handler(String file_Queue_error_handler) {
		File_Queue_error_handler = file_Queue_error_handler;
	}

	public String getFile_Dialog_complete_handler() {
		return File_Dialog_complete_handler;
	}

	/**
	 * 选择文件到队列 触发成功，默认fileDialogComplete
	 */
	public void setFile_Dialog_complete_handler(String file_Dialog_complete_handler) {
		File_Dialog_complete_handler = file_Dialog_complete_handler;
	}

	public String getUpload_Start_handler() {
		return Upload_Start_handler;
	}

	/**
	 * 上传开始触发，默认uploadStart
	 */
	public void setUpload_Start_handler(String upload_Start_handler) {
		Upload_Start_handler = upload_Start_handler;
	}

	public String getUpload_Progress_handler() {
		return Upload_Progress_handler;
	}

	/**
	 * 上传进度触发，默认uploadProgress
	 */
	public void setUpload_Progress_handler(String upload_Progress_handler) {
		Upload_Progress_handler = upload_Progress_handler;
	}

	public String getUpload_Error_handler() {
		return Upload_Error_handler;
	}

	/**
	 * 上传失败触发，默认uploadError
	 */
	public void setUpload_Error_handler(String upload_Error_handler) {
		Upload_Error_handler = upload_Error_handler;
	}

	public String getUpload_Success_handler() {
		return Upload_Success_handler;
	}

	/**
	 * 上传成功触发，默认uploadSuccess
	 */
	public void setUpload_Success_handler(String upload_Success_handler) {
		Upload_Success_handler = upload_Success_handler;
	}

	public String getUpload_Complete_handler() {
		return Upload_Complete_handler;
	}

	/**
	 * 上传完成触发，默认uploadComplete
	 */
	public void setUpload_Complete_handler(String upload_Complete_handler) {
		Upload_Complete_handler = upload_Complete_handler;
	}

	public String getQueue_Complete_handler() {
		return Queue_Complete_handler;
	}

	/**
	 * 队列完成触发，默认queueComplete
	 */
	public void setQueue_Complete_handler(String queue_Complete_handler) {
		Queue_Complete_handler = queue_Complete_handler;
	}

	/**
	 * 把所有文件显示到表单的JS方法名，可以不定义
	 */
	public String getUpload_All_File() {
		return Upload_All_File;
	}

	public void setUpload_All_File(String upload_All_File) {
		// Inserted as the onclick text of the hidden finish button; the constructor never assigns
		// it, so unless this setter is called, string concatenation writes the text null there.
		Upload_All_File = upload_All_File;
	}

	/**
	 * 构造默认值
	 */
	public SwfUpload(String webSiteUrl) {
		// 初始化
		WebSiteUrl=webSiteUrl;
		// Derived paths assume the site URL ends with a separator: for "/app/" the Flash file
		// becomes "/app/control/swf/swfupload.swf" and the button image
		// "/app/control/images/btn.png".
		String tempurl = WebSiteUrl + "control/";
		String swf = tempurl + "swf/";
		String src = tempurl + "source/";
		String img = tempurl + "images/";
		this.Flash_Url = swf + "swfupload.swf";
		// Built from the site root, not the control/ folder: "/app/" gives
		// "/app/upload/upfiles.action".
		this.Upload_Url = this.WebSiteUrl + "upload/upfiles.action";
		this.SavePath = "";
		this.File_Size_Limit = "500 MB";
		this.File_Types = "*.*";
		this.File_Types_Description = "All Files";
		this.File_Upload_Limit = 100;
		this.File_Queue_Limit = 0;
		this.Progress_ContarinerId = "fsUploadProgress";
		this.Candel_ButtoonId = "btnCancel";
		this.ShowPath = "";
		this.Button_Image_Url = img + "btn.png";
		this.Button_Width = "86";
		this.Button_Height = "30";
		this.Button_Placeholder_Id = "spanButtonPlaceHolder";
		// The span class theFont is matched by the rule in Button_Text_Style, so changing one of
		// them without the other drops the styling.
		this.Button_Text = "<span class=\"theFont\">选择文件</span>";
		this.Button_Text_Style = ".theFont { font:16px, Helvetica, sans-serif;}";
		this.Button_Text_Left_Padding = 16;
		this.Button_Text_Top_Padding = 4;
		this.Button_Cursor = "SWFUpload.CURSOR.HAND";
		// These defaults are function names the page must define; they are emitted unquoted, so
		// they are references, not strings.
		this.File_Queued_handler = "fileQueued";
		this.File_Queue_error_handler = "fileQueueError";
		this.File_Dialog_complete_handler = "fileDialogComplete";
		this.Upload_Start_handler = "uploadStart";
		this.Upload_Progress_handler = "uploadProgress";
		this.Upload_Error_handler = "uploadError";
		this.Upload_Success_handler = "uploadSuccess";
		this.Upload_Complete_handler = "uploadComplete";
		this.Queue_Complete_handler = "queueComplete";
	}

	/**
	 * 初始化需要的函数等文本
	 */
	public String fCreate() {
		// Builds the markup in a fixed order: the placeholder, the info area, then the buttons,
		// and the script last, so all the ids it names already exist in the page before the script
		// refers to them.
		String sinpt = "";
		sinpt += "<div class='uploadTop'><span id='" + Button_Placeholder_Id
				+ "'></span></div>";

		sinpt += "<div class='uploadInfo'>\n";
		sinpt += " <div id='uploadImg' class='uploadImg'><span>暂无上传文件</span></div>\n";
		// The progress list starts hidden, and its id is repeated as
		// custom_settings.progressTarget so the handlers can find it.
		sinpt += "\t<ul style='display:none;' id='"
				+ this.Progress_ContarinerId + "'></ul>" + "\n";
		sinpt += "</div>\n";
		sinpt += "<div class='uploadBtns'>\n";
		sinpt += "\t\t<span id='divStatus'>单个文件最大上传" + File_Size_Limit
				+ "，文件类型\"" + File_Types + "\"</span>" + "\n";

		// The cancel button is rendered disabled and calls cancelUpQueue(), a page function the
		// Java code does not define.
		sinpt += "\t\t<i><input id='" + this.Candel_ButtoonId + "' type='button' class='btn uploadBtn02' value='取消所有上传' "
				+ "onclick='cancelUpQueue();' disabled='true'/></i>\n";

		// The finish button is hidden at first; its onclick is the raw text of Upload_All_File.
		sinpt += "\t\t<i><input id='btnFinish' type='button' class='btn uploadBtn01' value='完成' style='display:none;' onclick='"
				+ this.Upload_All_File + "'/></i>" + "\n";
		// The hidden input savefilepath and the ids uploadImg, divStatus and btnFinish are fixed,
		// not configurable, so page scripts can rely on those names.
		sinpt += "\t\t<input type='hidden' id='savefilepath'/>";
		sinpt += "</div>\n";

		sinpt += "<script type='text/javascript'>\n";
		sinpt += "var swfu;\n";
		// Assigning window.onload replaces any handler set the same way earlier, and the upload
		// object is created only after the page has loaded.
		sinpt += "window.onload = function() {\n";
		sinpt += "var settings = {\n";
		sinpt += "flash_url : '" + this.Flash_Url + "'," + "\n";
		sinpt += "upload_url:  '" + this.Upload_Url + "'," + "\n";
		// SavePath travels to the upload action as the spath post parameter.
		sinpt += "post_params: {spath:'" + this.SavePath + "'}," + "\n";
		sinpt += "file_size_limit : '" + this.File_Size_Limit + "',\n";
		sinpt += "file_types : '" + this.File_Types + "'," + "\n";
		sinpt += "file_types_description : '" + this.File_Types_Description
				+ "'," + "\n";
		// The two limits are numbers, so unlike the string settings they carry no quotes.
		sinpt += "file_upload_limit :" + this.File_Upload_Limit + "," + "\n";
		sinpt += "file_queue_limit : " + this.File_Queue_Limit + "," + "\n";
		// custom_settings passes the preview path and the element ids through to the handlers
		// unchanged.
		sinpt += "custom_settings : {\n";
		// UploadFields
		sinpt += "showpath : '" + this.ShowPath + "'," + "\n";
		sinpt += "progressTarget : '" + this.Progress_ContarinerId + "'," + "\n";
		sinpt += "cancelButtonId : '" + this.Candel_ButtoonId + "'" + "\n";
		sinpt += "},\n";

		sinpt += "debug: false,\n";
		// Upload Setting
		sinpt += "button_image_url: '" + this.Button_Image_Url + "'," + "\n";
		sinpt += "button_width: '" + this.Button_Width + "'," + "\n";
		sinpt += "button_height: '" + this.Button_Height + "'," + "\n";
		sinpt += "button_placeholder_id: '" + this.Button_Placeholder_Id + "',\n";
		sinpt += "button_text: '" + this.Button_Text + "'," + "\n";
		sinpt += "button_text_style:'" + this.Button_Text_Style + "'," + "\n";
		sinpt += "button_text_left_padding: " + this.Button_Text_Left_Padding
				+ "," + "\n";
		sinpt += "button_text_top_padding: " + this.Button_Text_Top_Padding + ","
				+ "\n";
		// No quotes here, because Button_Cursor holds an expression rather than a literal.
		sinpt += "button_cursor:" + this.Button_Cursor + "," + "\n";
		// button_disabled is included only when true; a false value adds nothing.
		if (this.Button_Disabled) {
			sinpt += "button_disabled: " + this.Button_Disabled + "," + "\n";
		}
		// Event Handler Settings
		sinpt += "file_queued_handler : " + this.File_Queued_handler + ","
				+ "\n";
		sinpt += "file_queue_error_handler : " + this.File_Queue_error_handler
				+ "," + "\n";
		sinpt += "file_dialog_complete_handler : "
				+ this.File_Dialog_complete_handler + "," + "\n";
		sinpt += "upload_start_handler : " + this.Upload_Start_handler + ","
				+ "\n";
		sinpt += "upload_progress_handler : " + this.Upload_Progress_handler
				+ "," + "\n";
		sinpt += "upload_error_handler : " + this.Upload_Error_handler + ","
				+ "\n";
		sinpt += "upload_success_handler : " + this.Upload_Success_handler + ","
				+ "\n";
		sinpt += "upload_complete_handler : " + this.Upload_Complete_handler
				+ "," + "\n";
		// The last entry has no trailing comma because the object literal closes on the next line;
		// any setting added after it must add a comma here.
		sinpt += "queue_complete_handler : " + this.Queue_Complete_handler
				+ "\n";

		sinpt += "};\n";
		// swfu is a page-level global, so the instance can be reached by other scripts after load.
		sinpt += "swfu = new SWFUpload(settings);\n";
		sinpt += "};\n";
		sinpt += "</script>\n";
		return sinpt;
	}

	/**
	 * 当前页面用于存放入口文件的站点
	 */
	public String getWebSiteUrl() {
		return WebSiteUrl;
	}
	
	public void setWebSiteUrl(String webSiteUrl) {
		// Only the stored root changes; the URLs the constructor derived from it stay as they are
		// unless their own setters are called.
		WebSiteUrl = webSiteUrl;
	}

	/**
	 * 返回一个处理Flash上传组件的输出文本
	 * @return 页面中需要输出的HTML及脚本
	 */
	public String fEcho() {
		// Returns exactly what fCreate builds, with no caching, so each call reflects the current
		// fields.
		return fCreate();
	}
}
