/*
 * Keeps the search-log table behind a row-by-row view. add and delete go straight to DAOSearchLog.
 * loadByCondition passes the caller's condition and order through the inherited
 * exchangeMappingToField, runs the select, and keeps the rows in enList. Iterating the object then
 * yields one map per loaded row, keyed by MappingList. A new instance iterates over an empty list
 * until loadByCondition replaces it, so loading must come before any loop that is meant to see
 * data.
 */
package com.obdarix.assembly.commonmodule.searchlog;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionSearchLog extends DataService implements
			Iterable<Map<CollectionSearchLog.MappingList, String>> {

	/**
	 * Each constant carries the column name of the matching EntitySearchLog field, and toString
	 * returns that column name rather than the constant's own name.
	 */
	public enum MappingList {
		logId(EntitySearchLog.FieldList.logId.getValue()),
		content(EntitySearchLog.FieldList.content.getValue()),
		category(EntitySearchLog.FieldList.category.getValue()),
		searcher(EntitySearchLog.FieldList.searcher.getValue()),
		searchTime(EntitySearchLog.FieldList.searchTime.getValue()),
		ipAddress(EntitySearchLog.FieldList.ipAddress.getValue());

		private String value;

		private MappingList(String value) {
			this.value = value;
		}

		protected String getValue() {
			return value;
		}

		public String toString() {
			return this.value;
		}

	};

	/**
	 * valueOf needs the exact constant name, such as "searchTime", and returns its column name.
	 * Any other text throws IllegalArgumentException, and null throws NullPointerException.
	 */
	public String getMappingValueById(String mappingId) {
		return MappingList.valueOf(mappingId).getValue();
	}

	/**
	 * Each itr walks its own iterator over the rows loaded last, so a later loop starts again.
	 */
	private class itr implements Iterator<Map<MappingList, String>> {
		/**
		 * The list iterator is taken when this itr is built, so a later loadByCondition that swaps
		 * enList does not change a walk already under way. A null enList gives an empty walk.
		 */
		private final Iterator<EntitySearchLog> ownIt = (enList == null) ? new ArrayList<EntitySearchLog>().iterator() : enList.iterator();

		@Override
		public boolean hasNext() {
			return ownIt.hasNext();
		}

		@Override
		public Map<MappingList, String> next() {
			// Past the last row ownIt.next throws NoSuchElementException. Each call builds a new
			// HashMap, so a caller may change the returned map without touching other rows.
			EntitySearchLog enLog = ownIt.next();
			Map<MappingList, String> map = new HashMap<MappingList, String>();
			map.put(MappingList.logId, Integer.toString(enLog.getLogId()));
			map.put(MappingList.content, enLog.getContent());
			map.put(MappingList.category, enLog.getCategory());
			map.put(MappingList.searcher, enLog.getSearcher());
			map.put(MappingList.searchTime, enLog.getSearchTime());
			map.put(MappingList.ipAddress, enLog.getIpAddress());
			return map;
		}

		@Override
		public void remove() {
			// This removes the row only from the in-memory enList; the database row stays.
			ownIt.remove();
		}

	}

	private DAOSearchLog g_dao = null;
	/**
	 * Holds the rows from the last loadByCondition. It starts empty and becomes null if the select
	 * returns null.
	 */
	private List<EntitySearchLog> enList = null;

	public CollectionSearchLog() {
		g_dao = new DAOSearchLog();
		enList = new ArrayList<EntitySearchLog>();
	}

	/**
	 * All four strings are checked before the DAO is called, so a bad argument throws before
	 * anything is inserted. The log id and search time are filled in by DAOSearchLog.add.
	 */
	public boolean add(String content, String category, String searcher,
			String ip) throws DAOException, NullPointerException,
			IllegalArgumentException {
		assertStringValid(content, "搜索内容不能为空!");
		assertStringValid(category, "搜索栏目类型不能为空!");
		assertStringValid(searcher, "搜索人不能为空!");
		assertStringValid(ip, "Ip不能为空!");
		return g_dao.add(content, category, searcher, ip);
	}

	public boolean delete(int logId) throws DAOException {
		return g_dao.delete(logId);
	}

	public boolean deleteAll() throws DAOException {
		// A null condition makes DAOSearchLog issue a delete with no where clause, clearing the
		// table. The result is true only when at least one row went, so an empty table gives
		// false.
		return g_dao.deleteByCondition(null);
	}

	public boolean loadByCondition(ConditionGroup cond, OrderGroup order)
			throws DAOException, NullPointerException, IllegalArgumentException {
		// Only the condition must be present; order may be null.
		assertNotNull(cond, "条件对象不能为空!");
		ConditionGroup clsQuery = exchangeMappingToField(cond);
		OrderGroup clsOrder = exchangeMappingToField(order);
		enList = g_dao.selectByCondition(clsQuery, clsOrder);
		// A null result leaves loops with nothing to walk. The method returns false only in that
		// case.
		return (enList != null);
	}

	@Override
	public Iterator<Map<MappingList, String>> iterator() {
		return new CollectionSearchLog.itr();
	}

	/**
	 * Copies each of the six fields one to one into a new SingleSearchLog.
	 */
	private SingleSearchLog entityToSingle(EntitySearchLog enLog) {
		SingleSearchLog snLog = new SingleSearchLog();
		snLog.setLogId(enLog.getLogId());
		snLog.setContent(enLog.getContent());
		snLog.setCategory(enLog.getCategory());
		snLog.setSearcher(enLog.getSearcher());
		snLog.setSearchTime(enLog.getSearchTime());
		snLog.setIpAddress(enLog.getIpAddress());
		return snLog;
	}
}
