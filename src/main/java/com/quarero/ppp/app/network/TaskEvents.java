/*
 * Fetches the event list with a GET that carries the session id, then maps each element of the
 * response's "data" array to an EventsInfo. Each item must have a title, description, start and
 * end times, and a mail-to value; the mail template is optional.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.quarero.ppp.app.info.WebServiceConfig;
import com.quarero.ppp.app.object.EventsInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskEvents extends TaskBase<ArrayList<EventsInfo>> {

	private String sessionId;

	/**
	 * 
	 * @param context
	 *            : the context of the requester.
	 */
	public TaskEvents(Context context, String sessionId) {
		super(context);
		this.sessionId = sessionId;
	}

	/**
	 * The result keeps the order of the array, and an empty array gives an empty list.
	 */
	@Override
	protected ArrayList<EventsInfo> genDataFromJSON(String jsonString)
			throws JSONException {

		ArrayList<EventsInfo> listEvents = new ArrayList<EventsInfo>();

		JSONObject jObjectData = new JSONObject(jsonString); // get Jobject

		// getJSONArray throws JSONException if "data" is missing or is not an array, so the whole
		// parse fails.
		JSONArray jItems = jObjectData.getJSONArray("data");
		for (int i = 0; i < jItems.length(); i++) {
			JSONObject jItem = jItems.getJSONObject(i);

			EventsInfo eventsInfo = new EventsInfo();

			// getString throws when a key is missing, so one incomplete item fails the whole list
			// instead of being skipped.
			eventsInfo.setTitle(jItem.getString(WebServiceConfig.KEY_TITLE));
			eventsInfo.setDescription(jItem.getString(WebServiceConfig.KEY_DESCRIPTION));
			eventsInfo.setEndTime(jItem.getString(WebServiceConfig.KEY_END_TIME));
			eventsInfo.setStartTime(jItem.getString(WebServiceConfig.KEY_START_TIME));
			eventsInfo.setMailTo(jItem.getString(WebServiceConfig.KEY_MAIL_TO));
			// The template is set only when the key is present; otherwise EventsInfo keeps its
			// default.
			if (jItem.has(WebServiceConfig.KEY_MAIL_TEMPLATE)) {
				eventsInfo.setMailTemplate(jItem.getString(WebServiceConfig.KEY_MAIL_TEMPLATE));
			}

			listEvents.add(eventsInfo);
		}

		return listEvents;
	}

	@Override
	protected String getBaseURL() {
		return WebServiceConfig.URL_EVENTS;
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
