/*
 * Sends a user's purchase update to the purchase-update endpoint by POST. The constructor stores
 * the user name, kind and details, and genParams copies them into the request with a fixed OS
 * value. Any reply that reaches genDataFromJSON yields true, because its body is ignored.
 */
package com.quarero.ppp.app.network;

import android.content.Context;

import com.quarero.ppp.app.info.WebServiceConfig;

import java.util.HashMap;

import org.json.JSONException;

public class TaskUpdatePurchase extends TaskBase<Boolean>{
	private final String kind;
	private final String purchaseDetails;
	private String username;

	public TaskUpdatePurchase(final Context context, final String username,
			final String kind, final String purchaseDetails) {
		
		super(context);
		this.username = username;
		this.kind = kind;
		this.purchaseDetails = purchaseDetails;
	}

	@Override
	protected Boolean genDataFromJSON(String response) throws JSONException {
		return true;
	}

	@Override
	protected int getMethod() {
		// POST
		return 1;
	}

	@Override
	protected void genParams(HashMap<String, String> params) {
		// Base parameters go in first, so a same-named key put below replaces the base value.
		super.genParams(params);
		params.put(WebServiceConfig.PARAM_USERNAME, username);
		params.put(WebServiceConfig.PARAM_KIND, kind);
		params.put(WebServiceConfig.PARAM_PURCHASE_DETAIL, purchaseDetails);
		params.put(WebServiceConfig.PARAM_OS, "2");
	}
	
	@Override
	protected String getBaseURL() {
		return WebServiceConfig.URL_UPDATE_PURCHASE;
	}
}
