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
	 * Expects an object with a "data" array, and an empty array gives an empty list. Every item
	 * needs title, description, start time, end time and mail to. One missing key throws
	 * JSONException and fails the whole list.
	 */
	@Override
	protected ArrayList<EventsInfo> genDataFromJSON(String jsonString)
			throws JSONException {

		ArrayList<EventsInfo> listEvents = new ArrayList<EventsInfo>();

		JSONObject jObjectData = new JSONObject(jsonString); // get Jobject

		JSONArray jObjectData1 = jObjectData.getJSONArray("data");
		for (int i = 0; i < jObjectData1.length(); i++) {
			JSONObject jOBJ1 = jObjectData1.getJSONObject(i);

			EventsInfo eventsInfo = new EventsInfo();

			eventsInfo.setTitle(jOBJ1.getString(WebServiceConfig.KEY_TITLE));
			eventsInfo.setDescription(jOBJ1.getString(WebServiceConfig.KEY_DESCRIPTION));
			eventsInfo.setEndTime(jOBJ1.getString(WebServiceConfig.KEY_END_TIME));
			eventsInfo.setStartTime(jOBJ1.getString(WebServiceConfig.KEY_START_TIME));
			eventsInfo.setMailTo(jOBJ1.getString(WebServiceConfig.KEY_MAIL_TO));
			// The template is optional. When it is absent, its setter is not called.
			if (jOBJ1.has("mail_template")) {
				eventsInfo.setMailTemplate(jOBJ1.getString("mail_template"));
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
