/*
 * Handles the simplecontent table. add validates its input, rejects a contentId that isExistId
 * already finds, and inserts an EntitySimpleContent. modify fills a partial entity and runs its
 * update SQL filtered by contentId. delete and isExistId use inherited field helpers. The select
 * methods run parameterised queries and return rows mapped to EntitySimpleContent, with dates
 * turned into text through the inherited dateFormat.
 */
package com.obdarix.assembly.commonmodule.simplecontent;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.Date;
import java.util.List;

public class DAOSimpleContent extends DataHandle{

	QueryResolver myResolver;
	private String tablename = EntitySimpleContent.s_tableName;

	public DAOSimpleContent() {
		myResolver = new QueryResolver();
	}

	/**
	 * content is not checked, so it may be null or empty. Every other object argument must pass
	 * its assert before any query runs.
	 */
	public boolean add(String contentId, int groupNumber, String owner,
			String contentTitle, String content, Date createDate,
			String creator) throws NullPointerException,
			IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		assertStringValid(owner, "所有人不能为空!");
		assertStringValid(contentTitle, "请输入有效的内容标题！");
		assertNotNull(createDate, "请输入有效的创建时间！");
		assertStringValid(creator, "请输入有效的创建人！");
		EntitySimpleContent enContent;
		// The existence query runs before the insert; a match throws IllegalArgumentException, and
		// nothing is written.
		if (isExistId(contentId)) {
			throw new IllegalArgumentException("错误的内容编号，该编号已经存在！");
		}
		enContent = new EntitySimpleContent();
		enContent.setContentId(contentId);
		enContent.setGroupNumber(groupNumber);
		enContent.setContentTitle(contentTitle);
		enContent.setContent(content);
		enContent.setCreateDate((dateFormat.format(createDate)));
		enContent.setCreator(creator);
		enContent.setOwner(owner);
		int irtn = executeUpdate(enContent.getInsertIntoSql());
		return irtn > 0;
	}

	/**
	 * Only contentId, modifyDate and modifier are checked, so contentTitle and content may be
	 * null. groupNumber, owner, creator and createDate are left unset on the entity.
	 */
	public boolean modify(String contentTitle, String content,
			Date modifyDate, String modifier, String contentId)
			throws NullPointerException, IllegalArgumentException, DAOException {
		EntitySimpleContent enContent;
		assertStringValid(contentId, "请输入有效的内容编号！");
		assertNotNull(modifyDate, "请输入有效的修改时间！");
		assertStringValid(modifier, "请输入有效的修改人！");
		enContent = new EntitySimpleContent();
		enContent.setContentId(contentId);
		enContent.setContentTitle(contentTitle);
		enContent.setContent(content);
		enContent.setModifyDate(dateFormat.format(modifyDate));
		enContent.setModifier(modifier);
		// The where text "contentid=? " has contentId as its single parameter. If no row matches,
		// the update count is zero and modify returns false.
		EntitySql enSql = enContent.getUpdateSql(
				EntitySimpleContent.FieldList.contentId.getValue()
						+ "=? ", new Object[] { contentId });

		int irtn = executeUpdate(enSql);
		return irtn > 0;
	}

	public boolean delete(String contentId) throws NullPointerException,
			IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		return this.deleteByField(tablename,
				EntitySimpleContent.FieldList.contentId.getValue(), contentId);
	}

	public EntitySimpleContent getContentById(String contentId)
			throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		String sql = "select * from " + tablename + " where "
				+ EntitySimpleContent.FieldList.contentId.getValue() + "=?";
		Object[] param = new Object[] { contentId };
		List<EntitySimpleContent> listContent = executeSelect(sql, param,
				EntitySimpleContent.class);
		// Returns the first matching row, or null when the select gives null or no rows, rather
		// than throwing.
		return ((listContent == null || listContent.isEmpty()) ? null : listContent.get(0));
	}

	public boolean isExistId(String contentId) throws NullPointerException,
			IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		return isExistByField(tablename,
				EntitySimpleContent.FieldList.contentId.getValue(), contentId);
	}

	/**
	 * Rows come back sorted by contentid, ascending by SQL default.
	 */
	public List<EntitySimpleContent> selectAll() throws DAOException {
		String sql = "select * from " + tablename + " order by "
				+ EntitySimpleContent.FieldList.contentId.getValue();
		Object[] param = new Object[] {};
		List<EntitySimpleContent> listContent = executeSelect(sql, param,
				EntitySimpleContent.class);
		return listContent;
	}

	/**
	 * No order by clause is added here, unlike selectAll and selectByOwner.
	 */
	public List<EntitySimpleContent> selectByGroup(int groupNumber) throws DAOException {
		String sql = "select * from " + tablename + " where "
				+ EntitySimpleContent.FieldList.groupNumber.getValue() + "=?";
		Object[] param = new Object[] { groupNumber };
		List<EntitySimpleContent> listContent = executeSelect(sql, param,
				EntitySimpleContent.class);
		return listContent;
	}

	/**
	 * owner is not validated here, unlike contentId in the other lookups. Rows are sorted by
	 * groupnumber ascending.
	 */
	public List<EntitySimpleContent> selectByOwner(String owner)
			throws NullPointerException, IllegalArgumentException, DAOException {
		String sql = "select * from " + tablename + " where "
				+ EntitySimpleContent.FieldList.owner.getValue()
				+ "=? order by "
				+ EntitySimpleContent.FieldList.groupNumber.getValue() + " asc";
		Object[] param = new Object[] { owner };
		List<EntitySimpleContent> listContent = executeSelect(sql, param,
				EntitySimpleContent.class);
		return listContent;
	}
}
