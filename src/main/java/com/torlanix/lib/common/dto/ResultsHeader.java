/*
 * A bean for a monitor id and a sequence number. JSON mappers use the empty constructor and
 * setters; code can fill both fields through the two-argument constructor. An unset sequence
 * number reads as 0.
 */
package com.torlanix.lib.common.dto;

/**
 * Identifies a results message by its monitor and sequence number.
 */
public class ResultsHeader {

	private String monitorId;
	private int sequenceNo;

	public ResultsHeader() {
	}

	public ResultsHeader(String monitorId, int sequenceNo) {
		this.monitorId = monitorId;
		this.sequenceNo = sequenceNo;
	}

	public String getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
}
