/*
 * Adds a generic payload of test details to ResultsHeader, written to JSON under the key
 * testDetails; the two-argument constructor hands monitor id and sequence number to the parent.
 */
package com.torlanix.lib.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ResultsHeaderWithData<T> extends ResultsHeader {

	@JsonProperty("testDetails")
	private T tests;

	public ResultsHeaderWithData() {
		super();
	}

	public ResultsHeaderWithData(String monitorId, int sequenceNo) {
		super(monitorId, sequenceNo);
	}

	public T getTests() {
		return tests;
	}

	public void setTests(T tests) {
		this.tests = tests;
	}

}
