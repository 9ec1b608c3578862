/*
 * Base TestData holding a sequence number and a timestamp; the timestamp is left out of JSON by
 * @JsonIgnore.
 */
package com.torlanix.lib.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import org.joda.time.DateTime;

public class BaseTestData implements TestData {

	int seqNo;

	@JsonIgnore
	Date date;

	@Override
	public Date getDate() {
		return this.date;
	}

	@Override
	public void setDate(DateTime date) {
		// Copies the instant through epoch milliseconds into a new Date; a null DateTime throws
		// NullPointerException.
		this.date = new Date(date.toDate().getTime());
	}

	@Override
	public int getSeqNo() {
		return this.seqNo;
	}

	@Override
	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}
}
