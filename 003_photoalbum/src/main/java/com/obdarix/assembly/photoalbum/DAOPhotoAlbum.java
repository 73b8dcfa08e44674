/*
 * Runs parameterised SQL against the photo table for one owner's photos. Each statement is built
 * from the table name in EntityPhoto.s_tableName and the column names in EntityPhoto.FieldList,
 * then passed with its bound values to the inherited executeSelect, executeUpdate or
 * getCountBySql. The fixed queries bind every caller value as a "?" parameter, in the same order
 * as the placeholders. The ConditionGroup methods instead let QueryResolver turn conditions and
 * ordering into the where clause and its parameters, and this class puts the select in front. The
 * two fields are set once per instance and never changed.
 */
package com.obdarix.assembly.photoalbum;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;
import com.obdarix.assembly.photoalbum.EntityPhoto.FieldList;

import java.util.ArrayList;
import java.util.List;

/**
* 产品相片表通用数据操作实现。<br>
* <br>
*/
public class DAOPhotoAlbum extends DataHandle
{
	/**
	 * One resolver per DAO, used by the three ConditionGroup methods to produce where, order and
	 * paging SQL together with its parameter list.
	 */
	private QueryResolver objectResolver = new QueryResolver();
	
	/**
	 * Copied from EntityPhoto.s_tableName when the DAO is created, so every fixed statement here
	 * targets that table.
	 */
	private String tablename = EntityPhoto.s_tableName;
	
	/**
	 * 根据 caption、photoClass、defaultFlag、visible、savedPath 来 更新相片 。
	 * @param caption
	 * @param photoClass
	 * @param defaultFlag
	 * @param photoId
	 * @param visible
	 * @param savedPath
	 * @return 
	 */
	public boolean modify(String caption, String photoClass, Boolean defaultFlag,
			int photoId ,Boolean visible ,String savedPath)
	{
		// Counts the supplied fields. Only non-null arguments are set on the entity, and the rest
		// stay unset; for example, caption "a" and visible false with the other three null gives
		// mcount 2.
		int mcount = 0;
		EntityPhoto enPhoto = new EntityPhoto();
		
		if (caption != null) {
			enPhoto.setCaption(caption);
			mcount++;
		}
		if (photoClass != null) {
			enPhoto.setPhotoClass(photoClass);
			mcount++;
		}
		if (defaultFlag != null) {
			enPhoto.setDefaultFlag(defaultFlag);
			mcount++;
		}
		if (visible != null) {
			enPhoto.setVisible(visible);
			mcount++;
		}
		if (savedPath != null) {
			enPhoto.setSavedPath(savedPath);
			mcount++;
		}
		
		// With all five arguments null, mcount stays 0, this check fails, and no update is sent.
		assertNoLessThan(mcount, 1,"没有可修改的内容！");
		
		// The photo id is the sole where parameter, so the update reaches rows whose photoid
		// equals it.
		EntitySql enSql = enPhoto.getUpdateSql(new StringBuilder(" where ")
				.append(FieldList.photoId.getValue()).append("=? ").toString(), new Object[]{photoId});
		
		int iN = executeUpdate(enSql);
		
		// True when at least one row changed; false when no row matched the id.
		return iN > 0;
	}
	
	/**
	 * 根据照片id更新照片实体。
	 * @param entity 照片实体
	 * @return 
	 */
	public Integer modify(EntityPhoto entity)
	{
		// A null entity fails this check before any SQL is built.
		assertNotNull(entity,"实体对象不能为空！");
		
		String sql = new StringBuilder(" where ").append(FieldList.photoId.getValue())
				.append("=? ").toString();
		Object[] param ={entity.getPhotoId()};
		
		EntitySql objSql = entity.getUpdateSql(sql,param);
		// Returns the raw affected-row count, which PhotoAlbum.modify(SinglePhoto) turns into a
		// boolean.
		int iN = executeUpdate(objSql.getSql(),objSql.getParameter());

		return iN;
	}
	/**
	 * 根据photoid删除。
	 * @param photoId 相片编号
	 * @return 
	 */
	public boolean delete(int photoId)
	{
		// The id is passed as its decimal string (42 becomes "42") to the inherited deleteByField
		// on the photoid column.
		return deleteByField(tablename, FieldList.photoId.getValue(), Integer.toString(photoId));
	}
	/**
	 * 获得对应主人的相片，默认照片优先排列
	 * @param owner 拥有者
	 * @return 
	 */
	public List<EntityPhoto> selectByOwner(String owner)
	{
		assertStringValid(owner,"所有者不能为空！");
		
		// Ordering by defaultflag descending puts the rows with the highest flag value first.
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ")
				.append(FieldList.owner.getValue()).append("=? order by ").append(FieldList.defaultFlag.getValue()).append(" desc")
				.toString();
		return executeSelect(sql, new Object[]{owner},EntityPhoto.class);
	}
	
