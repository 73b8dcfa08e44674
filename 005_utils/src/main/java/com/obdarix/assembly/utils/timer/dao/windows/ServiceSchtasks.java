/*
 * Sets up Windows scheduled tasks for timer definitions. For each timer a small batch file named
 * after the task id is written into the configured directory. The batch file opens the timer URL
 * in a browser, waits, and then closes it. A schtasks create command named "Bat" plus the task id
 * is then built to run that file, and it is executed through Runtime.exec. Modify deletes the task
 * and its batch file before adding again. The directory, account name and password come from a
 * properties resource read once at class load.
 */
package com.obdarix.assembly.utils.timer.dao.windows;

import com.obdarix.assembly.basic.baseclasses.BaseClass;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.utils.date.DateUtils;
import com.obdarix.assembly.utils.timer.dao.POJOTimerParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 定时管理类
 * 
 * 
 */
public class ServiceSchtasks extends BaseClass
{
    //月
    public enum enumMonth
    {
        /**
         * Ordinal plus one must equal the month number used in range, so the order of the
         * constants matters.
         */
        JAN ,FEB ,MAR,APR,MAY,JUN,JUL,AUG,SEP,OCT,
        NOV,DEC
    }
    
    //周
    public enum enumWeekly
    {
        /**
         * Ordinals 0 to 6 match the weekday numbers in range, with Sunday as 0, so the order of
         * the constants matters.
         */
        SUN, MON, TUE, WED, THU, FRI, SAT
    }
    
    //定时器配置文件的名称
    public static String sFileName = "config/timer.config.properties";
    
    // window服务器定时器文件路径
    public static String batFile = null;
    
    //本地批处理文件
    private static String  batStr = "@echo off \n start iexplore.exe url \n ping -n 3 127.0.0.1>nul\n taskkill /f /im iexplore.exe \nexit";
    
    //定时器用户名
    private static String userName = null;
    
    /**
     * Sent with userName as the /ru and /rp arguments of every create command.
     */
    private static String password = null;
    
