/*
 * Membership purchase screen. Tapping the basic or premium row picks a subscription SKU and either
 * starts a Google Play subscription purchase through IabHelper or, if a purchase is already stored
 * locally, resends that one. A completed purchase's JSON is stored before it is posted to the
 * server with TaskUpdatePurchase. The stored copy is cleared only when the server accepts it, and
 * the screen then finishes with RESULT_OK. A purchase the server rejects stays stored and is
 * resent on the next tap instead of starting a new purchase.
 */
package com.quarero.ppp.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.network.TaskUpdatePurchase;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.utils.IabHelper;
import com.quarero.ppp.app.utils.IabResult;
import com.quarero.ppp.app.utils.Purchase;

import jp.belsabex.ppp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUpdatePurchase extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra key. The starting intent must carry extras, because getExtras returns null
	 * without them and onCreate would then throw.
	 */
	public final static String USERNAME = "USERNAME";
	private String username;
	private RelativeLayout rllBasic, rllPremium;
	private String kind;
	/**
	 * IAB
	 */
	private IabHelper mHelper;
	private String sku;
	private static final int RC_REQUEST = 10001; // arbitrary code for request
													// PURCHASE

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_purchase);
		initHeaderUI();
		setTitleHeader(getString(R.string.purchase));
		username = getIntent().getExtras().getString(USERNAME);
		rllBasic = (RelativeLayout) findViewById(R.id.rllBasic);
		rllPremium = (RelativeLayout) findViewById(R.id.rllPremium);

		rllBasic.setOnClickListener(this);
		rllPremium.setOnClickListener(this);

		// create IAB
		initIAP();

	}

	private void initIAP() {
		// create IAB
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		Log.d(TAG, "Creating IAB helper.");
		// Setup runs asynchronously. Its listener only logs the result, and nothing in the UI
		// waits for it.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);
		Log.d(TAG, "Starting setup.");

		// start setup
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// IAB is set up
				if (result.isSuccess() && mHelper != null) {
					Log.d(TAG, "Setup successful. subscriptionsSupported = "
							+ mHelper.subscriptionsSupported());
				}
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rllPremium:
			// "1" means premium and "0" means basic, the same mapping updatePurchase derives from
			// productId.
			kind = "1";
			sku = "jp.thinking.premium.membership";
			purchaseItem();
			break;
		case R.id.rllBasic:
			kind = "0";
			sku = "jp.thinking.basic.membership";
			purchaseItem();
			break;
		}

	}

	private void purchaseItem() {

		// An empty string means no stored purchase is pending, so a new subscription flow starts.
		// Anything else is taken as stored purchase JSON.
		String product_version = getResultpurchase();
		if (product_version.equalsIgnoreCase("")) {
			String payload = "";
			// call purchase flow
			mHelper.launchPurchaseFlow(this, sku, "subs", RC_REQUEST,
					mPurchaseFinishedListener, payload);
		} else {

			try {
				// a stored purchase was not yet sent to the server
				JSONObject object = new JSONObject(product_version);
				String productid = object.getString("productId");
				if (productid.equalsIgnoreCase("jp.thinking.basic.membership")) {
					kind = "0";
				} else {
					kind = "1";
				}

				// The kind field set above is not what gets sent, because updatePurchase derives
				// its own kind from the same productId.
				updatePurchase(product_version);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// Stops if the helper is gone. On any failure it returns without saving anything or
			// telling the user.
			if (mHelper == null)
				return;

			if (result.isFailure() == true) {
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// success, start update purchase in server
			String purchase_version = purchase.getOriginalJson();
			// Stored before the request, so a failed upload leaves the purchase for purchaseItem
			// to resend.
			saveResultPurChase(purchase_version);
			updatePurchase(purchase_version);

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for RC_REQUEST reach the helper. Other request codes get no handling here.
		if (requestCode == RC_REQUEST) {
			// Pass on the activity result to the helper for handling
			mHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/*** update purchase **/

	private void updatePurchase(String purchase_version) {
		try {
			JSONObject object = new JSONObject(purchase_version);
			String productid = object.getString("productId");
			String kind = "";
			
			// Example: "JP.THINKING.BASIC.MEMBERSHIP" matches case-insensitively and yields "0".
			// Any other id, including the premium one, yields "1".
			if (productid.equalsIgnoreCase("jp.thinking.basic.membership")) {
				kind = "0";
			} else {
				kind = "1";
			}

			TaskUpdatePurchase mTask = new TaskUpdatePurchase(
					getApplicationContext(), username, kind, purchase_version);
			mTask.request(new Response.Listener<Boolean>() {

				@Override
				public void onResponse(Boolean response) {
					// update user successful


					//clear productid in local
					saveResultPurChase("");
					setResult(RESULT_OK);
					finish();
				}
			}, new ExceptionListener() {

				// The stored purchase is kept here, so a later tap retries the upload. A duration
				// of 0 equals Toast.LENGTH_SHORT.
				@Override
				protected void onError(int errorCode, String errorMessage) {
					// update not successful
					Toast.makeText(getApplicationContext(),
							getString(R.string.message_server_error), 0).show();
				}
			});
		} catch (JSONException e) {
			// Malformed JSON or a missing productId ends here, with no request and no message to
			// the user.
			e.printStackTrace();
		}
	}
}