	/**
	 * 获得对应主人的相片,而且是对应的文件类型
	 * @param owner 拥有者
	 * @param mediaattribute 文件类型
	 * @return 
	 */
	public List<EntityPhoto> selectByOwner(String owner,String mediaattribute)
	{
		assertStringValid(owner,"所有者不能为空！");
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ")
				.append(FieldList.owner.getValue()).append("=? and ").append(FieldList.mediaAttribute.getValue()).append("=? order by ")
				.append(FieldList.defaultFlag.getValue()).append(" desc").toString();
		// Only owner is validated; mediaattribute is bound as given, as the second parameter.
		return executeSelect(sql, new Object[]{owner,mediaattribute},EntityPhoto.class);
	}
	
	
	/**
	 * 获得对应主人的相片分组
	 * @param owner 拥有者
	 * @return 
	 */
	public List<EntityPhoto> selectGroupByClass(String owner)
	{
		assertStringValid(owner,"所有者不能为空！");
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ")
				.append(FieldList.owner.getValue()).append("=? and ")
				.append(FieldList.visible.getValue()).append(" =? group by ").append(FieldList.photoClass.getValue())
				.append(" desc").toString();
		
		// Visibility is fixed by binding the constant 1, so only rows whose visible column equals
		// 1 come back.
		return executeSelect(sql, new Object[]{owner,1},EntityPhoto.class);
	}
	
	/**
	 * 获得对应主人某一分类下可见的相片
	 * @param owner
	 * @param photoClass 相片分类
	 * @return 
	 */
	public List<EntityPhoto> selectByClass(String owner,String photoClass)
	{
		assertStringValid(owner,"所有者不能为空！");
		assertStringValid(photoClass,"图片分类不能为空！");
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ")
				.append(FieldList.owner.getValue()).append("=? and ")
				.append(FieldList.visible.getValue()).append(" =? and ")
				.append(FieldList.photoClass.getValue()).append("=? order by ").append(FieldList.defaultFlag.getValue())
				.append(" desc").toString();
		
		return executeSelect(sql, new Object[]{owner,1,photoClass},EntityPhoto.class);
	}
	
	
	
	/**
	 * 获得对应主人可见的、文件类型为0的相片
	 * @param owner
	 * @return 
	 */
	public List<EntityPhoto> selectByOwner2(String owner)
	{
		assertStringValid(owner,"所有者不能为空！");
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ")
				.append(FieldList.owner.getValue()).append("=? and ").append(FieldList.mediaAttribute.getValue()).append("=? and ")
				.append(FieldList.visible.getValue()).append("=? order by ").append(FieldList.defaultFlag.getValue()).append(" , ")
				.append(FieldList.visible.getValue()).append(" desc").toString();
		// Binds mediaattribute 0 and visible 1. Rows are ordered by defaultflag ascending, then by
		// visible descending, because "desc" applies only to the last column.
		return executeSelect(sql, new Object[]{owner,0,1},EntityPhoto.class);
	}
	
	/**
	 * 获得对应主人的全部相片
	 * @param owner 拥有者
	 * @return 
	 */
	public List<EntityPhoto> selectByCLass(String owner)
	{
		assertStringValid(owner,"所有者不能为空！");
		
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ").append(FieldList.owner.getValue())
			.append("=? ").toString();
		
		return executeSelect(sql, new Object[]{owner},EntityPhoto.class);
	}
	
