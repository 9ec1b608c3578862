/*
 * JSON data object for a named place with a link and an optional coordinate; null fields are
 * omitted when written, and properties appear in the order name, url, coordinate.
 */
package com.torlanix.lib.common.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "name", "url", "coordinate" })
public class Location {

	@JsonProperty("name")
	private String name;
	@JsonProperty("url")
	private String url;
	/**
	 * The geographic coordinates for this location.
	 */
	@JsonProperty("coordinate")
	private LocationCoordinate latLng = null;

	// No-argument constructor that Jackson uses to create the object before filling it through the
	// setters.
	public Location() {
	}

	public Location(String name, String url, LocationCoordinate latLng) {
		this.name = name;
		this.url = url;
		this.latLng = latLng;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// The Java property is latLng, but the field's @JsonProperty makes it read and write as
	// "coordinate" in JSON.
	public LocationCoordinate getLatLng() {
		return latLng;
	}

	public void setLatLng(LocationCoordinate latLng) {
		this.latLng = latLng;
	}
}
