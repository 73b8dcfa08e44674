/*
 * Data-access contract for search-word log rows; each @Param name binds its argument as word or
 * searchTime for the MyBatis mapped statements.
 */
package com.obdarix.assembly.query.wordLog;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DAOSearchWordLog {

	// 插入数据
	public int insert(EntitySearchWordLog entity);

	// 查词
	public List<EntitySearchWordLog> selectWord(
			@Param("searchTime") String now);

	// 查询词频
	public int selectWordCount(@Param("word") String word,
							   @Param("searchTime") String now);

	// 批量插入检索词记录
	public void insertWordLogList(
			List<EntitySearchWordLog> wordLogList);

}
