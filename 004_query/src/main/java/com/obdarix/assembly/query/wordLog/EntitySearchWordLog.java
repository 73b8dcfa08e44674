/*
 * Mutable record for one search-word log row: ids, the word, an int synonym flag, and search time
 * and type as strings, each exposed through a plain getter and setter.
 */
package com.obdarix.assembly.query.wordLog;

import com.obdarix.assembly.basic.database.DBConfig;

public class EntitySearchWordLog {

	/**
	 * Table name is formed once, when the class is initialised, by prefixing the DBConfig name to
	 * word_log.
	 */
	public static String s_tableName = DBConfig.getCOM_NAME()+"word_log";

	private int wordLogid;
	private int Logid;
	private String word;
	private int isSynonym;
	// 检索时间
	private String searchTime;
	// 类型
	private String type;

	public int getWordLogid() {
		return wordLogid;
	}

	public void setWordLogid(int wordLogid) {
		this.wordLogid = wordLogid;
	}

	public int getLogid() {
		return Logid;
	}

	public void setLogid(int logid) {
		Logid = logid;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getIsSynonym() {
		return isSynonym;
	}

	public void setIsSynonym(int isSynonym) {
		this.isSynonym = isSynonym;
	}

	public String getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
