/*
 * Plain holder with the same fields as EntitySearchWordLog but no table name; each field has a
 * getter and setter.
 */
package com.obdarix.assembly.query.wordLog;

public class SingleSearchWordLog {

	private int wordLogid;
	private int Logid;
	private String word; // 词条名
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

	/**
	 * The parameter is logid while the field is Logid, so the bare assignment reaches the field
	 * without needing this.
	 */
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
