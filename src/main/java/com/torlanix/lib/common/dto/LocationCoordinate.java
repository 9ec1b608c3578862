/*
 * A plain bean for a latitude and longitude pair. The empty constructor and setters let JSON
 * mappers fill it, and any value left unset reads as 0.0.
 */
package com.torlanix.lib.common.dto;

/**
 * Latitude and longitude of a Location, in degrees.
 */
public class LocationCoordinate {

	private double latitude;
	private double longitude;

	public LocationCoordinate() {
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
