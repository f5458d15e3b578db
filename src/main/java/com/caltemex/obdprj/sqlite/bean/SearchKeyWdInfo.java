/*
 * Holds one search keyword row: an _id marked key, auto and notNull, and KeyWord with index 1,
 * through plain accessors.
 */
package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

public class SearchKeyWdInfo {
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	@Column(index = 1)
	private String KeyWord;//关键字

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

}
