/*
 * Keeps the Linux crontab file that the configured path points to in step with timer definitions.
 * The file is read into a map keyed by task id, one entry is added, replaced or removed, and the
 * whole map is written back. Task ids are parsed out of each line, and lines with no id get unique
 * negative keys so they are kept too. addByPOJOTimerParam turns a timer into one crontab line: the
 * five time fields, then the command URL. The static paths are set once when the class loads and
 * are shared by all instances.
 */
package com.obdarix.assembly.utils.timer.dao.linux;

import com.obdarix.assembly.basic.baseclasses.BaseClass;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.utils.encrypt.ConstantTimer;
import com.obdarix.assembly.utils.timer.dao.POJOTimerParam;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * linux定时器
 * 
 * 
 * *    *     *   *    * 
 * -    -     -   -    - 
 * |    |     |   |    | 
 * |    |     |   |    |
 * |    |     |   |    +----- 星期中星期几 (0 - 6) (星期天 为0)
 * |    |     |   +---------- 月份 (1 - 12) 
 * |    |     +-------------- 一个月中的第几天 (1 - 31)
 * |    +-------------------- 小时 (0 - 23)
 * +------------------------- 分钟 (0 - 59)
 * 10 2 1,2 12 * /home/user/test.sh 以root身份，在每月12月1号到2号,上午2点10分执行/home/user/test.sh脚本
 * 若星期中星期几和一个月中的第几天，都负值，则以该两字段值都符合时为准。 如0 0 1,15 * 1-----每月1号和15号和每周一的 00:00执行命令
 * 1-5 ----周一到周五
 * ,-----枚举 (不要用("1,2,3")逗号前后不能有空格)
 * -=========范围
 * /=========间隔
 * 
 */
public class ServiceCrontab extends BaseClass
{
    //定时器配置文件的名称
   public static String sFileName = "config/timer.config.properties";
   
   //读取的文件路径
   public static String readerFile = null;

   //写入系统定时器的路径
   public static String writerFile = null;
   
   /**
    * Runs once when the class loads. Any failure is printed and both paths stay null, so every
    * later file call gets a null path.
    */
   static
   {
       Properties prop = new Properties();
       // If the resource is not on the classpath, in is null and prop.load throws, which the catch
       // below handles.
       try (InputStream in = ConnectionUtils.class.getClassLoader().getResourceAsStream(sFileName))
       {
           prop.load(in);

           readerFile = prop.getProperty("linuxfilepath");
           
           
           // Reads and writes share one path, so each call rewrites the same file it just read.
           writerFile=readerFile;
           
       } catch (Exception e)
       {
           e.printStackTrace();
       }
   }
   
   
   public ServiceCrontab()
   {

   }
   
   /**
    * 新增定时器
    * 
    * @param clsTimeParam
    * @return
    */
   public boolean add(POJOTimerParam clsTimeParam)
   {
       // 倒入原来的定时文件中，若有则加入新的定时器
       Map<Integer, String> map = this.readerIn(readerFile);

       // A null map means the file did not exist yet, so the new line becomes the file's only
       // task.
       if (map == null)
       {
           map = new HashMap<Integer, String>();
       }

       String order = addByPOJOTimerParam(clsTimeParam);

       // put replaces any line already stored under this task id, which is how an existing task is
       // overwritten.
       map.put(clsTimeParam.getTaskid(), order);

       // 将定时器列表重新导入文件中
       this.writerOut(writerFile, map);

       // Always true here; read and write errors reach the caller as IllegalStateException
       // instead.
       return true;
   }

   /**
    * 定时器变更
    * 
    * @param clsTimeParam
    * @return
    */
   public boolean modify(POJOTimerParam clsTimeParam)
   {
       // 倒入原来的定时文件中，若有则加入新的定时器
       Map<Integer, String> map = this.readerIn(readerFile);

       // Unlike add, modify reports false when there is no file to change.
       if (map == null)
       {
           return false;
       }

       String order = addByPOJOTimerParam(clsTimeParam);

       map.put(clsTimeParam.getTaskid(), order);

       // 将定时器列表重新导入文件中
       this.writerOut(writerFile, map);

       return true;
   }

