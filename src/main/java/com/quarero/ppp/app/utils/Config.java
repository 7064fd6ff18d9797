package com.quarero.ppp.app.utils;

/**
 * Setting of device
 * 
 */
public class Config {
	// device ID
	public static String DEVICE_UUID;
	
	// user agent of device
	public static String USER_AGENT;
	
	/**
	 * These fields are null until assigned at runtime elsewhere.
	 */
	public static String CURRENCY_SYMBOL;
	
	public static String CURRENT_LOCAL;
}
