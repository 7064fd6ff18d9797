/*
 * Sends a GET with the session id to the renewal-check URL. Any response body that reaches parsing
 * is reported as true, so the result only says that the call got that far.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;

import java.util.HashMap;

import org.json.JSONException;

public class TaskCheckRenewal extends TaskBase<Boolean> {
	private String sessionId;

	/**
	 * 
	 * @param context
	 *            : the context of the requester.
	 */
	public TaskCheckRenewal(Context context, String sessionId) {
		super(context);
		this.sessionId = sessionId;
	}

	@Override
	protected String getBaseURL() {
		return WebServiceConfig.URL_CHECK_RENEWAL;
	}

	/**
	 * The body is not read, and true is returned for every input.
	 */
	@Override
	protected Boolean genDataFromJSON(String jsonString) throws JSONException {

		return true;
	}

	@Override
	protected int getMethod() {
		return Request.Method.GET;
	}

	@Override
	protected void genParams(HashMap<String, String> params) {
		super.genParams(params);
		params.put(WebServiceConfig.PARAM_SESSION_ID, sessionId);
	}
}