    /**
     * Runs once at class load. On failure the stack trace is printed and the directory, user and
     * password stay null.
     */
    static
    {
        Properties prop = new Properties();
        try (InputStream in = ConnectionUtils.class.getClassLoader().getResourceAsStream(sFileName))
        {
            prop.load(in);
            
            batFile = prop.getProperty("windowfilepath");
            
            userName = prop.getProperty("window_username");
            
            password = prop.getProperty("window_password");
            
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ServiceSchtasks()
    {

    }
    
    /**
     * 新增定时器
     * @param clsTimeParam
     * @return
     */
    public boolean add(POJOTimerParam clsTimeParam)
    {
        String url = clsTimeParam.getUrl();
        
        // Puts the quoted URL where the "url" token sits in the template. Splitting on "\n" then
        // yields the batch file's lines.
        String bat  = batStr .replace("url", toBatchArgument(url));
        
        String[] arrStr = bat.split("\n");
        
        // One batch file per task id, so adding again with the same id overwrites it.
        String runExec  =  batFile + "/exec_"+clsTimeParam.getTaskid()+".bat";
        
         // The batch file is written before the task command is built, so a false return below
         // leaves it on disk.
         writerOut(runExec,arrStr);
         
         List<String>  listStr = createSchTask(clsTimeParam,runExec);

         //缺少开始或结束日期时无法创建
        if (listStr==null)
        {
            // createSchTask returns null when the begin or end date is missing, and no task is
            // created then.
            return false;
        }

        for (int i=0;i<listStr.size();i++)
        {
            // Each command waits for its process to exit, but the exit code is not checked, so
            // true does not mean schtasks succeeded.
            runExe(listStr.get(i)); 
        }

         return true;
    }

    /**
     * 将地址转换为批处理文件中的带引号参数
     * @param url
     * @return
     */
    private static String toBatchArgument(String url)
    {
        // Removes CR and LF so the URL stays on one batch line, and doubles '%' so cmd does not
        // expand variables. The doubling must come before the quote replacement, or the inserted
        // "%%" would double again. a"b%c is written as "a%%22b%%c", which cmd reads as a%22b%c.
        String value = url.replace("\r", "").replace("\n", "")
                .replace("%", "%%").replace("\"", "%%22");
        return "\"" + value + "\"";
    }

    /**
     * 定时器变更
     * @param clsTimeParam
     * @return
     */
    public boolean modify(POJOTimerParam clsTimeParam)
    {
        // Deleting first lets add create a task whose name may already exist.
        this.delete(clsTimeParam.getTaskid());
        
        return this.add(clsTimeParam);
    }
    
    /**
     * 删除定时器
     * 
     * @param timeid
     * @return
     */
    public boolean delete(int timeid)
    {
        // /f skips the confirmation prompt so the call does not wait for input.
        String schTasks = "schtasks /delete  /tn "+"\""+"Bat"+timeid+"\""+" /f";
        
        // Only a failure to start or wait on the process throws. A task that does not exist still
        // ends in true.
        runExe(schTasks);
        
        // Builds the path the same way add does, so both refer to the same batch file.
        File f = new File(batFile + "/exec_" + timeid + ".bat");
        if(f.exists())
        {
            f.delete();
        }
        
        return true;
    }
    
    /**
     * 发布多个定时器
     * 
     * @param listTimer
     * @return
     */
    public boolean release(List<POJOTimerParam> listTimer)
    {
        assertNotNull(listTimer, "listTimer不能为空!");
        if (listTimer.size() <= 0)
        {
            throw new IllegalArgumentException("listTimer个数为0,未找到要发布的定时器!");
        }

        // Every timer is processed even after one fails, and false is returned if any modify
        // failed.
        boolean brtn = true;
        for (POJOTimerParam timer : listTimer)
        {
             if (!modify(timer))
             {
                 brtn = false;
             }
        }
        
        return brtn;
    }
    
    public int getTaskIdByStr(String str)
    {
        // Returns -1 when the marker is absent.
        int index = str.indexOf("ObdaRixSoft");
        
        if (index!=-1)
        {
            // The id is the text between the marker plus an underscore and the last 13 characters.
            // Non-numeric text throws NumberFormatException.
            return Integer.parseInt(str.substring(index+"ObdaRixSoft_".length(), str.length()-13)); 
        }else
        {
            return -1;
        }
    }
   
    /**
     * 执行创建的windows定时器
     * @param name
     */
    public static void runExe(String name)
    {
        // Blocks until the process ends. Its output is not read, and its exit value is not
        // checked.
        Runtime rn = Runtime.getRuntime();
        Process p = null;
        try
        {
            p = rn.exec(name);
            p.waitFor();
        } catch (Exception e)
        {
            throw new IllegalStateException("Error exec!", e);
        }
    }
    
  
    /**
     * 重新写入至windows本地文件
     * 
     * @param file
     */
    public void writerOut(String file,String[] arrStr)
    {

        try
        {
            String encoding = "utf-8";

            //先创建文件夹与文件 
            String path = file.substring(0, file.lastIndexOf("/") + 1); 
            
            // The directory is everything up to the last '/', so file must use '/' separators.
            File f = new File(path);
            
            if(!f.exists())
            {
                f.mkdirs();
            }
            
            //创建文件
            f = new File(file);
            // A failure to create the file is only printed. The stream opened below creates it
            // anyway or throws.
            if(!f.exists())
            {
                //如果文件不存在,创建文件
                try
                {
                    f.createNewFile();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            
            // Opening truncates any earlier content, so the file holds only the lines of this
            // call.
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos, encoding);
            PrintWriter out = new PrintWriter(osw);
            
            for (int i=0;i<arrStr.length;i++)
            {
                out.println( arrStr[i]);
            }

            out.close();
            // PrintWriter hides write errors, so checkError after close is what raises them.
            if (out.checkError())
            {
                throw new IOException("write failed: " + file);
            }

        } catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
    
    /**
     * 生成创建windows定时器的命令
     * @param clsTimeParam
     * @param runExec
     */
    public List<String> createSchTask(POJOTimerParam clsTimeParam,String runExec)
    {
        // Returns the create commands for one timer. The list holds at most one command, and it is
        // empty when the type is not 0 to 3.
        List<String>  listStr = new ArrayList<String>();
        
        StringBuffer name = new StringBuffer();
        name.append("schtasks /create ");
        
        // windows 任务计划
        name.append(" /ru " + "\"" + userName + "\"");
        name.append(" /rp " + "\"" + password + "\"");
        // The task name "Bat"+taskid must match what delete removes.
        name.append(" /tn " + "\"" + "Bat"+clsTimeParam.getTaskid()+ "\"" + " /tr " + "\"" + runExec + "\"");

        String startTimes = clsTimeParam.getStarttime();

        String dateBegin;
        // Both dates are required for every type, even type 0, which uses only the begin date.
        if (clsTimeParam.getBegindate() == null)
        {
            return null;
        } else
        {
            // Whatever DateUtils returns has '-' replaced by '/' to form the /sd and /ed values.
            dateBegin = DateUtils.getFormatedDate(clsTimeParam.getBegindate(), false);
        }

        // 替换掉-
        String beginDates = dateBegin.replace("-", "/");

        String dateEnd;
        if (clsTimeParam.getEnddate() == null)
        {
            return null;
        } else
        {
            dateEnd = DateUtils.getFormatedDate(clsTimeParam.getEnddate(), false);
        }
        // 替换掉-
        String endDates = dateEnd.replace("-", "/");

        // 分钟间隔
        int timeRate = clsTimeParam.getRatetime();

        // 天数间隔
        int dateRate = clsTimeParam.getRatedate();

        // 在每月的哪几天
        String monthDay = clsTimeParam.getMonthdays() == null ? "" : clsTimeParam.getMonthdays();

        
        // 单次执行
        if (clsTimeParam.getType() == 0)
        {
            // A single run at startTimes on the begin date, without /ed.
            name.append(" /sc once " + "/st " + startTimes + " /sd " + beginDates);
            listStr.add(name.toString());
        }

        // 周期执行
        if (clsTimeParam.getType() == 1)
        {
            // 按天
            if (dateRate != 0)
            {
               // A nonzero day step takes priority, so the task runs every dateRate days.
               name.append(" /sc daily  /mo " + dateRate);
            }
            
            // 按分钟
            if(dateRate == 0 && timeRate != 0)
            {
                // The minute schedule is used only when there is no day step. With both steps
                // zero, no /sc is added.
                name.append(" /sc minute /mo " + timeRate);
            }

            // The start time and date range are added for type 1 whichever branch above ran.
            name.append(" /st "+startTimes + " /sd " + beginDates + " /ed " + endDates);
            listStr.add(name.toString());
        }
        
        // 每月
        if (clsTimeParam.getType() == 2)
        {
            // range must be non-null, with comma-separated month numbers and no spaces, or parsing
            // throws.
            String[] range  = clsTimeParam.getRange().split(",");
            
  
            // For example, monthdays "1,15" with range "1,3" gives "/sc monthly /d 1,15 /m
            // JAN,MAR".
            name.append(" /sc monthly /d "+monthDay+" /m "+getmonths(range)+" /st " + startTimes
                    + " /sd " + beginDates + " /ed " + endDates);
            listStr.add(name.toString());
            
            System.out.println(name);
            
        }
        
        // 每周
        if (clsTimeParam.getType() == 3)
        {
            // " /sc " is added unless "/sc" already appears in the text built so far, for example
            // inside the path or credentials.
            if (name.toString().indexOf("/sc") == -1)
            {
                name.append(" /sc ");
               
            }
            // 在每周的哪几天,SUN, MON, TUE, WED, THU, FRI, SAT
            String[] range = clsTimeParam.getRange().split(",");
           
            // 最终格式
            name.append(" weekly /d " + getweekly(range));
            // With range "0,2" the command ends "/sc  weekly /d SUN,TUE /st ..." followed by the
            // dates.
            name.append(" /st " + startTimes + " /sd " + beginDates + " /ed " + endDates);
            listStr.add(name.toString());
            System.out.println("name=" + name);
        }

        return listStr;
    }
    
    
    /**
     * 获取每周的星期几
     * @param range
     * @return
     */
    private  String getweekly(String[]  range)
    {
        //累计有效的每周天数
        StringBuffer weekly = new StringBuffer(); 
        
        // Turns each number in 0 to 6 into its abbreviation and skips any other value. The last
        // comma is then cut. If nothing matched, the buffer is empty and that cut throws
        // StringIndexOutOfBoundsException.
        for(int i=0;i<range.length;i++)
        {
            //选中的每周某天
            int temp = Integer.parseInt(range[i]);
            // The checks do not exclude each other, but each value matches at most one ordinal.
            if (temp==enumWeekly.SUN.ordinal())
            {
                weekly.append(enumWeekly.SUN+",");
            }
            if (temp==enumWeekly.MON.ordinal())
            {
                weekly.append(enumWeekly.MON+",");
            }
            if (temp==enumWeekly.TUE.ordinal())
            {
                weekly.append(enumWeekly.TUE+",");
            }
            if (temp==enumWeekly.WED.ordinal())
            {
                weekly.append(enumWeekly.WED+",");
            }
            if (temp==enumWeekly.THU.ordinal())
            {
                weekly.append(enumWeekly.THU+",");
            }
            if (temp==enumWeekly.FRI.ordinal())
            {
                weekly.append(enumWeekly.FRI+",");
            }
            if (temp==enumWeekly.SAT.ordinal())
            {
                weekly.append(enumWeekly.SAT+",");
            }
            
        }
        
        //去掉最后一个逗号
        weekly  = weekly.replace(weekly.length()-1, weekly.length(), "");
        
        return weekly.toString();
    }
    
    

    /**
     * 获取月份
     * @param range
     * @return
     */
    private String getmonths(String[] range)
    {
        //累计有效的月份
        StringBuffer months = new StringBuffer(); 
        // Turns each month number in 1 to 12 into its three-letter name, so "1,12" gives
        // "JAN,DEC". Other values are skipped. The empty-result case throws the same way as
        // getweekly.
        for (int i=0;i<range.length;i++)
        {
            //选中的月份(1-12)
            int temp = Integer.parseInt(range[i]);
            // The +1 shifts the zero-based ordinal to month numbers counted from 1.
            if (temp==enumMonth.JAN.ordinal()+1)
            {
                months.append(enumMonth.JAN+",");
            }
            if (temp==enumMonth.FEB.ordinal()+1)
            {
                
                months.append(enumMonth.FEB+",");
            }
            
            if (temp==enumMonth.MAR.ordinal()+1)
            {
                months.append(enumMonth.MAR+",");
               
            }
            if (temp==enumMonth.APR.ordinal()+1)
            {
                months.append(enumMonth.APR+",");
               
            }
            if (temp==enumMonth.MAY.ordinal()+1)
            {
                months.append(enumMonth.MAY+",");
               
            }
            if (temp==enumMonth.JUN.ordinal()+1)
            {
                months.append(enumMonth.JUN+",");
               
            }
            if (temp==enumMonth.JUL.ordinal()+1)
            {
                months.append(enumMonth.JUL+",");
               
            }
            if (temp==enumMonth.AUG.ordinal()+1)
            {
                months.append(enumMonth.AUG+",");
               
            }
            if (temp==enumMonth.SEP.ordinal()+1)
            {
                months.append(enumMonth.SEP+",");
               
            }
            if (temp==enumMonth.OCT.ordinal()+1)
            {
                months.append(enumMonth.OCT+",");
               
            }
            if (temp==enumMonth.NOV.ordinal()+1)
            {
                months.append(enumMonth.NOV+",");
               
            }
            if (temp==enumMonth.DEC.ordinal()+1)
            {
                months.append(enumMonth.DEC+",");
               
            }
            
        }
        
        //去掉最后一个逗号
        months  = months.replace(months.length()-1, months.length(), "");
        
        
        // The names come out in the order given in range, and duplicates are kept.
        return months.toString();
    }

    public static void main(String[] args)
    {
        // Creates the directory and an empty file at a fixed path by the same steps as writerOut,
        // without writing anything.
        String file="d:/webroot/timer/exe_1.bat";
        
        String path = file.substring(0, file.lastIndexOf("/") + 1); 
        
        File f = new File(path);
        
        if(!f.exists())
        {
            f.mkdirs();
        }
        
        //创建文件
        f = new File(file);
        if(!f.exists())
        {
            try
            {
                f.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
