/*
 * POSTs the session id to the leave-guild URL. The response body is not read, so success is
 * reported with a null result.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;

import java.util.HashMap;

import org.json.JSONException;

public class TaskLeaveGuild extends TaskBase<String> {
	private String sessionId;

	/**
	 * 
	 * @param context
	 *            : the context of the requester.
	 */
	public TaskLeaveGuild(Context context, String sessionId) {
		super(context);
		this.sessionId = sessionId;
	}

	@Override
	protected String getBaseURL() {
		return WebServiceConfig.URL_LEAVE_GUILD;
	}

	/**
	 * Returns null for every body, including malformed ones.
	 */
	@Override
	protected String genDataFromJSON(String jsonString) throws JSONException {
		return null;
	}

	/**
	 * Uses POST, whereas the fetch tasks here use GET.
	 */
	@Override
	protected int getMethod() {
		return Request.Method.POST;
	}

	@Override
	protected void genParams(HashMap<String, String> params) {
		super.genParams(params);
		params.put(WebServiceConfig.PARAM_SESSION_ID, sessionId);
	}
}
