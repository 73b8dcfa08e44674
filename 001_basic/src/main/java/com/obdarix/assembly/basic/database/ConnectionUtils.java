/*
 * Opens a new JDBC connection for every call, using properties loaded once and cached. Each call
 * runs one prepared statement with positional parameters and closes the result set, statement and
 * connection in finally blocks. Errors are printed and turned into sentinel results, so callers
 * must check for -1 or null rather than catch exceptions. selectFirst reads the first column of
 * the first row and sits under getSelectCount, getSelect, isExist and totalPages.
 */
package com.obdarix.assembly.basic.database;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * JDBC数据库访问工具类，连接参数读自类路径下的sFileName（driver、url、user、password），
 * 系统属性db.url设置时优先于文件中的url。失败时返回-1或null。
 */
public class ConnectionUtils {
	/**
	 * 数据库配置文件（类路径下）
	 */
	public static String sFileName = "config/database.config.properties";

	/**
	 * Loaded on first use by getProperties and then kept, so changing sFileName afterwards has no
	 * effect.
	 */
	private static Properties prop;

	/**
	 * Synchronized so that concurrent first calls read the file and load the driver class only
	 * once.
	 */
	private static synchronized Properties getProperties() throws SQLException {
		if (prop == null) {
			Properties p = new Properties();
			try (InputStream in = ConnectionUtils.class.getClassLoader().getResourceAsStream(sFileName)) {
				if (in == null) {
					throw new SQLException("数据库配置文件不存在：" + sFileName);
				}
				p.load(in);
				// Loads the driver class named by the driver property; a missing property or class
				// is wrapped in an SQLException below.
				Class.forName(p.getProperty("driver"));
			} catch (SQLException e) {
				throw e;
			} catch (Exception e) {
				throw new SQLException("数据库配置读取失败：" + sFileName, e);
			}
			// Assigned only after a fully successful load, so a failed attempt is tried again on
			// the next call.
			prop = p;
		}
		return prop;
	}

	/**
	 * 取得数据库连接
	 */
	public static Connection getConnection() throws SQLException {
		Properties p = getProperties();
		// The db.url system property, when set, replaces the file's url; user and password always
		// come from the file.
		String url = System.getProperty("db.url", p.getProperty("url"));
		return DriverManager.getConnection(url, p.getProperty("user"), p.getProperty("password"));
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				// JDBC parameter indexes start at 1, so params[0] fills the first ?.
				ps.setObject(i + 1, params[i]);
			}
		}
		return ps;
	}

	/**
	 * 执行增、删、改及DDL语句
	 * @return 影响的记录数，失败时返回-1
	 */
	public static int update(String sql, Object[] params) {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			ps = prepare(conn, sql, params);
			return ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		} finally {
			// The statement is closed before its connection, the reverse of the order in which
			// they were opened.
			close(ps);
			close(conn);
		}
	}

	/**
	 * 查询数据，每行一个Map（键为驱动返回的列标签，值为字符串）
	 * @return 查询结果，无数据时为空列表，失败时返回null
	 */
	public static List<Map<String, String>> select(String sql, Object[] params) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			ps = prepare(conn, sql, params);
			rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			while (rs.next()) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					// Column labels reflect SQL aliases; SQL NULL is stored as a null value in the
					// map.
					row.put(md.getColumnLabel(i), rs.getString(i));
				}
				list.add(row);
			}
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(rs);
			close(ps);
			close(conn);
		}
	}

	/**
	 * 第1行第1列的值
	 * @return 无数据时返回null，失败时抛出SQLException
	 */
	private static String selectFirst(String sql, Object[] params) throws SQLException {
		List<Map<String, String>> rows = select(sql, params);
		if (rows == null) {
			throw new SQLException("查询失败：" + sql);
		}
		// The row map keeps column order, so its first value is the first column; an empty result
		// gives null.
		return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
	}

	/**
	 * 查询第1行第1列的整数值（记录数、最大编号等）
	 * @return 无数据或NULL时为0，失败时返回-1
	 */
	public static int getSelectCount(String sql, Object[] params) {
		try {
			String value = selectFirst(sql, params);
			// The value is parsed as a double and truncated, so "12.0" and "12.7" both give 12;
			// text that is not a number counts as a failure.
			return value == null ? 0 : (int) Double.parseDouble(value);
		} catch (SQLException | NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 查询第1行第1列的值
	 * @return 无数据或失败时返回null
	 */
	public static String getSelect(String sql, Object[] params) {
		try {
			return selectFirst(sql, params);
		} catch (SQLException e) {
			// select has already printed the error, so nothing more is reported here.
			return null;
		}
	}

	/**
	 * 根据count语句判断数据是否存在
	 */
	public static boolean isExist(String sql, Object[] params) {
		// A failed query returns -1 and so reads as not existing.
		return getSelectCount(sql, params) > 0;
	}

	/**
	 * 根据count语句计算总页数
	 */
	public static int totalPages(String countSql, int pageSize) {
		int count = getSelectCount(countSql, new Object[0]);
		if (count <= 0 || pageSize <= 0) {
			return 0;
		}
		// Rounds up: 5 rows at 2 per page gives (5 + 2 - 1) / 2 = 3 pages; a zero or failed (-1)
		// count returns 0 earlier.
		return (count + pageSize - 1) / pageSize;
	}

	/**
	 * Each close overload accepts null and swallows close errors, so finally blocks can call it
	 * unconditionally.
	 */
	public static void close(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			// 关闭失败不影响结果
		}
	}

	public static void close(Statement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			// 关闭失败不影响结果
		}
	}

	public static void close(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			// 关闭失败不影响结果
		}
	}
}
