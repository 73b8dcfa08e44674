/*
 * Converts a POJOTimerParam to a small XML document and back using dom4j. createXml writes one
 * root with a child per setting, nesting the start time, end time and minute interval under a
 * cycletime element; parserXml walks the same layout to refill a fresh object. Element names come
 * from the static constants, so both directions agree only while they share those names. main runs
 * a round trip after appending the configured task prefix to the url as a query parameter.
 */
package com.obdarix.assembly.utils.timer.dao;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Description：XML文档转换类
 * 
 */
public class XmlDocumnet {
	/**
	 * These names are used both when writing and when matching on parse, so changing one changes
	 * the format in both directions.
	 */
	private static  String ROOT = "root";// 根节点名称
	private static  String TASKID = "taskid"; // 任务号
	private static  String BEGINDATE = "begindate"; // 开始日期
	private static  String ENDDATE = "enddate"; // 结束日期
	private static  String TYPE = "type";     //定时器类型
	private static  String CYCLETIME = "cycletime"; //循环设置
	private static  String STARTTIME = "starttime";  // 开始时间
	private static  String ENDTIME = "endtime";    // 结束时间
	private static  String TIMERATE = "timerate";    //多少分钟后执行
	private static  String RANGE = "range";           //每周或每月,号
	private static  String MONTHDAYS = "monthdays"; //每月天数
	private static  String DAYRATE = "daterate";
	private static  String URL = "url";

	 //生成xml
	public String createXml(POJOTimerParam clsParam) {
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement(ROOT);
		Element taskid = root.addElement(TASKID);
		// Numbers are written as decimal text and read back with Integer.parseInt.
		taskid.setText(new StringBuilder().append(clsParam.getTaskid()).toString());
		Element begindate = root.addElement(BEGINDATE);
		begindate.setText(clsParam.getBegindate());
		Element enddate = root.addElement(ENDDATE);
		enddate.setText(clsParam.getEnddate());
		Element type = root.addElement(TYPE);
		type.setText(new StringBuilder().append(clsParam.getType()).toString());
		// parserXml looks for starttime, endtime and timerate only inside cycletime, not directly
		// under the root.
		Element cycletime = root.addElement(CYCLETIME);
			Element starttime = cycletime.addElement(STARTTIME);
			starttime.setText(clsParam.getStarttime());
			Element endtime = cycletime.addElement(ENDTIME);
			endtime.setText(clsParam.getEndtime());
			Element timerate = cycletime.addElement(TIMERATE);
			timerate.setText(new StringBuilder().append(clsParam.getRatetime()).toString());
		Element range=root.addElement(RANGE);
		range.setText(clsParam.getRange());
		Element monthdays=root.addElement(MONTHDAYS);
		monthdays.setText(clsParam.getMonthdays());
		Element daysrate=root.addElement(DAYRATE);
		daysrate.setText(new StringBuilder().append(clsParam.getRatedate()).toString());
		Element url=root.addElement(URL);
		url.setText(clsParam.getUrl());

		return document.asXML();
	}

	  // 解析xml文本，禁止DOCTYPE声明以防止外部实体注入
		private static Document parseText(String xmlValue) throws DocumentException {
			SAXReader reader = new SAXReader();
			try {
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (SAXException e) {
				// A parser that does not support the feature fails the parse instead of continuing
				// without it.
				throw new DocumentException(e.getMessage(), e);
			}
			return reader.read(new StringReader(xmlValue));
		}

	  // 解析出xml中的设置值，并存入POJOTimerParam实体
		@SuppressWarnings("unchecked")
		public POJOTimerParam parserXml(String xmlValue) {
			// Starts from defaults, so an element missing from the XML keeps its default, unknown
			// elements are ignored, and a repeated element overwrites the earlier one.
			POJOTimerParam clsParam = new POJOTimerParam();
			try {
				Document document = parseText(xmlValue);
				Element root = document.getRootElement();
				for (Iterator<Element> i = root.elementIterator(); i.hasNext();) {
					// 遍历根节点的子元素
					Element employee = i.next();
					if(TASKID.equals(employee.getName())){
						// Non-numeric or empty text in taskid, type, daterate or timerate throws
						// NumberFormatException, which the catch below does not handle, so it
						// reaches the caller.
						clsParam.setTaskid(Integer.parseInt(employee.getTextTrim()));
					}
					if (BEGINDATE.equals(employee.getName())) {
						clsParam.setBegindate(employee.getTextTrim());
					}
					if (ENDDATE.equals(employee.getName())) {
						clsParam.setEnddate(employee.getTextTrim());
					}
					if (TYPE.equals(employee.getName())) {
						clsParam.setType(Integer.parseInt(employee.getTextTrim()));
					}
					if (RANGE.equals(employee.getName())){
						clsParam.setRange(employee.getTextTrim());
					}
					if (MONTHDAYS.equals(employee.getName())){
						clsParam.setMonthdays(employee.getTextTrim());
					}
					if (DAYRATE.equals(employee.getName())){
						clsParam.setRatedate(Integer.parseInt(employee.getTextTrim()));
					}
					if (URL.equals(employee.getName())){
						clsParam.setUrl(employee.getTextTrim());
					}
					if (CYCLETIME.equals(employee.getName())) {
						for (Iterator<Element> j = employee
								.elementIterator(); j.hasNext();) {
							Element node = j.next();
							if (STARTTIME.equals(node.getName())) {
								clsParam.setStarttime(node.getTextTrim());
							}
							if (ENDTIME.equals(node.getName())) {
								clsParam.setEndtime(node.getTextTrim());
							}
							if (TIMERATE.equals(node.getName())) {
								clsParam.setRatetime(Integer.parseInt(node.getTextTrim()));
							}
						}
					}
				}
			} catch (DocumentException e) {
				// On malformed XML the trace is printed and an unchecked exception carrying the
				// cause is thrown, so callers can tell this apart from an empty document.
				e.printStackTrace();
				throw new IllegalArgumentException(e.getMessage(), e);
			}
			return clsParam;
		}

	public static void main(String[] args) throws IOException, ParseException {
		XmlDocumnet xml = new XmlDocumnet();
		POJOTimerParam clsParam=new POJOTimerParam();
		clsParam.setTaskid(2);
		clsParam.setBegindate("2014-4-24");
		clsParam.setEnddate("2023-4-24");
		clsParam.setType(0);
		clsParam.setStarttime("22:50");
		clsParam.setEndtime("23:50");
		clsParam.setRatetime(2);
		clsParam.setRange("2");
		clsParam.setMonthdays("1,2,3");
		clsParam.setRatedate(3);
		String url="http://timer.example/admin.php";
		// The prefix becomes the first query parameter when the url has none, otherwise it follows
		// an &; a null prefix would be written as the text null.
		int index=url.indexOf("?");
		if(index==-1){
			url+="?"+ConsProperty.getTASKPREFIX()+"="+clsParam.getTaskid();
		}else{
			url+="&"+ConsProperty.getTASKPREFIX()+"="+clsParam.getTaskid();
		}
		clsParam.setUrl(url);
		String aa = xml.createXml(clsParam);
		System.out.println(aa);
		// Printing the parsed object shows whether the round trip kept each field.
		System.out.println(xml.parserXml(aa).toString());
		
	}
}
