package com.torlanix.lib.common;

public class Constants {
	/**
	 * Root package scanned for components by EnableTorlanixConfigs; beans outside it are not picked
	 * up.
	 */
	public static final String BASE_PACKAGE = "com.torlanix";

	private Constants() {
	}
}
