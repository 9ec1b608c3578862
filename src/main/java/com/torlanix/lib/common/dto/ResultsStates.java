package com.torlanix.lib.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * States within the client results response
 */
public enum ResultsStates {

	/**
	 * Monitoring results received no changes
	 */
	@JsonProperty("nochanges")
	NOCHANGES("nochanges"),

	/**
	 * Monitoring result have new data
	 */
	@JsonProperty("newdata")
	NEWDATA("newdata"),

	/**
	 * Monitoring result is finished
	 */
	@JsonProperty("finished")
	FINISHED("finished");

	/**
	 * The lowercase wire string, matching the JSON name of each state.
	 */
	protected String value;

	ResultsStates(String value) {
		this.value = value;
	}

	/**
	 * Returns the wire string, for example "newdata", not the constant name.
	 */
	@Override
	public String toString() {
		return this.value;
	}

}
