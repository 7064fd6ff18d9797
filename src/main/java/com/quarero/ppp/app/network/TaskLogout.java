/*
 * Ends a session with a GET that carries the session id. The body is parsed only as a check, and
 * the result is null.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskLogout extends TaskBase<String> {
	private String sessionId;

	/**
	 * 
	 * @param context
	 *            : the context of the requester.
	 */
	public TaskLogout(Context context, String sessionId) {
		super(context);
		this.sessionId = sessionId;
	}

	@Override
	protected String genDataFromJSON(String jsonString) throws JSONException {
		// The parsed object is discarded. This line only makes a body that is not a JSON object
		// throw JSONException.
		JSONObject jObject = new JSONObject(jsonString);
		return null;
	}

	@Override
	protected String getBaseURL() {
		return WebServiceConfig.URL_LOGOUT;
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