	/**
	 * 功能：翻页浏览
	 * @param page页码
	 * @param owner
	 * @param photoClass
	 * @return
	 */
	public List<EntityPhoto> selectByPage(int page, int pageSize,String owner,String photoClasss) {

		assertStringValid(owner, "所有者不能为空！");

		List<Object> list = new ArrayList<Object>();
		String sql = "";
		sql += "select * from " + tablename + " where " + FieldList.owner.getValue() + "=? ";
		list.add(owner);
		
		// A null class drops the class filter and its parameter together, so placeholders and
		// values stay aligned.
		if (photoClasss != null) {
			sql += "and " + FieldList.photoClass.getValue() + "=? ";
			list.add(photoClasss);
		}

		// MySQL-style "limit ?,?" takes the offset first, then the row count, both appended after
		// owner and the optional class.
		sql += "order by " + FieldList.photoClass.getValue() + " limit ?,?";
		// Pages count from 1: page 3 with pageSize 10 gives offset (3-1)*10 = 20 and limit 10,
		// which are rows 21 to 30 in class order.
		list.add((page - 1) * pageSize);
		list.add(pageSize);

		Object[] param = new Object[list.size()];
		for (int i = 0; i < list.size(); i++) {
			param[i] = list.get(i);
		}
		return executeSelect(sql, param, EntityPhoto.class);
	}

	/**
	 * 查询总条数
	 * @param owner
	 * @param photoClass
	 * @return
	 */
	public int getTotalCount(String owner,String photoClass) {

		// Applies the same owner and optional class filters as selectByPage without the limit, so
		// the count covers the rows that paging walks through; owner is not validated here.
		List<Object> list = new ArrayList<Object>();
		String sql = "";
		sql += "select count(*) from " + tablename + " where " + FieldList.owner.getValue() + "=? ";
		list.add(owner);

		if (photoClass != null) {
			sql += "and " + FieldList.photoClass.getValue() + "=? ";
			list.add(photoClass);
		}

		Object[] param = new Object[list.size()];
		for (int i = 0; i < list.size(); i++) {
			param[i] = list.get(i);
		}

		int iN = getCountBySql(sql, param);
		// A negative result from getCountBySql is reported as 0.
		return iN < 0 ? 0 : iN;
	}
	
	/**
	 * 生成新的自增相片编号
	 * @return
	 */
	public int getIncreaseNewId() {
		// DAOPhotoAlbumAdd makes the same DataUtils call on the photoid column to seed its id
		// counter.
		return DataUtils.createNewIdByNaturalNumber(tablename, FieldList.photoId.getValue());
	}
	
	/**
	 * 根据 photoId来查询。
	 *
	 * @param photoId 图像编号
	 * @return 
	 */
	public EntityPhoto selectById(int photoId)
	{
		assertNotNull(photoId,"图像编号不能为空！");
		String sql = new StringBuilder("select * from ").append(tablename).append(" where ").append(FieldList.photoId.getValue()).append("=? ")
			.toString();
		List<EntityPhoto> listSelect = executeSelect(sql,new Object[]{photoId}, EntityPhoto.class);
		// No row gives null; otherwise only the first matching row is returned.
		if(listSelect == null) return null;
		return listSelect.get(0);
	}
	