   /**
    * 定时器删除
    * 
    * @param timeid
    * @return
    */
   public boolean delete(int timeid)
   {
       // 倒入原来的定时文件中
       Map<Integer, String> map = this.readerIn(readerFile);

       if (map == null)
       {
           return false;
       }

       System.out.println("map.size=" + map.size());
       System.out.println("map.value=" + map.get(11));

       // Removing an id that has no line is a no-op, and the file is still rewritten and true
       // returned.
       map.remove(timeid);

       // 将定时器列表重新导入文件中
       this.writerOut(writerFile, map);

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

       // 新建一个map
       Map<Integer, String> map = new HashMap<Integer, String>();
       // The map is built only from the list, so lines already in the file, including those
       // without a task id, are dropped. For a repeated task id the last timer wins.
       for (POJOTimerParam timer : listTimer)
       {
           map.put(timer.getTaskid(), addByPOJOTimerParam(timer));
       }

       // 将定时器列表重新导入文件中
       this.writerOut(writerFile, map);
       
       return  true;

   }

   /**
    * 根据定时器参数生成一行crontab命令
    * 
    * @param clsTimeParam
    * @return
    */
   private String addByPOJOTimerParam(POJOTimerParam clsTimeParam)
   {

       // Builds one crontab line as minute, hour, day of month, month, weekday and then the URL.
       // Leading zeros are dropped through Integer.parseInt.
       StringBuffer order = new StringBuffer();

       // 11:10 --》小时11 分钟10
       String startTimes = clsTimeParam.getStarttime();
       // Expects "HH:mm": for "09:05" the two characters after the colon give minute "05" and the
       // text before it gives hour "09".
       String startMinute = startTimes.substring(startTimes.indexOf(":") + 1, startTimes.indexOf(":") + 3);
       String startTime = startTimes.substring(0, startTimes.indexOf(":"));

       // 分钟间隔
       int timeRate = clsTimeParam.getRatetime();

       // 2012-03-12 10:00:00 --->12 03
       String beginDates = clsTimeParam.getBegindate().split(" ")[0];
       // The date part must end in "MM-dd": its last two characters are the day and the three
       // before the last ("MM-") give the month.
       String beginDate = beginDates.substring(beginDates.length() - 2, beginDates.length());
       String beginMonth = beginDates.substring(beginDates.length() - 5, beginDates.length() - 3);

       // 天数间隔
       int dateRate = clsTimeParam.getRatedate();

       // 每月的第几天
       String monthDays = clsTimeParam.getMonthdays();
       String range = "";
       // range stays "" when unset, which leaves an empty field in the line for types 2 and 3.
       if (clsTimeParam.getRange() != null && !"".equals(clsTimeParam.getRange()))
       {
           range = clsTimeParam.getRange();
       }

       // 单次执行
       if (clsTimeParam.getType() == 0)
       {
           // linux系统，小时不能有0开头的，故进行转换如:01 --》1
           order.append(Integer.parseInt(startMinute) + " ");
           // Type 0, for 09:05: "5 9 <day> <month> * <url>". The weekday is left as any.
           order.append(Integer.parseInt(startTime) + " ");
           order.append(Integer.parseInt(beginDate) + " ");
           order.append(Integer.parseInt(beginMonth) + " ");
           order.append("* " + clsTimeParam.getUrl());

       }
       // 周期分钟
       if (clsTimeParam.getType() == 1)
       {
           order.append(Integer.parseInt(startMinute));
           // A nonzero ratetime turns the minute into a step: minute 5 with rate 15 gives "5/15".
           if (timeRate != 0)
           {
               order.append("/" + timeRate + " ");
           } else
           {
               order.append(" ");
           }
           order.append(Integer.parseInt(startTime) + " ");
           // The begin day carries the day step the same way, so day 12 with ratedate 2 gives
           // "12/2". Month and weekday are "*".
           order.append(Integer.parseInt(beginDate));
           if (dateRate != 0)
           {
               order.append("/" + dateRate + " ");
           } else
           {
               order.append(" ");
           }
           order.append("* ");
           order.append("* " + clsTimeParam.getUrl());

       }
       // 每月
       if (clsTimeParam.getType() == 2)
       {
           order.append(Integer.parseInt(startMinute));
           if (timeRate != 0)
           {
               order.append("/" + timeRate + " ");
           } else
           {
               order.append(" ");
           }
           order.append(Integer.parseInt(startTime) + " ");
           // Type 2 puts monthdays in the day field and range in the month field.
           order.append(monthDays + " ");
           order.append(range + " ");
           order.append("* " + clsTimeParam.getUrl());
       }
       // 每周
       if (clsTimeParam.getType() == 3)
       {
           order.append(Integer.parseInt(startMinute));
           if (timeRate != 0)
           {
               order.append("/" + timeRate + " ");
           } else
           {
               order.append(" ");
           }
           order.append(Integer.parseInt(startTime) + " ");

           // Type 3 leaves day and month as "*" and puts range in the weekday field, just before
           // the URL.
           order.append("* * ");
           order.append(range + " " + clsTimeParam.getUrl());

       }

       // Types other than 0 to 3 match no branch, so an empty line is returned.
       return order.toString();

   }

