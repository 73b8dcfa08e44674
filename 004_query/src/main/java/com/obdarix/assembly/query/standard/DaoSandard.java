/*
 * Data-access contract that returns all standard metadata as SingleIndex records.
 */
package com.obdarix.assembly.query.standard;

import com.obdarix.assembly.query.index.SingleIndex;

import java.util.List;

public interface DaoSandard {
	// 标准元数据
	public List<SingleIndex> selectAllStandard();
}
