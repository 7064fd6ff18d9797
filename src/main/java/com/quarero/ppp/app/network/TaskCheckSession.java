/*
 * Sends a GET with the session id to the session-check URL. A successful call yields null, since
 * the body is not parsed. The class also overrides testAPI to supply a ready-made error.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.network.exceptions.ResException;

import java.util.HashMap;

import org.json.JSONException;

public class TaskCheckSession extends TaskBase<String> {
	private String sessionId;

	/**
	 * 
	 * @param context
	 *            : the context of the requester.
	 */
	public TaskCheckSession(Context context, String sessionId) {
		super(context);
		this.sessionId = sessionId;
	}

	@Override
	protected String getBaseURL() {
		return WebServiceConfig.URL_CHECK_SESSION;
	}

	/**
	 * Nothing is read from the body, so listeners always get null on success.
	 */
	@Override
	protected String genDataFromJSON(String jsonString) throws JSONException {

		return null;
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

	/**
	 * Returns a new VolleyError on each call, wrapping a ResException with the message "Account
	 * Expired" and code 8.
	 */
	@Override
	protected VolleyError testAPI() {
        ResException exception = new ResException("Account Expired", 8);
        VolleyError volleyError =  new VolleyError(exception);
		return volleyError;
	}

}
