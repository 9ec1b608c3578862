/*
 * Placeholder values for a location that was not given: a message, with zero for both latitude and
 * longitude.
 */
package com.torlanix.lib.common.dto;

public class LocationConstants {

	public static final String LOCATION_NOT_PROVIDED_MESSAGE = "Location not provided";
	public static final double LOCATION_NOT_PROVIDED_LATITUDE = 0.0;
	public static final double LOCATION_NOT_PROVIDED_LONGITUDE = 0.0;

	private LocationConstants() {
	}

}
