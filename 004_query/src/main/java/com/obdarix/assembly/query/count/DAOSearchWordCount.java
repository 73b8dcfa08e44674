/*
 * MyBatis-style data access for word-count records: it looks them up by word and inserts or
 * updates them one at a time or as lists.
 */
package com.obdarix.assembly.query.count;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public abstract interface DAOSearchWordCount {

    void insert(EntitySearchWordCount searchWordCount);

    public abstract List<EntitySearchWordCount> selectWordCountByWord(@Param(value = "word") String word);

    void insertWordCountList(List<EntitySearchWordCount> saveList);

    void updateWordCountList(List<EntitySearchWordCount> updateList);

}
