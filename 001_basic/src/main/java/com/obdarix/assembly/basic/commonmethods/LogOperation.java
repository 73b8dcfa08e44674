/*
 * Appends timestamped messages to a named file in a log folder, which is placed at the web
 * application root when the classpath root lies under WEB-INF/classes. The constructor fixes the
 * folder path once. Each write call creates the folder and the file when needed and appends one
 * entry.
 */
package com.obdarix.assembly.basic.commonmethods;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统日志操作方法
 */
public class LogOperation {
    /** SQL语句异常日志文件 */
    public static final String SQL_LOG = "error_sql.log";

    /**
     * This is the context class loader's classpath root; the constructor trims and extends it into
     * the log folder path.
     */
    private String logPath = Thread.currentThread().getContextClassLoader().getResource("")
            .getPath();//tomcat WEB路径

    /** 定义日志名称 */
    private String logFileName;

    /**
     * 构造方法传入日志名称
     * @param logfilename 日志名称
     */
    public LogOperation(String logfilename) {
        int ipos = logPath.indexOf("/WEB-INF/classes/");
        // Outside a web application (tests, main) the log folder sits under the classpath root.
        if (ipos >= 0) {
            logPath = logPath.substring(0, ipos);
        }
        // Example: a root of /x/app/WEB-INF/classes/ is cut to /x/app and, with a / separator,
        // becomes /x/app/log/.
        logPath += logPath.endsWith(File.separator) ? "log" + File.separator : File.separator + "log" + File.separator;
        logFileName = logfilename;
    }

    /**
	 * 写入日志信息。
	 * 日志写到Web应用根目录下的log目录，目录不存在时自动创建
	 * @param message
	 *            写入的信息
	 * @return 操作结果  默认采用追加记录方式
	 */
	public boolean write(String message) throws RuntimeException
    {
        File logfile = new File(logPath+logFileName);
        // 日志文件的目录是否存在
        if (!logfile.getParentFile().exists() && !logfile.getParentFile().mkdirs()) {
            throw new RuntimeException("日志文件目录" + logfile + "创建失败!");
        }
        // 日志文件是否存在，不存在则创建新文件
        if (!logfile.exists()) {
            try {
                // If createNewFile returns false, for instance because another writer created the
                // file first, this call returns false without writing. An IOException here is only
                // printed, and the append is still tried.
                if (!logfile.createNewFile()) {
                    return false;
                }
                logfile = new File(logPath+logFileName);
            } catch (IOException e) {
				e.printStackTrace();
			}
        }
        // 格式化时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // 添加日志内容
        StringBuilder inputStr=new StringBuilder();
        // Each entry reads [yyyy/MM/dd HH:mm:ss], a newline, the message and a dashed separator
        // line.
        inputStr.append("[").append(df.format(new Date())).append("]\n").append(message).append("\n---------------------\n");
        // Opening in append mode keeps earlier entries. Try-with-resources closes the writer, and
        // an IOException gives false.
        try (FileWriter logwriter = new FileWriter(logfile, true)) {
			logwriter.append(inputStr);
			logwriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
        return true;
    }

}
