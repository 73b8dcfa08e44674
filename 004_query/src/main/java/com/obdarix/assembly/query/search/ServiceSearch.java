/*
 * Contract for paged full-text search, filtered by an optional list.
 */
package com.obdarix.assembly.query.search;

import java.util.List;

public interface ServiceSearch {

	public SinglePage Generalquery(int page,int perPage,List<String> list,String content) throws Exception;
	
}
