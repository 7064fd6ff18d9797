package com.quarero.ppp.app.utils;

public class Constant {

	// Key for SharePreferences
	public static final String  PREF_NAME 				= "ppp";        // Name of SharedPreferences
	/**
	 * These are SharedPreferences key names; renaming one leaves values already stored under the
	 * old key unreadable.
	 */
	public static final String 	SESSION					= "SESSION";	// Is session exists
	public static final String 	USER_TYPE				= "USER TYPE";	// Store user type
	public static final String 	CODE					= "CODE RETURN";// Store response code from server
	public static final String 	DEVICE_ID				= "DEVICE ID";	// Store device id
	
	
	public static final String 	NICKNAME				= "NICK NAME";	// Store nick name
	public static final String 	USERNAME				= "USER NAME";	// Store user name
	public static final String 	FIRST_RUN				= "FIRST RUN";	// Store first run 
	public static final String 	LOGOUT					= "LOGOUT";
	public static final String 	SESSION_ID				= "SESSION ID";	// Store session id
	public static final String 	NOT_PURCHASE_YET		= "NOT PURCHASE YET";
	
	public static final String CURRENCY_SYMBOL			= "CURRENCY SYMBOL"; 	// Store currency symbol
	
	// License key
	public static final String Base64EncodePublicKey	= "YOUR_LICENSE_PUBLIC_KEY";

	
	// User type
	public static final int MOBILE_TYPE						= 1;
	/**
	 * User type codes are stored as ints, so keep existing values unchanged.
	 */
	public static final int PC_TYPE							= 2;
	public static final int OTHER_TYPE						= 3;
	
	// SKU membership type
	public static final String SKU_BASIC_MEMBERSHIP = "jp.thinking.basic.membership";
	/**
	 * SKU values identify the in-app products; changing one stops matching purchases already made.
	 */
	public static final String SKU_PREMIUM_MEMBERSHIP = "jp.thinking.premium.membership";
	
	// Bugsense
	public static final String BUGSENSE_API_KEY			= "YOUR_BUGSENSE_API_KEY";
}
