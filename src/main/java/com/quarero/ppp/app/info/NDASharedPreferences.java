/*
 * Wraps Android SharedPreferences for typed reads and writes of app settings such as a session id,
 * splash URL, server IP and first-install flag. Every accessor looks up the same private
 * preferences file by name on each call, so instances made with the public constructor and the one
 * from getInstance all read and write a single shared store. Writers use commit, which saves
 * synchronously before returning. The named setters and getters only pass fixed keys to the
 * generic put and get methods.
 */
package com.quarero.ppp.app.info;

import android.content.Context;
import android.content.SharedPreferences;

public class NDASharedPreferences {

    /**
     * Cached instance for getInstance; it stays null until that method is first called.
     */
    private static NDASharedPreferences instance = null;
    public static String SESSION_ID = "SESSION_ID";
    private Context context;
    public static final String APPLICATION_INSTALL_FIRST_TIME = "APPLICATION_INSTALL_FIRST_TIME";
    public static final String SPLASH_URL = "SPLASH_URL";
    /**
     * Instance field rather than a public constant, so outside code reaches this key only through
     * setSerVerIP and getSerVerIP.
     */
    private final String SERVER_IP = "SERVER_IP";

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------
    private NDASharedPreferences() {

    }

    /**
     * Builds a separate instance bound to the given context without touching the cached one,
     * though both use the same backing file.
     */
    public NDASharedPreferences(Context context) {

        this.context = context;
    }

    public String getSESSION_ID() {
        return getStringValue(SESSION_ID);
    }

    public void setSessionId(String sessions_id) {
        this.putStringValue(SESSION_ID, sessions_id);
    }

    /**
     * Creates the cached instance on the first call and keeps that first context; later calls
     * ignore their argument and return the same object.
     */
    public static NDASharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new NDASharedPreferences();
            instance.context = context;
        }
        return instance;
    }

    /**
     * Only ever stores true; the flag can be cleared only through removeValue with
     * APPLICATION_INSTALL_FIRST_TIME.
     */
    public void setIsFirstInstall() {
        putBooleanValue(APPLICATION_INSTALL_FIRST_TIME, true);
    }

    /**
     * Reads false until setIsFirstInstall has run, because getBooleanValue defaults to false for a
     * missing key.
     */
    public boolean getIsFirstInstall() {
        return getBooleanValue(APPLICATION_INSTALL_FIRST_TIME);
    }

    public void setSplashUrl(String urlSplash) {
        putStringValue(SPLASH_URL, urlSplash);
    }

    public String getSplashUrl() {
        return getStringValue(SPLASH_URL);
    }

    public void setSerVerIP(String serverIp) {
        this.putStringValue(SERVER_IP, serverIp);
    }

    public String getSerVerIP() {
        return this.getStringValue(SERVER_IP);
    }

    public void putLongValue(String sKey, long sValue) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putLong(sKey, sValue);
        // commit writes synchronously and returns whether the save succeeded; that result is not
        // checked here.
        prefsEditor.commit();
    }

    public long getLongValue(String sKey) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        // A missing key returns 0, so a stored 0 and an absent key read the same; containsValue
        // tells them apart.
        return settings.getLong(sKey, 0);
    }

    public void putIntValue(String sKey, int sValue) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putInt(sKey, sValue);
        prefsEditor.commit();
    }

    public int getIntValue(String sKey) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        return settings.getInt(sKey, 0);
    }

    public void putStringValue(String sKey, String sValue) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString(sKey, sValue);
        prefsEditor.commit();
    }

    public String getStringValue(String sKey) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        // A missing key yields an empty string, not null; the two-argument overload lets the
        // caller pick another default.
        return settings.getString(sKey, "");
    }

    public String getStringValue(String sKey, String sDefault) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        return settings.getString(sKey, sDefault);
    }

    public void putBooleanValue(String sKey, boolean sValue) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putBoolean(sKey, sValue);
        prefsEditor.commit();
    }

    public boolean getBooleanValue(String sKey) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        // A missing key reads as false.
        return settings.getBoolean(sKey, false);
    }

    public void putFloatValue(String sKey, float sValue) {
        SharedPreferences sPreference = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreference.edit();
        editor.putFloat(sKey, sValue);
        editor.commit();
    }

    public float getFloatValue(String sKey) {
        SharedPreferences sPreference = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);

        // A missing key reads as 0.0f.
        return sPreference.getFloat(sKey, 0);
    }

    public boolean containsValue(String sKey) {
        SharedPreferences prefs = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        // Reports whether the key exists at all, which the typed getters cannot show since they
        // fall back to defaults.
        return prefs.contains(sKey);
    }

    public void removeValue(String sKey) {
        SharedPreferences settings = context.getSharedPreferences(
                "ClIENT_DROID_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.remove(sKey);
        // Deletes only this key; afterwards every getter returns its default for it.
        prefsEditor.commit();
    }

}
