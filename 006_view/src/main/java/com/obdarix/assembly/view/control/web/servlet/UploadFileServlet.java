/*
 * Stores multipart uploads under a dated folder of the web application and replies with JSON. The
 * whole body is parsed first, collecting form fields and rejecting the request if any file has a
 * script extension. The settings are then read from the query string or, failing that, from the
 * form fields. The save folder is checked against the web root, created with a yyyyMMdd subfolder,
 * and each file is written under a generated name, optionally watermarked in place. One JSON
 * object per file is written to the response, one after another.
 */
package com.obdarix.assembly.view.control.web.servlet;

import com.obdarix.assembly.utils.checksum.SimpleType;
import com.obdarix.assembly.utils.file.FileOpt;
import com.obdarix.assembly.view.WebSite;
import com.obdarix.assembly.view.control.web.ImageMarkLogoUtil;
import com.obdarix.assembly.view.control.web.UploadFileBasic;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import net.sf.json.JSONObject;

public class UploadFileServlet extends HttpServlet
{

    private static final long serialVersionUID = 5757433195706346047L;

    /**
     * 容器按页面编译执行的扩展名
     */
    private static final List<String> SCRIPT_EXTS = Arrays.asList(".jsp", ".jspx", ".jspf", ".xsp");

    @SuppressWarnings("unchecked")
    @Override
    protected void service(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        request.setCharacterEncoding("utf-8");
        response.setContentType("text/html;charset=utf-8");

        PrintWriter out = response.getWriter();

        DiskFileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload sfu = new ServletFileUpload(factory);
        // This limit applies to each file; a larger file makes parseRequest throw, and the request
        // is answered with 400.
        sfu.setFileSizeMax(UploadFileBasic.UPLOAD_MAX_SIZE);

        // 是否为 文件上传表单：表单字段（如spath）与文件一同在请求体中，先解析出来
        List<FileItem> items = new ArrayList<FileItem>();
        Map<String, String> fields = new HashMap<String, String>();
        // A non-multipart request leaves items empty, so nothing is saved and the body stays
        // empty, although the target folders are still created below.
        if (ServletFileUpload.isMultipartContent(request))
        {
            try
            {
                items = sfu.parseRequest(request);
                for (FileItem item : items)
                {
                    if (item.isFormField())
                    {
                        fields.put(item.getFieldName(), item.getString("utf-8"));
                    }
                    else if (SCRIPT_EXTS.contains(getFileExt(item.getName()).toLowerCase()))
                    {
                        // 容器会当作页面执行的文件不写入站点目录
                        response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                        // The return comes before any item is written, so one script file rejects
                        // the whole request.
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }
        }

        // 文件保存路径
        String savePath = "";
        int pathType = 1;
        if ((getParameter(request, fields, "type") != null)
                && !getParameter(request, fields, "type").equals("")
                && SimpleType.isNumeric(getParameter(request, fields, "type")))
        {
            pathType = Integer.parseInt(getParameter(request, fields, "type"));
        }
        final int type = pathType;
        // A missing or empty spath falls back to PATH_MSGCOVER_DIR.
        if (getParameter(request, fields, "spath") == null)
        {
            savePath = UploadFileBasic.PATH_MSGCOVER_DIR;
        }
        else
        {
            if (getParameter(request, fields, "spath").equals(""))
            {
                savePath = UploadFileBasic.PATH_MSGCOVER_DIR;
            }
            else
            {
                savePath = getParameter(request, fields, "spath");
            }
        }
        // Only the exact lowercase value "true" turns watermarking on.
        boolean watermark = "true".equals(getParameter(request, fields, "watermark"));

        ServletContext sctx = this.getServletContext();

        String path = sctx.getRealPath(savePath);
        // getRealPath returns null for a folder the container cannot map, and isWithinWebRoot then
        // rejects it.
        if (!isWithinWebRoot(sctx, path))
        {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }

        FileOpt.CreateDirs(path);

        String datePath = getFolder();// datePath = "/" + 年月日 + "/"
        path = path + datePath;

        // 如果文件路径不存在则创建
        File dir = new File(path);
        if (!dir.exists())
        {
            try
            {
                // A failed mkdirs is ignored here; the later item.write then fails and the catch
                // below answers 500.
                dir.mkdirs();
            }
            catch (Exception e)
            {
            }
        }
        try
        {
            for (int index = 0; index < items.size(); index++)
            {

                FileItem item = items.get(index);

                if (!item.isFormField())
                {

                    String fileName = getName(item.getName());

                    // 从文件路径中解析出文件名称
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);

                    File file = new File(path + fileName);
                    System.out.println(path + fileName);
                    // 存在文件不覆盖
                    if (!file.exists())
                    {
                        item.write(file);
                        // 按参数给图片加水印
                        if (watermark && sctx.getRealPath("/") != null)
                        {
                            // The path relative to the web root has its leading slashes removed
                            // before addImages appends it to the root.
                            ImageMarkLogoUtil.addImages(WebSite.fillSpeacialChar(sctx.getRealPath("/")),
                                    (savePath + datePath + fileName).replaceFirst("^/+", ""));
                        }
                    }
                    // 上传控件按Json解析应答，relativePath为保存路径下的 年月日/文件名
                    JSONObject answer = new JSONObject();
                    // substring(1) drops the leading slash of the date folder, giving
                    // "yyyyMMdd/571234567890123.png".
                    answer.put("relativePath", datePath.substring(1) + fileName);
                    out.write(answer.toString());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // JSON from earlier files may already have committed the response, and sendError on a
            // committed response throws IllegalStateException.
            if (!response.isCommitted())
            {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    /**
     * 参数取自请求地址，没有时取自上传表单的字段
     */
    private String getParameter(HttpServletRequest request, Map<String, String> fields, String name)
    {
        String value = request.getParameter(name);
        // A query-string value takes precedence over a multipart form field of the same name.
        return value != null ? value : fields.get(name);
    }

    /**
     * 判断保存目录是否位于站点根目录之内
     */
    private boolean isWithinWebRoot(ServletContext sctx, String path)
            throws IOException
    {
        String root = sctx.getRealPath("/");
        // When the container cannot map the root, any non-null path is accepted and only null is
        // rejected.
        if (root == null || path == null)
        {
            // a folder the container cannot map lies outside the web root
            return path != null;
        }
        String rootPath = new File(root).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // Canonical paths resolve ".." and symbolic links, and the trailing separator keeps a root
        // of /srv/web from matching /srv/webapp.
        return target.equals(rootPath)
                || target.startsWith(rootPath.endsWith(File.separator)
                        ? rootPath : rootPath + File.separator);
    }

    /**
     * 得到上传文件的扩展名
     * 
     * @param fileName
     *            文件名称
     */
    private String getFileExt(String fileName)
    {
        // A name without a dot yields an empty extension, which the script check and the generated
        // name both accept.
        int dot = fileName.lastIndexOf(".");
        if (dot < 0)
        {
            return "";
        }
        return fileName.substring(dot);
    }

    /**
     * 生成新的文件名
     */
    private String getName(String fileName)
    {
        Random random = new Random();
        // 设置一个随机数使文件重命名，防止重复
        return fileName = "" + random.nextInt(10000)
                + System.currentTimeMillis() + getFileExt(fileName);
    }

    /***
     * 上传图片时，图片根据日期不同写入到不同到文件夹中
     * 
     * @return /年月日/
     */
    private String getFolder()
    {
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd");
        // A new SimpleDateFormat is built on every call because the class is not thread-safe.
        String path = "/" + formater.format(new Date()) + "/";
        return path;
    }
}
