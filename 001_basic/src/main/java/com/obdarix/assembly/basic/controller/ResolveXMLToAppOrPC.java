/*
 * Turns a page of query-result objects into JSON or XML text for clients. The constructor reads
 * mapping/sourcemapping.xml from the classpath into sourcedata, which pairs a resource name with a
 * class name. For JSON, each call finds the entry whose class matches the first row, loads the XML
 * resource named by that entry and collects its property columns into mapdata. Only those fields
 * of each row, read by reflection in entityToMap, are copied to the output. XML output skips the
 * mapping and writes every non-static declared field, and both outputs share the same paging
 * header built from page, page size and total count.
 */
package com.obdarix.assembly.basic.controller;

import com.obdarix.assembly.basic.classoperate.AssignValueForAttributeUtil;
import com.obdarix.assembly.basic.commonmethods.Key_Value;
import com.obdarix.assembly.utils.string.JsonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 功能：通用请求响应数据类
 * <p>
 * 作用：将业务通用的返回数据转换为手机端可用的xml或json，映射关系配置在sourcemapping.xml文件中
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResolveXMLToAppOrPC {
    // 源数据class与mapping文件根属性name的对应关系
    private LinkedHashMap<String, String> sourcedata;
    // Filled anew on each JSON call; key and value are both the column attribute, so the JSON keys
    // equal the row's field names.
    private LinkedHashMap<String, String> mapdata; // mapping文件中property的column
    // Class name of the first row from the latest JSON call, compared without regard to case
    // against the values in sourcedata.
    private String className; // class的类路径

    // mapping文件的路径
    private String MappingConfigPath = "mapping/sourcemapping.xml";

    /**
     * 构造函数
     */
    public ResolveXMLToAppOrPC() {
        sourcedata = new LinkedHashMap<String, String>();
        // Runs once per instance, so only a new instance sees changes made later to the mapping
        // file.
        loadSourceMappingData();
    }

    /**
     * 方法功能：加载原始数据映射的XML文件信息，并获取其对应关系信息
     */
    private void loadSourceMappingData() {
        SAXReader reader = new SAXReader();
        Document doc = null;
        try {
            // External entities and external DTD loading are switched off before reading, so
            // parsing reads nothing beyond the resource itself.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The file is looked up on the classpath, which may span several folders and jars.
            URL url = Thread.currentThread().getContextClassLoader()
                    .getResource(MappingConfigPath);
            // With no mapping file on the classpath sourcedata stays empty, and
            // converstListEntityToJson then returns null for any non-empty list.
            if (url == null)
                return;
            doc = reader.read(url);
        } catch (Exception e) {
            // A read or parse failure is printed and leaves doc null, which ends loading the same
            // way as a missing file.
            e.printStackTrace();
        }
        if (doc == null)
            return;
        Element root = doc.getRootElement();
        for (@SuppressWarnings("unchecked")
             Iterator<Element> it = root.elementIterator(); it.hasNext(); ) {
            Element ele = it.next();
            // Only mapping elements are read, with the element name matched without regard to
            // case; each needs name and value attributes, and a repeated name keeps the last
            // value.
            if (ele.getName().equalsIgnoreCase("mapping")) {
                sourcedata.put(ele.attribute("name").getValue(), ele
                        .attribute("value").getValue());
            }
        }
    }

    /**
     * 方法功能：根据对象List找到对应的mapping XML文件，并将属性进行对应
     *
     * @param listEntity 数据集合
     */
    private void loadEveryFileXmlData(List<?> listEntity) {
        // Replaced before the checks below, so an empty list or empty sourcedata leaves mapdata
        // empty rather than holding the previous call's columns.
        mapdata = new LinkedHashMap<String, String>(); // 每次初始化mapping文件信息的容器
        // mapping文件XML信息解析
        if (listEntity == null || listEntity.isEmpty())
            return;
        if (sourcedata == null || sourcedata.isEmpty())
            return;
        Class<?> pCls;
        try {
            // Only the first row's class picks the mapping, so all rows are expected to share that
            // class.
            pCls = Class.forName(listEntity.get(0).getClass().getName());
            className = pCls.getName();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        String fielName = "";
        Iterator<String> it1 = sourcedata.keySet().iterator();
        // Every entry is checked and the last one whose value matches the class name wins; with no
        // match fielName stays empty.
        while (it1.hasNext()) {
            String key1 = it1.next();
            if (className.equalsIgnoreCase(sourcedata.get(key1)))
                fielName = key1;
        }

        SAXReader reader = new SAXReader();
        Document doc = null;
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The file is looked up on the classpath, which may span several folders and jars.
            URL url = Thread.currentThread().getContextClassLoader()
                    .getResource(fielName);
            // A resource name that is not found on the classpath ends loading here, with mapdata
            // left empty.
            if (url == null)
                return;
            doc = reader.read(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (doc == null)
            return;
        Element root = doc.getRootElement();
        for (Iterator<?> it = root.elementIterator(); it.hasNext(); ) {
            Element ele = (Element) it.next();
            // Each property element adds its column attribute; other child elements are ignored.
            if (ele.getName().equalsIgnoreCase("property")) {
                mapdata.put(ele.attribute("column").getValue(), ele
                        .attribute("column").getValue());
            }
        }
    }

    /**
     * 方法功能：将分页结果转换为Json
     *
     * @param listEntity 分页的查询结果集
     * @param page       页码
     * @param pagecount  每页的行数
     * @param totalCount 总记录数，有效总数
     * @return Json格式的文本字符串，没有映射信息时返回null
     */
    public String converstListEntityToJson(List<?> listEntity, int page,
                                           int pagecount, long totalCount) {

        // Called before the null check below so that mapdata is reset even for a null or empty
        // list.
        loadEveryFileXmlData(listEntity);
        if (listEntity == null)
            listEntity = new ArrayList<Object>();
        // Rows with no mapped columns give null instead of JSON text; an empty list still gets a
        // header with an empty datalist.
        if (!listEntity.isEmpty() && (mapdata == null || mapdata.isEmpty()))
            return null;
        HashMap<String, Object> resultList = new HashMap<String, Object>();
        List<Map<String, Object>> listJson = new ArrayList<Map<String, Object>>();
        for (Object obj : listEntity) {
            Map<String, Object> map = new HashMap<String, Object>();
            LinkedHashMap<String, Object> hash = entityToMap(obj);
            Iterator<String> it1 = mapdata.keySet().iterator();
            while (it1.hasNext()) {
                String key1 = it1.next();
                // Fields whose names are not mapped columns are dropped; a mapped column that the
                // row does not have is left out, not written as null.
                if (hash.containsKey(key1))
                    map.put(mapdata.get(key1), hash.get(key1));
            }
            listJson.add(map);
        }
        // 页数重定义
        int recordCount = totalCount <= 0L ? 0 : Integer
                .parseInt(totalCount + "");
        // A page size of 0 or less counts as 1 row per page, which also keeps the division below
        // from dividing by zero.
        int pageRows = (pagecount <= 0 ? 1 : pagecount);
        int pageCount = 0;
        // Page count rounds up: 45 records at 10 per page give 45 / 10 = 4, plus 1 gives 5 pages,
        // while 40 records give exactly 4.
        if (totalCount % pageRows == 0L)
            pageCount = recordCount / pageRows;
        else
            pageCount = recordCount / pageRows + 1;

        resultList.put("datalist", listJson);
        resultList.put("currentPage", (page <= 0 ? 1 : page));
        resultList.put("linesOfPage", pageRows);
        // currentPage and pageCount are reported as at least 1, even when there are no records.
        resultList.put("pageCount", (pageCount <= 0 ? 1 : pageCount));
        resultList.put("recordCount", totalCount);
        return JsonUtils.objectToJsonStr(resultList);
    }

    /**
     * 方法功能：将分页结果转换为XML
     *
     * @param listEntity 分页的查询结果集
     * @param page       页码
     * @param pagecount  每页的行数
     * @param totalCount 总记录数，有效总数
     * @return XML格式的文本字符串
     */
    public String converstListEntityToXML(List<?> listEntity, int page,
                                          int pagecount, long totalCount) {
        // 页数重定义
        int recordCount = totalCount <= 0L ? 0 : Integer
                .parseInt(totalCount + "");
        int pageCount = 0;
        int pageRows = (pagecount <= 0 ? 1 : pagecount);
        if (totalCount % pageRows == 0L)
            pageCount = recordCount / pageRows;
        else
            pageCount = recordCount / pageRows + 1;
        // Built with dom4j: root holds one program element with the paging header, then one
        // property element per row.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");

        // ---XML手机端查询列表头信息---
        Element pageEle = root.addElement("program");
        Element pageele = pageEle.addElement("currentPage");
        pageele.setText((page <= 0 ? 1 : page) + "");
        Element pagecountele = pageEle.addElement("linesOfPage");
        pagecountele.setText((pageRows) + "");
        Element pageCountele = pageEle.addElement("pageCount");
        pageCountele.setText((pageCount <= 0 ? 1 : pageCount) + "");
        Element totalele = pageEle.addElement("recordCount");
        totalele.setText(totalCount + "");

        // ---XML手机端查询列表体信息---
        if (listEntity == null || listEntity.isEmpty())
            return document.asXML();
        for (Object obj : listEntity) {
            try {
                // Each row is read by its own runtime class, unlike the JSON path, which uses only
                // the first row's class.
                Class<?> pCls = Class.forName(obj.getClass().getName());
                Element childs = root.addElement("property");
                LinkedHashMap<String, Object> hash = entityToMap(obj);
                for (String key : hash.keySet()) {
                    // getDeclaredField sees only fields of the row's own class, the same list
                    // entityToMap reads, so each key has a matching field.
                    Field childfied = pCls.getDeclaredField(key);
                    Class<?> childtype = childfied.getType();
                    String fieldtype = childtype.getSimpleName().toLowerCase(); // int、float、key_value
                    // A field whose type's lower-cased simple name is key_value becomes an element
                    // with key and value children; entityToMap stored it as a map holding those
                    // two entries.
                    if ("key_value".equals(fieldtype)) {
                        @SuppressWarnings("unchecked")
                        HashMap<String, String> keyvalue = (HashMap<String, String>) hash
                                .get(key);
                        Element child = childs.addElement(key);
                        Element childkey = child.addElement("key");
                        childkey.setText(keyvalue.get("key"));
                        Element childvalue = child.addElement("value");
                        if (null != keyvalue.get("value")) {
                            childvalue.setText(keyvalue.get("value"));
                        } else {
                            childvalue.setText("");
                        }
                    } else {
                        Element child = childs.addElement(key);
                        // A null value becomes empty text; any other value is turned into text by
                        // string concatenation, so a Date prints in its default form.
                        if (null != hash.get(key)) {
                            child.setText(hash.get(key) + "");
                        } else {
                            child.setText("");
                        }
                    }
                }
            } catch (Exception e) {
                // An exception in one row is printed and the loop goes on with the next row; the
                // property element already added for that row stays, possibly partly filled.
                e.printStackTrace();
            }
        }
        return document.asXML();
    }

    /**
     * 方法功能：将数据源的对象转换为Map
     * <p>
     * 方法说明：将非静态属性名与内容填送进入hashmap中
     *
     * @param obj 数据源
     * @return 属性名与内容的对应，数据源为null时返回null
     */
    private LinkedHashMap<String, Object> entityToMap(Object obj) {
        String dataType = ""; // 记录属性类型
        String keyname = ""; // 属性的变量名
        String value = ""; // JSON方式的变量值
        Field[] f;
        LinkedHashMap<String, Object> hashdata = new LinkedHashMap<String, Object>();
        try {
            if (obj == null)
                return null;
            // Only fields declared on the object's own class are read, not inherited ones, and
            // static fields are skipped below.
            Class<?> pCls = Class.forName(obj.getClass().getName());
            f = pCls.getDeclaredFields();
            for (int i = 0; i < f.length; i++) {
                dataType = f[i].getType().getSimpleName().toLowerCase();
                keyname = f[i].getName();
                // 静态变量不使用
                if (Modifier.isStatic(f[i].getModifiers())) {
                    continue;
                }
                // Numeric and most other values are stored as their text, e.g. an int 5 becomes
                // "5".
                if ("int".equals(dataType) || "integer".equals(dataType)) {
                    value = AssignValueForAttributeUtil.getAttrributeValue(obj,
                            keyname) + "";
                    hashdata.put(keyname, value);
                } else if ("boolean".equals(dataType)) {
                    String result = AssignValueForAttributeUtil
                            .getAttrributeValue(obj, keyname)
                            + "";
                    // A boolean becomes "1" when its text is "true" and "0" for anything else,
                    // including null.
                    value = "true".equals(result) ? "1" : "0";
                    hashdata.put(keyname, value);
                } else if ("float".equals(dataType)) {
                    value = AssignValueForAttributeUtil.getAttrributeValue(obj,
                            keyname)
                            + "";
                    hashdata.put(keyname, value);
                } else if ("double".equals(dataType)) {
                    value = AssignValueForAttributeUtil.getAttrributeValue(obj,
                            keyname) + "";
                    hashdata.put(keyname, value);
                } else if ("date".equals(dataType)) {
                    // Dates are kept as Date objects, so the JSON or XML writer decides how they
                    // are formatted.
                    Date date = (Date) AssignValueForAttributeUtil
                            .getAttrributeValue(obj, keyname);
                    hashdata.put(keyname, date);
                } else if ("long".equals(dataType)) {
                    value = AssignValueForAttributeUtil.getAttrributeValue(obj,
                            keyname)
                            + "";
                    hashdata.put(keyname, value);
                } else if ("string".equals(dataType)) {
                    // Strings are stored as read, so a null field becomes a null value under its
                    // key.
                    value = (String) AssignValueForAttributeUtil
                            .getAttrributeValue(obj, keyname);
                    hashdata.put(keyname, value);
                } else if ("key_value".equals(dataType)) {
                    // key:value处理
                    Key_Value keyvalue = (Key_Value) AssignValueForAttributeUtil
                            .getAttrributeValue(obj, keyname);
                    LinkedHashMap<String, String> hash = new LinkedHashMap<String, String>();
                    // A null Key_Value field is left out of the map entirely, while other null
                    // fields keep their key.
                    if (keyvalue != null) {
                        hash.put("key", keyvalue.getKey());
                        hash.put("value", keyvalue.getValue());
                        hashdata.put(keyname, hash);
                    }
                } else {
                    // Any other type is stored through string concatenation, so a null result
                    // becomes the text "null".
                    value = AssignValueForAttributeUtil.getAttrributeValue(obj,
                            keyname) + "";
                    hashdata.put(keyname, value);
                }
            }
            return hashdata;
        } catch (Exception e) {
            // An exception stops the field loop; the fields already read are still returned.
            e.printStackTrace();
        }
        return hashdata;
    }

}
