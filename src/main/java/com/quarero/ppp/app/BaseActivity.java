/*
 * Base activity for the app's screens. A screen calls setContentView, then initHeaderUI, before
 * setTitleHeader or any use of the header fields, since those fields stay null until it runs.
 * showProgressDialog and closeProgressDialog share one dialog field, so at most one of these
 * dialogs is open at a time. The getter and save pairs all go through prefs(), which opens the
 * same preferences file on each call. Each save writes at once with commit.
 */
package com.quarero.ppp.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.quarero.ppp.app.gui.EditProgressDialog;
import com.quarero.ppp.app.utils.Constant;
import com.quarero.ppp.app.widget.AutoBgButton;

import jp.belsabex.ppp.R;

/**
 * Base of the app's screens: the shared header, the progress dialog, moving between screens, and
 * the values stored in the "ppp" preferences file, under the same keys HomeActivity and
 * PPPApplication use. Getters return "" when nothing is stored.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * These key strings are the stored names. Changing one makes values saved under the old key
	 * read back as "".
	 */
	private static final String ACCOUNT_HAS_EXPIRED = "ACCOUNT HAS EXPIRED";
	private static final String BIRTHDAY = "BIRTHDAY";
	private static final String KIND = "KIND";
	private static final String RESULT_PURCHASE = "RESULT PURCHASE";
	/**
	 * The four IS LOAD keys hold "" for not loaded and "1" once loaded, as PictureFragment uses
	 * the picture flag.
	 */
	private static final String IS_LOAD_VIDEO = "IS LOAD VIDEO";
	private static final String IS_LOAD_PICTURE = "IS LOAD PICTURE";
	private static final String IS_LOAD_VIDEO_HISTORY = "IS LOAD VIDEO HISTORY";
	private static final String IS_LOAD_VIDEO_PERSON = "IS LOAD VIDEO PERSON";

	/**
	 * getClass() gives the subclass at run time, so this holds names such as "ImageDetailActivity"
	 * and not "BaseActivity".
	 */
	protected final String TAG = getClass().getSimpleName();
	/**
	 * Gives listener code inside anonymous classes a name for the activity, because `this` there
	 * means the listener.
	 */
	protected BaseActivity self = this;

	protected TextView lblHeaderTitle;
	protected AutoBgButton btnBack;
	protected AutoBgButton btnRight;
	private EditProgressDialog mProgressDialog;

	/** Looks up the shared header. Back closes the screen unless the screen sets its own action. */
	protected void initHeaderUI() {
		lblHeaderTitle = (TextView) findViewById(R.id.lblHeaderTitle);
		btnBack = (AutoBgButton) findViewById(R.id.btnBack);
		btnRight = (AutoBgButton) findViewById(R.id.btnRight);
		// Puts the title in the selected state, which a TextView with marquee ellipsize needs
		// before it scrolls.
		lblHeaderTitle.setSelected(true);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Needs initHeaderUI to have run first. Otherwise lblHeaderTitle is null and this throws.
	 */
	protected void setTitleHeader(String title) {
		lblHeaderTitle.setText(title);
	}

	public void showProgressDialog() {
		// A second call while the dialog is open does nothing, so nested calls do not stack
		// dialogs. The first close hides the dialog for all of them.
		if (mProgressDialog == null) {
			mProgressDialog = new EditProgressDialog(this);
			mProgressDialog.show();
			// Back and outside touches cannot close it. Only closeProgressDialog removes it.
			mProgressDialog.setCancelable(false);
		}
	}

	public void closeProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			mProgressDialog.dismiss();
			// Clearing the field lets the next showProgressDialog build and show a new dialog.
			mProgressDialog = null;
		}
	}

	public void gotoActivity(Context from, Class<?> to) {
		startActivity(new Intent(from, to));
	}

	public void gotoActivity(Context from, Class<?> to, Bundle bundle) {
		Intent intent = new Intent(from, to);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		gotoActivity(this, cls, bundle);
	}

	private SharedPreferences prefs() {
		// Opens the file fresh on every read and write, with multi-process mode.
		return getSharedPreferences(Constant.PREF_NAME, Context.MODE_MULTI_PROCESS);
	}

	private void saveValue(String key, String value) {
		// commit writes synchronously before returning. Its boolean result is ignored.
		prefs().edit().putString(key, value).commit();
	}

	private String getValue(String key) {
		return prefs().getString(key, "");
	}

	public String getSessionId() {
		return getValue(Constant.SESSION);
	}

	public void saveSessionId(String session) {
		saveValue(Constant.SESSION, session);
	}

	/**
	 * Stored as an int, unlike the other values. This class has no getter for it.
	 */
	public void saveUserType(int userType) {
		prefs().edit().putInt(Constant.USER_TYPE, userType).commit();
	}

	public void saveAccountHasExpired(String accountHasExpired) {
		saveValue(ACCOUNT_HAS_EXPIRED, accountHasExpired);
	}

	public String getUserName() {
		return getValue(Constant.USERNAME);
	}

	public void saveUserName(String userName) {
		saveValue(Constant.USERNAME, userName);
	}

	public String getNickName() {
		return getValue(Constant.NICKNAME);
	}

	public void saveNickname(String nickName) {
		saveValue(Constant.NICKNAME, nickName);
	}

	public String getBirthday() {
		return getValue(BIRTHDAY);
	}

	public void saveBirthday(String birthday) {
		saveValue(BIRTHDAY, birthday);
	}

	public String getKind() {
		return getValue(KIND);
	}

	public void saveKind(String kind) {
		saveValue(KIND, kind);
	}

	/** The purchase JSON kept until the web service has accepted it. */
	public String getResultpurchase() {
		return getValue(RESULT_PURCHASE);
	}

	public void saveResultPurChase(String purchase) {
		saveValue(RESULT_PURCHASE, purchase);
	}

	public String getIsLoadVideo() {
		return getValue(IS_LOAD_VIDEO);
	}

	public void saveIsLoadVideo(String isLoad) {
		saveValue(IS_LOAD_VIDEO, isLoad);
	}

	public String getIsLoadPicture() {
		return getValue(IS_LOAD_PICTURE);
	}

	public void saveIsLoadPicture(String isLoad) {
		saveValue(IS_LOAD_PICTURE, isLoad);
	}

	public String getIsLoadVideoHistory() {
		return getValue(IS_LOAD_VIDEO_HISTORY);
	}

	public void saveIsLoadVideoHistory(String isLoad) {
		saveValue(IS_LOAD_VIDEO_HISTORY, isLoad);
	}

	public String getIsLoadVideoPerSon() {
		return getValue(IS_LOAD_VIDEO_PERSON);
	}

	public void saveIsLoadVideoPerSon(String isLoad) {
		saveValue(IS_LOAD_VIDEO_PERSON, isLoad);
	}
}
