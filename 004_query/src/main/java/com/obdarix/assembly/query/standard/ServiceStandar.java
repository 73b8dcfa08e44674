/*
 * Service contract exposing every standard as a list of SingleIndex records.
 */
package com.obdarix.assembly.query.standard;

import com.obdarix.assembly.query.index.SingleIndex;

import java.util.List;

public interface ServiceStandar {

	// 所有的标准
	public List<SingleIndex> selectAllStandard();
}
