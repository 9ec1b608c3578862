/*
 * Lists the kinds of test, each with a wire value, a short label and a display name; JSON writing
 * goes through toString and reading through fromValue, so only the wire value appears in JSON.
 */
package com.torlanix.lib.common.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModel;

/**
 * Types of tests
 */
@ApiModel(description = "Types of tests")
public enum TestTypes {

	/**
	 * Constructor arguments are wire value, label, display name; for example NETWORK_QUALITY
	 * writes as "network-quality", labels as NQ and displays as Network.
	 */
	@JsonProperty("service-continuity")
	SERVICE_CONTINUITY("service-continuity", "SC", "Service"), @JsonProperty("network-quality")
	NETWORK_QUALITY("network-quality", "NQ", "Network"), @JsonProperty("voip")
	VOIP("voip", "VoIP", "VoIP"), @JsonProperty("transaction")
	TRANSACTION("transaction", "TR", "Multi-step Transaction");

	private String value;
	private String label;
	private String displayName;

	private TestTypes(String value, String label, String displayName) {
		this.value = value;
		this.label = label;
		this.displayName = displayName;
	}

	public String getLabel() {
		return label;
	}

	public String getDisplayName() {
		return displayName;
	}

	@Override
	@JsonValue
	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Case-sensitive linear match on the wire value only: "voip" gives VOIP, while the label
	 * "VoIP" or any unknown text gives null instead of an exception.
	 */
	@JsonCreator
	public static TestTypes fromValue(String text) {
		for (TestTypes b : TestTypes.values()) {
			if (String.valueOf(b.value).equals(text)) {
				return b;
			}
		}
		return null;
	}

}
