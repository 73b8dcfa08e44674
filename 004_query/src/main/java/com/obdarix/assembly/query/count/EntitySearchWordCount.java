package com.obdarix.assembly.query.count;

/**
 * One row of the word count table: how often a word was searched on the day last counted.
 */
public class EntitySearchWordCount {

	private int countid;
	private String word;
	private int count;
	// 类型
	private String type;

	public int getCountid() {
		return countid;
	}

	public void setCountid(int countid) {
		this.countid = countid;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