   /**
    * 从文件中读出内容并更新
    * 
    * @param file
    */
   private Map<Integer, String> readerIn(String file)
   {
       // Returns null when the file is missing, and otherwise a map with one entry for each line.
       Map<Integer, String> map = null;

       try
       {
           String encoding = "utf-8";

           // FileNotFoundException is thrown here, before the map is created, which is what makes
           // the result null.
           FileInputStream fis = new FileInputStream(file);
           InputStreamReader reader = new InputStreamReader(fis, encoding);
           BufferedReader in = new BufferedReader(reader);

           map = new HashMap<Integer, String>();

           String str;
           int taskid = -1;
           int otherKey = -1;
           while ((str = in.readLine()) != null)
           {
               // 获取taskid
               taskid = getTaskIdByOrder(str);
               // Lines without a task id get keys -1, -2, and so on, so each is kept under its own
               // key.
               map.put(taskid == -1 ? otherKey-- : taskid, str);
           }
           in.close();

       } catch (FileNotFoundException e)
       {
           e.printStackTrace();
       } catch (Exception e)
       {
           e.printStackTrace();
           // Any other read or parse error is wrapped and thrown, so callers never see a partial
           // map.
           throw new IllegalStateException(e);
       }

       return map;
   }

   /**
    * 重新写入至linux定时文件
    * 
    * 
    * @param file
    */
   private void writerOut(String file, Map<Integer, String> map)
   {

       try
       {
           String encoding = "utf-8";

           // Opening without append truncates the file, so the map must hold every line that
           // should remain.
           FileOutputStream fos = new FileOutputStream(file);
           OutputStreamWriter osw = new OutputStreamWriter(fos, encoding);
           PrintWriter out = new PrintWriter(osw);

           // Lines are written in HashMap key order, not the order they were read.
           for (Integer taskid : map.keySet())
           {
               out.println(map.get(taskid));
           }

           out.close();
           // PrintWriter swallows IOExceptions, so checkError after close is the only sign that
           // the write failed.
           if (out.checkError())
           {
               throw new IOException("写入定时文件失败: " + file);
           }

       } catch (Exception e)
       {
           e.printStackTrace();
           throw new IllegalStateException(e);
       }
   }

   private int getTaskIdByOrder(String order)
   {
       // Finds the prefix from ConstantTimer and parses the digits that follow it, or returns -1
       // when it is absent.
       int index = order.indexOf(ConstantTimer.getTask_Prefix());

       if (index != -1)
       {
           try
           {
               // Skips the prefix plus one separator character and reads up to the first '&'. For
               // a prefix P, "...P=42&x=1" gives 42. Text that is not a number gives -1.
               return Integer.parseInt(order.substring(index + ConstantTimer.getTask_Prefix().length() + 1, order.length()).split("&")[0]);
           } catch (NumberFormatException e)
           {
               return -1;
           }
       } else
       {
           return -1;
       }

   }

   public static void main(String[] args) throws IOException
   {

   }

}
