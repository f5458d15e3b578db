package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

/**
 * Row bean for the sequence number of a received push frame.
 */
public class PushSeqNo {
	@Column(no = true)
	private static final String TAG = PushSeqNo.class.getSimpleName();
	/**
	 * Auto-increment primary key assigned on insert.
	 */
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	/**
	 * SeqNo has no getter or setter in this class.
	 */
	@Column(index = 1)
	private int SeqNo;//推送消息序列号
}
