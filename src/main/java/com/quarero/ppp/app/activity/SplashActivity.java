package com.quarero.ppp.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.network.TaskCheckSession;
import com.quarero.ppp.app.network.TaskRegisterGCM;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.utility.DialogUtility;

import java.io.IOException;

import jp.belsabex.ppp.R;

public class SplashActivity extends BaseActivity {
	private static final String PROPERTY_REG_ID = "REG ID GCM";
	private static final String PROPERTY_APP_VERSION = "APP VERSION";
	private static final String PREF_GCM_NAME = "GCM PPP";
	private static final String REGIST_USER = "REG USER";
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private GoogleCloudMessaging mGcm;
	private String mRegId;
	private static final String ANDROID = "2";

	/* ------------------------------------------------------------------------------------------------------------------- */

	protected volatile boolean _active = true;
	protected int _splashTime = 2000;

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private Thread splashThread;

	/* ------------------------------------------------------------------------------------------------------------------- */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		checkSession();
	}

	int attempts;

	private boolean accountHasExpired = false;

	DialogInterface.OnClickListener onListenerOk = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
			startActivity(new Intent(getBaseContext(), HomeActivity.class));
		}
	};

	private void checkSession() {
		String session = getSessionId();
		if (getSessionId().equalsIgnoreCase("")) {
			showSplashScreen();
		} else {
			TaskCheckSession taskCheckSession = new TaskCheckSession(self, getSessionId());
			taskCheckSession.request(new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					showSplashScreen();
					saveAccountHasExpired("");
						
				}
			}, new ExceptionListener() {

				@Override
				protected void onError(int errorCode, String errorMessage) {
				switch (errorCode) {
				case 5:
					Intent i = new Intent(getBaseContext(), HomeActivity.class);
					i.putExtra("INVALID SESSION", true);
					saveSessionId("");
					startActivity(i);
					finish();
					break;
				case 6:
					Intent intent = new Intent(getBaseContext(), HomeActivity.class);
					saveSessionId("");
					startActivity(intent);
					DialogUtility.alert(self, errorMessage, onListenerOk);
					finish();
					break;
				case 8:
					Intent in = new Intent(getBaseContext(), HomeActivity.class);
					in.putExtra("ACCOUNT EXPIRED", true);
					startActivity(in);
					saveAccountHasExpired("1");
					finish();
					break;
				case 9:
					DialogUtility.alert(self, errorMessage, onListenerOk);
					break;
				default:
					saveSessionId("");
					Intent ii = new Intent(getBaseContext(), HomeActivity.class);
					startActivity(ii);
					finish();
					break;
				}
				}
			});

		}

	}

	@Override
	public void onBackPressed() {
		// Cleared so the splash thread stops waiting and does not open the ads screen.
		_active = false;
		finish();
	}

	/* ----------------------------------------------------------------------------------------------- */

	/*
	 * Splash screen
	 */
	private void showSplashScreen() {
		splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
					registerGCM();
				} catch (InterruptedException e) {
					// Nothing
				} finally {
					if (_active) {
						finish();
						startActivity(new Intent(SplashActivity.this, AdsActivity.class));
					}
				}
			}
		};
		splashThread.start();
	}

	/* ----------------------------------------------------------------------------------------------- */

	private void registerGCM() {
		// Check device for Play Services APK.
		if (checkPlayServices()) {
			mGcm = GoogleCloudMessaging.getInstance(this);
			mRegId = getRegistrationId(getApplicationContext());

			if (mRegId.isEmpty()) {
				registerIdToGoogle();
			} else {
				registerUser();
			}
		}
	}

	/* ----------------------------------------------------------------------------------------------- */

	private void registerUser() {
		if (!hasRegistUser()) {
			String registrationId = getRegistrationId(getApplicationContext());
			Log.e("registrationId", "" + registrationId);
			TaskRegisterGCM taskRegisterGCM = new TaskRegisterGCM(self, registrationId, ANDROID);
			taskRegisterGCM.request(new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					registerGCMUser();
				}
			}, new ExceptionListener() {

				@Override
				protected void onError(int errorCode, String errorMessage) {
					Log.e("TAG", "" + errorMessage);
				}
			});
		}

	}

	/* ----------------------------------------------------------------------------------------------- */

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				final String check = GooglePlayServicesUtil.getErrorString(resultCode);
				// The check runs on the splash thread, which has no looper for a toast.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), check, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				Log.i(TAG, "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/* ----------------------------------------------------------------------------------------------- */

	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is empty, the app needs to register.
	 * 
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	/* ----------------------------------------------------------------------------------------------- */

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/* ----------------------------------------------------------------------------------------------- */

	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private SharedPreferences getGCMPreferences(Context context) {
		// The registration ID is persisted in shared preferences.
		return getSharedPreferences(PREF_GCM_NAME, Context.MODE_PRIVATE);
	}

	/* ----------------------------------------------------------------------------------------------- */

	/**
	 * Registers the application with GCM servers.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */
	private void registerIdToGoogle() {
		try {
			if (mGcm == null) {
				mGcm = GoogleCloudMessaging.getInstance(getApplicationContext());
			}
			mRegId = mGcm.register(SENDER_ID);
			Log.e(TAG, "REG ID = " + mRegId);
			// Persist the regID - no need to register again.
			storeRegistrationId(getApplication(), mRegId);
		} catch (IOException ex) {
			// Without an id there is nothing to send to the server.
			return;
		}
		registerUser();
		
			}

	protected final boolean hasRegistUser() {
		return getSharedPreferences(PREF_GCM_NAME, Context.MODE_MULTI_PROCESS).getBoolean(REGIST_USER, false);
	}

	protected void registerGCMUser() {
		SharedPreferences pref = getSharedPreferences(PREF_GCM_NAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(REGIST_USER, true);
		edit.commit();
	}

	/* ----------------------------------------------------------------------------------------------- */

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}, and marks the user unregistered so the new ID
	 * is sent to the server.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.putBoolean(REGIST_USER, false);
		editor.commit();
	}
}
