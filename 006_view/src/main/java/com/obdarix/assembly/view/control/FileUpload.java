/*
 * Builds the HTML and inline script for a file-upload field driven by the jQuery uploadify plugin.
 * The constructor fills every setting with a default, setters change them and normalise the Flash
 * and upload URLs, and fCreate joins them into one markup string. The page gets a hidden input
 * named after the control id, which receives the uploaded file's relative path. It also gets a
 * visible file input whose id is that id prefixed with btn_. Settings must be set before fCreate
 * is called, since it reads the fields only at that moment.
 */
package com.obdarix.assembly.view.control;

/**
 * 文件上传
 */
public class FileUpload extends BaseControl {
	public String getDefaultFile() {
		return defaultFile;
	}

	public void setDefaultFile(String defaultFile) {
		this.defaultFile = defaultFile;
	}

	/**
	 * Initial value of the hidden input; it is HTML-escaped when rendered.
	 */
	private String defaultFile;
	private String width;

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getFileTypeExts() {
		return fileTypeExts;
	}

	public void setFileTypeExts(String fileTypeExts) {
		this.fileTypeExts = fileTypeExts;
	}

	public String getFileSizeLimit() {
		return fileSizeLimit;
	}

	public void setFileSizeLimit(String fileSizeLimit) {
		this.fileSizeLimit = fileSizeLimit;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getSwfPath() {
		return swfPath;
	}

	private String height;
	private String className;
	private String fileTypeExts;
	private String fileSizeLimit;
	private String buttonText;
	private String savePath;
	private String swfPath;

	public boolean isWatermark() {
		return watermark;
	}

	/**
	 * Rendered as the literal true or false in the watermark query parameter of the uploader URL.
	 */
	public void setWatermark(boolean raw) {
		this.watermark = raw;
	}

	public void setSwfPath(String swfPath) {
		if (swfPath == null) {
			swfPath = "";
		}
		if (!"".equals(swfPath)) {
			swfPath = swfPath.replace("\\", "/");

			// Only the last character is checked; the string is non-empty here, so length() - 1 is
			// at least 0.
			if (!swfPath.substring(swfPath.length() - 1, swfPath.length()).equals("/")) {
				swfPath = swfPath + "/";
			}

			// 去掉默认端口 :80
			if (swfPath.indexOf(":80/") > 0) {
				// Only a match past position 0 counts, and only the exact sequence :80/ matches,
				// so a port such as :8080 is left alone; the +3 keeps the slash that followed the
				// port.
				String suffix = swfPath.substring(0, swfPath.indexOf(":80/"));
				String enffix = swfPath.substring(swfPath.indexOf(":80/") + 3, swfPath.length());
				swfPath = suffix + enffix;
			}
		}
		this.swfPath = swfPath;
	}

	public String getSaveAction() {
		return saveAction;
	}

	public void setSaveAction(String saveAction) {
		String url = "";
		if (saveAction != null && !"".equals(saveAction)) {
			if (saveAction.indexOf(":80/") > 0) {
				String suffix = saveAction.substring(0, saveAction.indexOf(":80/"));
				String enffix = saveAction.substring(saveAction.indexOf(":80/") + 3, saveAction.length());
				url = suffix + enffix;
			} else {
				url = saveAction;
			}
		} else {
			url = "";
		}
		this.saveAction = url;
	}

	/**
	 * 上传成功后调用的函数名，调用时传入返回数据
	 * 
	 * @param funcName
	 */
	public void successMethod(String funcName) {
		// An empty name, the default, means fCreate emits no extra call after upload.
		successFunc = funcName;
	}

	private String saveAction;
	private String successFunc;
	private boolean watermark;

	/**
	 * Null or blank names are rejected because the id becomes the input names and the jQuery
	 * selectors in the generated script.
	 */
	public FileUpload(String controlName) {
		if (controlName == null || controlName.trim().isEmpty()) {
			throw new IllegalArgumentException("控件名称不能为null或空串");
		} else {
			this.setId(controlName);
			this.defaultFile = "";
			this.width = "80";
			this.height = "22";
			this.className = "uploads";
			this.buttonText = "上传图片";
			this.fileSizeLimit = "2MB";
			this.fileTypeExts = "*.png;*.gif;*.jpg";
			this.savePath = "";
			this.swfPath = "swf/";
			this.saveAction = "upload/upfiles.action";
			this.successFunc = "";
			this.watermark = false;
		}
	}

	@Override
	public String fCreate() {
		StringBuffer conStr = new StringBuffer("");
		String btnID = "btn_" + this.getId();
		// The hidden input is what a form submit carries; the success handler below overwrites it
		// after each upload.
		conStr.append("<input name=\"" + this.getId() + "\" id=\"" + this.getId() + "\" type=\"hidden\" value=\""
				+ escapeAttribute(this.getDefaultFile()) + "\" />");
		conStr.append("<input type=\"file\" name=\"" + btnID + "\" id=\"" + btnID + "\" />");
		conStr.append("<script type=\"text/javascript\">");
		conStr.append("  $(function() {");
		// Everything appended until the closing brace is one object literal passed to uploadify,
		// so every entry needs a trailing comma except the last one, onFallback.
		conStr.append("      $(\"#" + btnID + "\").uploadify({");		
		// 传递参数
        conStr.append("         'formData'     : {'spath' : '" + savePath + "'},");

		// 上传文件大小约束
		conStr.append("      'fileSizeLimit' : '" + fileSizeLimit + "',               ");
		// 文件类型
		conStr.append("      'fileTypeExts' : '" + fileTypeExts + "',");
		// 自动上传开关
		conStr.append("      'auto': true,");
		// 指定插件使用的flash
		conStr.append("      'swf'      : '" + swfPath + "uploadify.swf',");
		// 按钮显示字符
		conStr.append("      'buttonText':'" + buttonText + "',");
		// The queue element id is fixed, so every instance on a page names the same queue.
		conStr.append("      'queueID'  : 'some_file_queue',");
		// 按钮样式定义
		conStr.append("      'buttonClass':'" + className + "',   ");
		// 进度条样式
		conStr.append("      'hiddenprogress':'none',");
		// 按钮宽度
		conStr.append("      'width' : " + width + ",");
		// 按钮高度
		conStr.append("      'height' :" + height + ",");
		// 提交方式
		conStr.append("      'method':'post',       ");
		// 执行上传后处理函数
		conStr.append("          'onUploadSuccess' :  function(file, data, response) {");
		// The server response is parsed as JSON and its relativePath replaces the hidden value, so
		// only the latest upload is kept.
		conStr.append("           var arr = JSON.parse(data);");
		conStr.append("           $(\"#" + getId() + "\").val(arr.relativePath);");
		// The callback receives the raw response text, not the parsed object.
		if (!"".equals(successFunc)) {
			conStr.append("           " + successFunc + "(data);");
		}
		conStr.append("          },                                     ");
		// 文件接收处理方法
		conStr.append("       'uploader' : '" + saveAction + "?watermark=" + watermark + "',          ");
		// 自动清空队列
		conStr.append("       'removeCompleted':false,");

		// 执行提示
		conStr.append("       'overrideEvents': ['onSelectError', 'onDialogClose'],   ");
		// Because overrideEvents lists onSelectError, these alerts replace the plugin's own
		// handling; each listed code gets its own message, and any other code shows nothing.
		conStr.append("       'onSelectError': function (file, errorCode, errorMsg) { ");
		conStr.append("         switch (errorCode) { ");
		conStr.append("         case -100: ");
		conStr.append("         alert('上传的文件数量已经超出系统限制文件的文件个数！'); ");
		conStr.append("         break; ");
		conStr.append("         case -110: ");
		// The limit in the message is read back from the plugin settings when the error occurs, so
		// it shows fileSizeLimit as configured.
		conStr.append("         alert('文件 【' + file.name + '】 大小超出系统限制的' + $('#" + btnID
				+ "').uploadify('settings', 'fileSizeLimit') + '大小！'); ");
		conStr.append("         break; ");
		conStr.append("         case -120: ");
		conStr.append("         alert('文件 【' + file.name + '】 大小异常！'); ");
		conStr.append("         break; ");
		conStr.append("         case -130: ");
		conStr.append("         alert('文件 【' + file.name + '】 类型不正确！'); ");
		conStr.append("         break; ");
		conStr.append("         } ");
		conStr.append("         return false; ");
		conStr.append("         }, ");
		// Runs when Flash is unavailable in the browser; as the last entry it has no trailing
		// comma.
		conStr.append("     'onFallback': function () { ");
		conStr.append("            alert('您未安装FLASH控件，无法上传！请安装FLASH控件后再试。'); ");
		conStr.append("         }");

		conStr.append("      });");
		conStr.append("  });");
		conStr.append("</script>");
		return conStr.toString();
	}

	/**
	 * The ampersand is replaced first so that the entities added afterwards are not escaped twice;
	 * a null value becomes the text null through String.valueOf.
	 */
	private static String escapeAttribute(String value) {
		String str = String.valueOf(value);
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

}
