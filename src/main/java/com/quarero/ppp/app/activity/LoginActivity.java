/*
 * Collects a user name and password, sends them through TaskLogin, and reports the outcome to the
 * calling activity with setResult before finishing. On success, the returned InformationInfo is
 * written through the inherited save helpers, and its nickname and session id go back in the
 * result Intent. On error, the code given to the ExceptionListener decides the outcome: either a
 * toast while the screen stays open, or a result followed by finish. The header back button and
 * system back both end with RESULT_CANCELED.
 */
package com.quarero.ppp.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.info.NDASharedPreferences;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.network.TaskLogin;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.InformationInfo;
import com.quarero.ppp.app.utility.DialogUtility;
import com.quarero.ppp.app.utility.StringUtility;
import com.quarero.ppp.app.widget.AutoBgButton;

import jp.belsabex.ppp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private EditText txtUserName;
	private EditText txtPassWord;
	private AutoBgButton btnLogin;
	private static final int MINISECOND = 1000;
	private static final int SOCKET_TIMEOUT_MS = 60;
	private ProgressDialog pDialog;
	
	NDASharedPreferences ndaSharedPreferences;
	
	private String tag_json_obj = "json_obj_req";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// initUI must run first, because initControl attaches listeners to btnLogin, which is only
		// assigned there.
		initUI();
		initControl();
	}

	private void initUI() {
		ndaSharedPreferences = new NDASharedPreferences(self);
		initHeaderUI();
		setTitleHeader(getString(R.string.login));
		txtUserName = (EditText) findViewById(R.id.txtUserName);
		txtPassWord = (EditText) findViewById(R.id.txtPassWord);
		btnLogin = (AutoBgButton) findViewById(R.id.btnLogin);
	}

	private void initControl() {
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields must pass StringUtility.isEmpty as non-empty; otherwise an alert is
				// shown and no request is sent.
				if(!StringUtility.isEmpty(txtUserName) && !StringUtility.isEmpty(txtPassWord)) {
					showProgressDialog();
					// The credentials are trimmed, so leading or trailing spaces typed by the user
					// are not sent.
					final String userName = txtUserName.getText().toString().trim();
					final String passWord = txtPassWord.getText().toString().trim();
					TaskLogin taskLogin = new TaskLogin(self, userName, passWord);
					taskLogin.request(new Response.Listener<InformationInfo>() {
						@Override
						public void onResponse(InformationInfo informationInfo) {
							saveSessionId(informationInfo.getSessionId());
							// The user name is read again from the field rather than taken from
							// the captured userName, so the field's contents at response time are
							// what gets saved.
							saveUserName(txtUserName.getText().toString().trim());
							saveBirthday(informationInfo.getBirthDay()); // Save birthday
							saveKind(informationInfo.getKind());
							saveNickname(informationInfo.getNickName());
							saveUserType(informationInfo.getUserType());
							closeProgressDialog();
							Intent intent = new Intent();
							intent.putExtra("NICK NAME", informationInfo.getNickName());
							// The session id extra comes from the inherited getSessionId, called
							// after saveSessionId has already run above.
							intent.putExtra("SESSION ID", getSessionId());
							setResult(RESULT_OK, intent);
							// Resets the expired value that the error code 8 branch sets to "1".
							saveAccountHasExpired("");
							finish();
						}
					}, new ExceptionListener() {
						@Override
						protected void onError(int errorCode, String errorMessage) {
							closeProgressDialog();
							// Codes 1, 6, 9 and any unlisted code only show the server message and
							// leave the screen open; codes 20 and 8 finish the activity with
							// RESULT_OK.
							switch (errorCode) {
								case 20:
									Toast.makeText(self, getString(R.string.account_not_purchase), Toast.LENGTH_SHORT).show();
									closeProgressDialog();
									try {
										// Here errorMessage is parsed as JSON with a "data"
										// object. If that throws JSONException, the stack trace is
										// printed, no result is set, and the activity still
										// finishes below.
										InformationInfo info = parseInfo(errorMessage);
										Intent i = new Intent();
										i.putExtra("NOT PURCHASE YET", true);
										i.putExtra("NICK NAME", info.getNickName());
										i.putExtra("SESSION ID", getSessionId());
										i.putExtra("USER NAME", info.getUserName());
										setResult(RESULT_OK, i);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									finish();
									break;
								case 1:
									Toast.makeText(self, errorMessage,
											Toast.LENGTH_SHORT).show();
									closeProgressDialog();
									break;
								case 6:
									Toast.makeText(self, errorMessage,
											Toast.LENGTH_SHORT).show();
									closeProgressDialog();
									break;
								case 8:
									// This branch returns only the session id with RESULT_OK, with
									// no nickname or user name extras.
									saveAccountHasExpired("1");
									closeProgressDialog();
									Intent intent = new Intent();
									intent.putExtra("SESSION ID", getSessionId());
									setResult(RESULT_OK, intent);
									finish();
									Toast.makeText(self, errorMessage,
											Toast.LENGTH_SHORT).show();
									break;
								case 9:
									Toast.makeText(self, errorMessage,
											Toast.LENGTH_SHORT).show();
									closeProgressDialog();
									break;
								default:
									Toast.makeText(self, errorMessage,
											Toast.LENGTH_SHORT).show();
									closeProgressDialog();
									break;
								}
						}
					});
				} else {
					DialogUtility.alert(self,getString(R.string.msg_check_null_login_valid));
				}
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancels explicitly, so the caller can tell a user exit apart from both RESULT_OK
				// paths.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
	
	/**
	 * Reads session id, nickname, birthday, kind and user type from the "data" object, but takes
	 * the user name from the input field instead of the JSON. Every JSON read happens before the
	 * first save call, so a missing key throws before anything is saved.
	 */
	private InformationInfo parseInfo(String json) throws JSONException {
		InformationInfo informationInfo = new InformationInfo();
		JSONObject jsonObject = new JSONObject(json);
		JSONObject jData = jsonObject.getJSONObject("data");
		informationInfo.setUserName(txtUserName.getText().toString().trim());
		informationInfo.setSessionId(jData.getString(WebServiceConfig.KEY_SESSION_ID));
		informationInfo.setNickName(jData.getString(WebServiceConfig.KEY_NICK_NAME));
		informationInfo.setBirthDay(jData.getString(WebServiceConfig.KEY_BIRTHDAY));
		informationInfo.setKind(jData.getString("kind"));
		informationInfo.setUserType(jData.getInt(WebServiceConfig.KEY_USER_TYPE));
		saveSessionId(informationInfo.getSessionId());
		saveUserName(txtUserName.getText().toString().trim());
		saveBirthday(informationInfo.getBirthDay()); // Save birthday
		saveKind(informationInfo.getKind());
		saveNickname(informationInfo.getNickName());
		saveUserType(informationInfo.getUserType());

		return informationInfo;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
		finish();
	}

}
