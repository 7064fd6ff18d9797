/*
 * Application subclass that sets up process-wide static state at startup: a Config holding the
 * user agent and device UUID, a shared Volley request queue, the app version name and the
 * application context. Other code reads these through the static fields and getAppContext, so they
 * are filled only after onCreate has run. The device UUID is derived once from telephony and
 * settings identifiers and then persisted in the "ppp" preferences, so later launches read it
 * back.
 */
package com.quarero.ppp.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quarero.ppp.app.utils.Config;

import java.util.UUID;

public class PPPApplication extends Application
{
	private static final String TAG = "PPPApplication";
	private static Context mAppContext;
	
	private static PPPApplication mInstance;
	
	public static final boolean DEBUG_MODE = true;
	public static final boolean PROD_MODE = false;
	public static final boolean DEBUG_DB = true;
	public static final boolean DEBUG_WS = true;
	
	public static Config CONFIG;
	public static String VERSION_NAME;
	public static RequestQueue mQueue;
		
	public NotificationManager notificationManager;

	@Override
	public void onCreate()
	{
		// Created first because loadConfigs writes DEVICE_UUID into it. Moving this line later
		// would cause a NullPointerException there.
		CONFIG = new Config();
		
		CONFIG.USER_AGENT = System.getProperty("http.agent");
		
		mInstance = this;
		setAppContext(getApplicationContext());
		
		// init volley
		mQueue = Volley.newRequestQueue(this);
		
		// get versionname
		VERSION_NAME = getVersionName();
		
		// get device uuid
		loadConfigs(getApplicationContext());

	}

	private String getVersionName()
	{
		String v = "";
		try
		{
			// v stays an empty string if the package lookup throws NameNotFoundException.
			v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		return v;
	}	

	private void loadConfigs(Context context)
	{
        SharedPreferences prefs = context.getSharedPreferences("ppp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		String uniqueId = prefs.getString("DEVICE ID", "");

		// An empty value means no ID has been stored yet. Only then are the identifiers read and
		// the result saved.
		if (uniqueId.equals(""))
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			final String tmDevice, tmSerial, androidId;
			// Concatenating with "" turns a null result into the text "null", so hashCode is never
			// called on null.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			// The Android ID hash fills the most significant half. The least significant half
			// combines the device ID hash, shifted left by 32, with the SIM serial hash using OR.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
			uniqueId = deviceUuid.toString();

	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putString("DEVICE ID", uniqueId);
	        editor.commit();
		}

		PPPApplication.CONFIG.DEVICE_UUID = uniqueId;
	}
	
	private void setAppContext(Context context)
	{
		mAppContext = context;
	}

	public static Context getAppContext()
	{
		return mAppContext;
	}

	protected boolean isFirstRun(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("ppp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		// Returns true when the "FIRST RUN" key has never been written.
		boolean firstRun = prefs.getBoolean("FIRST RUN", true);
		return firstRun;
	}
}
