/*
 * Reads and writes mapping entries in two stores: one XML file per mapping table, and rows of a
 * single database table filtered by a maptablename column. In each XML file, the root db-mapping
 * holds map elements, each with id and description attributes and dataname and type children.
 * getXmlFile locates the file, readXml parses it, and writer saves the whole document, so each add
 * or delete rewrites the file. The database side runs SQL with values passed as parameters through
 * executeSelect, executeUpdate and getCountBySql from DataHandle. The conversion methods load from
 * one store and call the other store's add method for each entry.
 */
package com.obdarix.assembly.basic.mapping;

import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.commonmethods.MapConvertEntity;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

class DAOMapping extends DataHandle {
	/**
	 * Taken from EntityMapping.s_tableName and concatenated into every SQL string built here.
	 */
	private String tablename;
	/**
	 * XML映射表所在目录：配置项mappingPath，未配置时为类路径下的mapping目录
	 */
	private String xmlPath = DBConfig.getMappingPath();

	public DAOMapping() {
		tablename = EntityMapping.s_tableName;
	}

	/**
	 * 映射表的XML文件：配置了mappingPath时在该目录下；否则为类路径中的mapping/<maptablename>.xml，
	 * 尚不存在时放在类路径下第一个mapping目录中
	 */
	private String getXmlFile(String maptablename) {
		String name = maptablename + ".xml";
		// A configured directory is used even when the file is not in it yet.
		if (xmlPath != null && !xmlPath.trim().isEmpty()) {
			return new File(xmlPath, name).getPath();
		}
		ClassLoader loader = DAOMapping.class.getClassLoader();
		// A resource inside a jar has a non-file URI, so the File constructor throws
		// IllegalArgumentException; that is caught and the relative fallback below is used.
		URL url = loader.getResource("mapping/" + name);
		try {
			if (url != null) {
				return new File(url.toURI()).getPath();
			}
			url = loader.getResource("mapping/");
			if (url != null) {
				return new File(new File(url.toURI()), name).getPath();
			}
		} catch (URISyntaxException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Resolved against the working directory.
		return new File("mapping", name).getPath();
	}

	/* ------------------------------------XML---------------------------------- */
	// 加载XML映射
	public Map<String, EntityMapping> loadFromXml(String maptablename) {
		Map<String, EntityMapping> mRtn = null;
		String filename = getXmlFile(maptablename);
		// A missing file gives null rather than an empty map.
		if (isExistXmlMapTable(maptablename)) {
			mRtn = loadMapTableFromXmlFile(filename, maptablename);
		}
		return mRtn;
	}

	// 增加XML映射
	public String addMapForXml(EntityMapping em) {
		error = "";
		String maptablename = em.getMapTableName();
		// A missing file is first created as an empty db-mapping document, so the read below finds
		// a root element.
		if (!isExistXmlMapTable(maptablename)) { // 能找到该表就不新建
			createXmlMaptable(maptablename);
		}
		try {
			// A duplicate id only sets the error text and leaves the file unchanged.
			if (!isExistMapInXML(maptablename, em.getMapId())) {
				String filename = getXmlFile(maptablename);
				Document doc = readXml(filename);
				Element root = doc.getRootElement();
				Element elemap = root.addElement("map");
				elemap.addAttribute("id", em.getMapId());
				elemap.addAttribute("description", em.getDescription());
				Element emt = elemap.addElement("dataname");
				emt.addText(em.getDataName());
				emt = elemap.addElement("type");
				emt.addText(em.getMapType());
				writer(doc, filename);
			} else {
				error = "映射已经存在!";
			}
		} catch (Exception e) {
			error = "映射表保存失败：";
			e.printStackTrace();
		}
		// Same return convention as the other mutators: null on success, otherwise the text left
		// in the shared error field.
		return "".equals(error) ? null : error;
	}

	// 删除XML映射
	public String deleteMapForXml(String mapid, String maptablename) {
		error = "";
		try {
			String filename = getXmlFile(maptablename);
			Document doc = readXml(filename);
			Element root = doc.getRootElement();
			// The whole document is rewritten after removing the node.
			Element removed = getNodeByMapId(doc, mapid);
			root.remove(removed);
			writer(doc, filename);
		} catch (Exception e) {
			error = e.getMessage();
			e.printStackTrace();
		}
		return "".equals(error) ? null : error;
	}

	// 判断映射表是否存在
	public boolean isExistXmlMapTable(String maptablename) {
		// Only checks that the file exists, not that it parses.
		File mapFile = new File(getXmlFile(maptablename));
		return mapFile.exists();
	}

	public boolean isExistMapInXML(String maptablename, String mapid) {
		// 判断文件是否存在
		if (!isExistXmlMapTable(maptablename)) { // 不存在
			return false;
		}
		String filename = getXmlFile(maptablename);
		try {
			Document doc = readXml(filename);
			Element node = getNodeByMapId(doc, mapid);
			// Parse failures fall through to false, the same as an absent id.
			return !(node == null);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	/* ------------------------------------XML---------------------------------- */
	/* ----------------------------------DB------------------------------------ */

	public Map<String, EntityMapping> loadFromDB(String mapTableName) {
		Map<String, EntityMapping> oReturn = null;
		Object[] param = { mapTableName };
		String sqlSelectMaptable = "select * from " + tablename
				+ " where maptablename=?";
		// Each row arrives as a column-name-to-string map; a null list gives null, and an empty
		// list gives an empty map.
		List<Map<String, String>> listObject = executeSelect(
				sqlSelectMaptable, param);
		// 放入结构
		if (listObject != null) {
			oReturn = setPropertyApp(listObject, mapTableName);
		}
		return oReturn;
	}

	public String addMapForDB(EntityMapping em) {
		error = "";
		String maptablename = em.getMapTableName();
		if (!isExistMapInDB(maptablename, em.getMapId())) {
			EntitySql objSql = em.getInsertIntoSql();
			executeUpdate(objSql.getSql(), objSql.getParameter());
		} else {
			error = "映射已经存在！";
		}
		return "".equals(error) ? null : error;
	}

	public String deleteMapForDB(String mapid, String maptablename) {
		error = "";
		Object[] param = { maptablename, mapid };
		String sqlDelete = "delete from " + tablename
				+ " where maptablename =? and mapid =? ";
		int iRow = executeUpdate(sqlDelete, param);
		// Zero affected rows, for example when the id is not in that table, is reported as a
		// failure.
		if (iRow == 0) {
			error = "更新失败！";
		}
		return "".equals(error) ? null : error;
	}

	public boolean isExistDBMapTable(String maptablename) {
		Object[] param = { maptablename };
		String sql = "select count(*) from " + tablename
				+ " where maptablename=?";
		// Any count other than zero means the table has at least one row.
		return !(getCountBySql(sql, param) == 0);
	}

	public boolean isExistMapInDB(String maptablename, String mapid) {
		Object[] param = { maptablename, mapid };
		String sql = "select count(*) from " + tablename
				+ " where maptablename=? and mapid=?";
		return !(getCountBySql(sql, param) == 0);
	}

	/* ----------------------------------DB------------------------------------ */

	// XML to DataBase
	public String xmlToDatabase(String maptablename) {
		error = "";
		Map<String, EntityMapping> maps = loadFromXml(maptablename);
		if (maps != null && maps.size() > 0) {
			Iterator<?> itr = maps.entrySet().iterator();
			while (itr.hasNext()) {
				@SuppressWarnings("unchecked")
				EntityMapping enMap = ((Map.Entry<String, EntityMapping>) itr
						.next()).getValue();
				// Each addMapForDB call resets the shared error field and may set it again, so the
				// value returned reflects the last entry copied; an already-present last id
				// returns the exists message.
				addMapForDB(enMap);
			}
		} else {
			error = "未找到可转换的映射！";
		}
		return "".equals(error) ? null : error;
	}

	// DateBase to XML
	public String databaseToXml(String maptablename) {
		error = "";
		Map<String, EntityMapping> maps = loadFromDB(maptablename);
		if (maps != null && maps.size() > 0) {
			Iterator<?> itr = maps.entrySet().iterator();
			while (itr.hasNext()) {
				@SuppressWarnings("unchecked")
				EntityMapping enMap = ((Map.Entry<String, EntityMapping>) itr
						.next()).getValue();
				addMapForXml(enMap);
			}
		} else {
			error = "未找到可转换的映射！";
		}
		return "".equals(error) ? null : error;
	}

	// Import all Map Table from XMLfile to Database
	public String allXmlToDatabase() {
		error = "";
		// getXmlFile("") points at ".xml" inside the mapping directory, so its parent is that
		// directory.
		File rootPath = new File(getXmlFile("")).getParentFile();
		String[] files = rootPath.list(new XmlFilter()); // 过滤所有的xml文件
		Map<String, EntityMapping> mapList = null;
		if (files == null || files.length == 0) {
			error = "未找到可转换的映射表文件！ ";
			return error;
		}
		for (String f : files) {
			// For example, "testmapping.xml" becomes the table name "testmapping".
			String maptablename = getFilenameEx(f);
			// A file that fails to parse gives null and is skipped; the method still returns null
			// at the end.
			mapList = loadMapTableFromXmlFile(new File(rootPath, f).getPath(), maptablename); // 加载一个映射表
			if (mapList != null) {
				Iterator<?> itr = mapList.entrySet().iterator(); // 遍历到数据库中
				while (itr.hasNext()) {
					@SuppressWarnings("unchecked")
					EntityMapping enMap = ((Map.Entry<String, EntityMapping>) itr
							.next()).getValue();
					addMapForDB(enMap);
				}
			}
		}
		return null;
	}

	// Import all Map Teble from Database to XMLfile
	public String allDBToXml() {
		error = "";
		Object[] param = {};
		List<Map<String, String>> listObject = executeSelect("select * from "
				+ tablename, param);
		if (listObject == null) {
			error = "数据库中未找到可转换的映射表！";
			return error;
		}
		Iterator<Map<String, String>> itr = listObject.iterator();
		while (itr.hasNext()) {
			Map<String, String> mp = itr.next();
			// addMapForXml writes each converted row to the file named by the entity's
			// mapTableName, creating the file on first use.
			EntityMapping enMap = MapConvertEntity.mapToEntity(
					mp, EntityMapping.class);
			addMapForXml(enMap);
		}
		return null;
	}

	// Filename Filter
	final class XmlFilter implements FilenameFilter {
		/**
		 * endsWith is case-sensitive, so ".XML" files are not picked up.
		 */
		String fileType = ".xml"; // 后缀名

		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(fileType);
		}
	}

	/**
	 * Strips the directory with either separator, then drops the last dot and what follows it.
	 * "dir/testmapping.xml" gives "testmapping"; a name without a dot comes back whole.
	 */
	private String getFilenameEx(String pathfile) {
		String fileName;
		String fname = pathfile.trim();
		// A path containing any backslash is split only on its last backslash.
		if (fname.indexOf("\\") == -1) {
			fileName = fname.substring(fname.lastIndexOf("/") + 1);
		} else {
			fileName = fname.substring(fname.lastIndexOf("\\") + 1);
		}
		int dot = fileName.lastIndexOf(".");
		return dot == -1 ? fileName : fileName.substring(0, dot);
	}

	// 在XML文件中查找信息
	@SuppressWarnings("unchecked")
	private Map<String, EntityMapping> loadMapTableFromXmlFile(String filename,
			String maptablename) {
		Map<String, EntityMapping> maplist = new HashMap<String, EntityMapping>();
		try {
			Document doc = readXml(filename);
			Element root = doc.getRootElement();
			Iterator<?> it = root.elementIterator();
			while (it.hasNext()) {
				Element ele = (Element) it.next();
				// Only direct children of the root, matched case-insensitively; with duplicate
				// ids, the later element replaces the earlier one in the map.
				if (ele.getName().equalsIgnoreCase("map")) {
					maplist.put(ele.attribute("id").getValue(),
							readNodeToEntity(ele, maptablename));
				}
			}
			return maplist;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private Element getNodeByMapId(Document doc, String mapid) {
		Element root = doc.getRootElement();
		Iterator<?> it = root.elementIterator();
		while (it.hasNext()) {
			Element ele = (Element) it.next();
			// Returns the first matching element, or null when none matches.
			if (ele.getName().equalsIgnoreCase("map")) {
				if (ele.attribute("id").getValue().equals(mapid)) {
					return ele;
				}
			}
		}
		return null;
	}

	private void createXmlMaptable(String maptablename) {
		if (!isExistXmlMapTable(maptablename)) {
			Document document = DocumentHelper.createDocument();
			// The root name that the readers expect; new map elements are appended under it.
			document.addElement("db-mapping");
			String filename = getXmlFile(maptablename);
			try {
				writer(document, filename);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void writer(Document document, String filename) throws Exception {
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding("UTF-8");
		// FileOutputStream truncates any existing file; UTF-8 is set on both the format and the
		// stream so the declaration matches the bytes.
		XMLWriter writer = new XMLWriter(new OutputStreamWriter(
				new FileOutputStream(new File(filename)), "UTF-8"), format);
		try {
			writer.write(document);
			writer.flush();
		} finally {
			// Closing in finally releases the file even when write throws.
			writer.close();
		}
	}

	// 设置EntityMapping属性
	private Map<String, EntityMapping> setPropertyApp(
			List<Map<String, String>> listObj, String tablename) {
		Map<String, EntityMapping> mapApp = new HashMap<String, EntityMapping>();
		EntityMapping clsApp = null;
		Map<String, String> map = null;
		for (int i = 0; i < listObj.size(); i++) {
			map = listObj.get(i);
			clsApp = new EntityMapping(map.get("mapid"),
					map.get("dataname"), map.get("maptype"),
					map.get("description"), tablename);
			// Concatenating "" turns a null mapid into the key "null"; duplicate mapids leave the
			// last row.
			mapApp.put(clsApp.getMapId() + "", clsApp);
		}
		return mapApp;
	}

	private Document readXml(String filename) throws MalformedURLException,
			DocumentException {
		SAXReader reader = new SAXReader();
		// 不解析外部实体
		try {
			// Stops the parser from reading external entities or DTDs named in the file; a parser
			// that rejects these features surfaces as DocumentException.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		Document doc = reader.read(new File(filename));
		return doc;
	}

	private EntityMapping readNodeToEntity(Element node, String mapTableName) {
		EntityMapping em = new EntityMapping();
		// A missing id or description attribute, or a missing dataname or type child, throws
		// NullPointerException, which loadMapTableFromXmlFile catches.
		em.setMapId(node.attribute("id").getValue());
		em.setDescription(node.attribute("description").getValue());
		em.setDataName(node.element("dataname").getText());
		em.setMapType(node.element("type").getText());
		em.setMapTableName(mapTableName);
		return em;
	}
}
