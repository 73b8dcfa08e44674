package com.obdarix.assembly.view.control.web;

/**
 * @Title: UploadFileBasic.java
 * 
 * 文件上传Flash控件 
 *         <p>
 *         内容： (摘要) 功能：文件上传Flash控件正常工作 *包含功能性说明
 *         </p>
 * 
 */
public class UploadFileBasic {

    /**
     * 上传的路径
     */
    public static final  String PATH_MSGCOVER_DIR = "/uploadfiles/news";
    
    /**
     * 上传文件的最大值（字节）
     */
    public static final int UPLOAD_MAX_SIZE = 104550400;
}