	/**
	* 根据条件查询数据
	* @param clsQuery 查询条件
	* @param clsOrder 排序条件
	* @return 返回对应的数据列表
	*/
	public List<EntityPhoto> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder) {
	       // The resolver returns the where/order SQL and its parameters as one EntitySql; the
	       // select and table name, followed by a space, go in front of that SQL.
	       EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder, false);

	       StringBuffer sql = new StringBuffer();
	       sql.append("select * from ");
	       sql.append(EntityPhoto.s_tableName);
	       sql.append(" ");
	       sql.append(clsData.getSql());
	       List<EntityPhoto> cpList = executeSelect(sql.toString(), clsData.getParameter(), EntityPhoto.class);
	       return cpList;
	}
	
	/**
	 * Deletes every photo of one owner in one class and returns the affected-row count; both
	 * arguments must be non-null.
	 */
	public int deleteByGroupAndOwner(String photoClass,String owner)
				throws NullPointerException, DAOException {

			assertNotNull(photoClass, "传值错误,ID编码不能为空！");
			assertNotNull(owner, "传值错误,ID编码不能为空！");

			StringBuffer sql = new StringBuffer();

			sql.append( "delete from ");
			sql.append(tablename);
			sql.append(   " where ");
			sql.append(FieldList.owner.getValue());
			sql.append( " = ? ");
			sql.append( " and ");
			sql.append(FieldList.photoClass.getValue());
			sql.append( " = ? ");

			// Owner comes first because its placeholder precedes the class placeholder in the SQL.
			Object[] param = { owner,photoClass };

			int ireturn = executeUpdate(sql.toString(), param);

			return ireturn;
	}
	
	/**
	 * Deletes the given ids for one owner with at most 50 ids per statement, and returns the
	 * summed affected-row count. For example, 120 ids send three deletes of 50, 50 and 20 ids, and
	 * an empty array skips the loop and returns 0. A row with a listed id but another owner is not
	 * deleted.
	 */
	public int batchDelete(Integer[] photoIds,String owner)
			throws NullPointerException, DAOException {

		int ireturn = 0;
	    final int everytimemax = 50;

		assertNotNull(photoIds, "传值错误,ID编码不能为空！");

		StringBuffer sql = new StringBuffer();

		int total = photoIds.length;
		int loopnum = 0;
		int curpos = 0;
		int residue = total;
		while (curpos < total) {
			// Each chunk takes the smaller of 50 and the ids left, so residue reaches 0 exactly
			// when curpos reaches total.
			loopnum = (everytimemax < residue) ? everytimemax : residue;
			residue -= loopnum;

			// first parameter is the owner, the rest are the photo ids
			Object[] param = new Object[loopnum + 1];
			param[0] = owner;

			sql.append("delete from ");
			sql.append(tablename);
			sql.append(" where ");
			sql.append(FieldList.owner.getValue());
			sql.append(" = ?");
			sql.append(" and ");
			sql.append(FieldList.photoId.getValue());
			sql.append(" in (");
			for (int i = 0; i < loopnum; i++) {
				// Puts a comma after every placeholder except the last (loopnum 3 gives "?,?,?"),
				// and curpos advances with each id copied.
				sql.append((i == (loopnum - 1)) ? "?" : "?,");
				param[i + 1] = photoIds[curpos++];
			}
			sql.append(")");

			ireturn += executeUpdate(sql.toString(), param);

			// Clears the buffer so the next chunk starts a new statement instead of appending to
			// the last one.
			sql.setLength(0);
		}

		return ireturn;
	}

	/**
	* 根据条件分页查询数据
	* @param clsQuery 查询条件
	* @param clsOrder 排序条件
	* @return 返回对应的数据列表
	*/
	public List<EntityPhoto> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery,
	                OrderGroup clsOrder)
	{
	       EntitySql clsData = null;
	       // When the resolver returns null, no query runs and null is returned instead of a list.
	       clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder, false);
	       if(clsData == null){
	            return null;
	       }

	       StringBuffer sql = new StringBuffer();
	       sql.append("select * from ");
	       sql.append(EntityPhoto.s_tableName);
	       sql.append(" ");
	       sql.append(clsData.getSql());
	       List<EntityPhoto> cpList = executeSelect(sql.toString(), clsData.getParameter(), EntityPhoto.class);
	       return cpList;
	}
	
	/**
	* 根据条件查询数据的总数
	* @param clsQuery 查询条件
	* @return 返回对应数据的总数
	*/
	public int getTotalCount(ConditionGroup clsQuery)
	{
	        // Only the query is resolved, with no order, and a null result counts as 0.
	        EntitySql temp =  objectResolver.getWhereSql(clsQuery, null, false);
	        if(temp == null){
	           return 0;
	        }

	        StringBuffer sql = new StringBuffer();
	        // The count column is aliased "count", and the resolver's SQL follows the table name
	        // directly.
	        sql.append("select count(*) count from ");
	        sql.append(EntityPhoto.s_tableName);
	        sql.append(temp.getSql());

	        return getCountBySql(sql.toString(), temp.getParameter());
	}
}
