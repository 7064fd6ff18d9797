package com.quarero.ppp.app.info;

/**
 * The fields are null until other code assigns them. FRUITY_DROID_PREFERENCES is not the file name
 * NDASharedPreferences reads.
 */
public class GlobalValue {
  
    public static NDASharedPreferences prefs;
    public static SharedPref pref;
    public static final String FRUITY_DROID_PREFERENCES = "FRUITY_DROID_PREFERENCES";
}
