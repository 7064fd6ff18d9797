/*
 * Registers a new user and then ties the account to a membership subscription bought or already
 * owned through in-app billing. On creation the activity builds the birthday picker, wires the
 * form, and starts billing setup, which asynchronously queries the two membership SKUs and stores
 * any owned purchase in basicPurchase and premiumPurchase. Tapping the basic or premium row sets
 * the shared kind and sku fields, then runs isValidData, registerUserV2 and purchaseItem in turn.
 * purchaseItem either reuses existing purchase JSON or launches the purchase flow, and both routes
 * end in updatePurchase, which finishes the activity with RESULT_OK once the server accepts the
 * purchase.
 */
package com.quarero.ppp.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.network.TaskRegisterV2;
import com.quarero.ppp.app.network.TaskUpdatePurchase;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.UserInfo;
import com.quarero.ppp.app.utility.StringUtility;
import com.quarero.ppp.app.utils.IabHelper;
import com.quarero.ppp.app.utils.IabResult;
import com.quarero.ppp.app.utils.Inventory;
import com.quarero.ppp.app.utils.Purchase;

import java.util.ArrayList;
import java.util.Calendar;

import jp.belsabex.ppp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

	/**
	 * Request code passed to launchPurchaseFlow; onActivityResult ignores results carrying any
	 * other code.
	 */
	private static final int RC_REQUEST = 10001;
	
	public static final String PURCHASE_ACCOUNT = "PURCHASE ACCOUNT";

	private EditText txtPhone;
	private EditText txtEmail;
	private EditText txtUserName;
	private EditText txtNickName;
	private EditText txtPassWord;
	private TextView lblBirthday;

	private RadioGroup radioGender;
	private RadioButton radioGenderButton;

	private RelativeLayout rllBasic;
	private RelativeLayout rllPremium;
	/**
	 * Product id of the row the user last tapped; stays empty until onClick sets it, and
	 * purchaseItem reads it afterwards.
	 */
	String sku = "";
	/**
	 * Membership kind, "0" for basic and "1" for premium, sent with both the registration and the
	 * purchase update; purchaseItem may overwrite it from a reused purchase.
	 */
	private String kind;	
	private TextView txtDescRegister;

	private Calendar calendar;

	private DatePickerDialog datePickerDialog;
	/**
	 * Zero-padded month and day parts that onDateSet builds for the birthday label.
	 */
	String monthText;
	String dayText;
	public static final String DATEPICKER_TAG = "datepicker";
	/**
	 * Owned purchases found by the inventory query; they stay null until the query succeeds, and
	 * purchaseItem reads a null field as nothing owned for that SKU.
	 */
	private Purchase basicPurchase;
	private Purchase premiumPurchase;

	// The helper object
		private IabHelper mHelper;
   
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    @Override
	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        Log.d(TAG, "Query inventory finished.");
	        // Closes the dialog opened before the query, ahead of the early returns, so it is
	        // dismissed on failure or disposal as well.
	        closeProgressDialog();
	        // Have we been disposed of in the meantime? If so, quit.
	        if (mHelper == null) return;
	        
	        // Is it a failure?
	        if (result.isFailure()) {
	            complain("Failed to query inventory: " + result);
	            return;
	        }
	
	        Log.d(TAG, "Query inventory was successful.");	
	        
	         // Overwrites both fields on every successful query, so they reflect the latest
	         // inventory result.
	         basicPurchase = inventory.getPurchase("jp.thinking.basic.membership");
	         premiumPurchase = inventory.getPurchase("jp.thinking.premium.membership");
	    }
	};
	
	// Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // Saved before the server call; updatePurchase saves an empty string only after the
            // server accepts the update.
            String purchaseDetails = purchase.getOriginalJson();
             saveResultPurChase(purchaseDetails);
              updatePurchase(purchaseDetails);
            
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// Today's date, so the picker first opens on the current day.
		calendar = Calendar.getInstance();
		datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), true);
		// initUI must run first because it assigns the views that initControl attaches listeners
		// to; billing setup starts last.
		initUI();
		initControl();
		initIAP();	
	}
	
	private void initIAP() {
		// load iap
				Log.d(TAG, "Creating IAB helper.");
				// One helper per activity; onDestroy disposes it and sets it to null, which the
				// billing callbacks check before doing anything.
				mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

				// enable debug logging (for a production application, you should set this to false).
				mHelper.enableDebugLogging(true);

				// Start setup. This is asynchronous and the specified listener
		        // will be called once setup completes.
		        Log.d(TAG, "Starting setup.");
		        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		            @Override
		            public void onIabSetupFinished(IabResult result) {
		                Log.d(TAG, "Setup finished.");

		                // Returning here skips the inventory query, so basicPurchase and
		                // premiumPurchase stay null and purchaseItem will launch a new purchase.
		                if (!result.isSuccess()) {
		                    // Oh noes, there was a problem.
		                    complain("Problem setting up in-app billing: " + result);
		                    return;
		                }

						

		                // Have we been disposed of in the meantime? If so, quit.
		                if (mHelper == null) return;

		                // IAB is fully set up. Now, let's get an inventory of stuff we own.
		                Log.d(TAG, "Setup successful. subscriptionsSupported = " + mHelper.subscriptionsSupported());
		                ArrayList<String> listSku = new ArrayList<String>();
		                listSku.add("jp.thinking.basic.membership");
		                listSku.add("jp.thinking.premium.membership");
		                // Closed by mGotInventoryListener when the query completes.
		                showProgressDialog();
		                mHelper.queryInventoryAsync(true,listSku ,mGotInventoryListener );
		            }
		        });
	}
	private void initUI() {
		initHeaderUI();
		setTitleHeader(getString(R.string.register));

		txtPhone = (EditText) findViewById(R.id.txtPhone);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		lblBirthday = (TextView) findViewById(R.id.lblBirthday);
		txtUserName = (EditText) findViewById(R.id.txtUserName);
		txtNickName = (EditText) findViewById(R.id.txtNickName);
		txtPassWord = (EditText) findViewById(R.id.txtPassWord);

		rllBasic = (RelativeLayout) findViewById(R.id.rllBasic);
		rllPremium = (RelativeLayout) findViewById(R.id.rllPremium);

		// gender radio button
		radioGender = (RadioGroup) findViewById(R.id.radioGender);
		// Captures only the button checked when the layout loads; genDataForRegister looks it up
		// again at submit time.
		int selectedId = radioGender.getCheckedRadioButtonId();
		radioGenderButton = (RadioButton) findViewById(selectedId);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoActivity(self, ListUserActivity.class);
			}
		});

	}

	private void initControl() {
		rllBasic.setOnClickListener(this);
		rllPremium.setOnClickListener(this);
		lblBirthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				datePickerDialog.setVibrate(true);
				datePickerDialog.setYearRange(1910, 2030);
				datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
			}
		});
	}

	/**
	 * Returns nothing: it shows a toast for the first failing check and stops, and calls
	 * registerUserV2 only when every check passes. The phone is optional, so an empty phone field
	 * skips the phone format check entirely.
	 */
	private void isValidData() {
		String email = txtEmail.getText().toString().trim();
		String phone = txtPhone.getText().toString().trim();
		String userName = txtUserName.getText().toString().trim();
		if (StringUtility.isEmpty(txtUserName) || StringUtility.isEmpty(txtNickName)
				|| StringUtility.isEmpty(txtPassWord) || StringUtility.isEmpty(txtEmail)) {
			Toast.makeText(this, getString(R.string.msg_check_null_register),
					Toast.LENGTH_SHORT).show();
		} else if (!StringUtility.checkEmailForm(email)) {
			Toast.makeText(this, "Please, input correct form of Email !", Toast.LENGTH_SHORT).show();
		} else if (!StringUtility.checkUserName(userName)) {
			Toast.makeText(this, getString(R.string.message_invalid_account_info), Toast.LENGTH_SHORT).show();
		} else if (!StringUtility.isEmpty(txtPhone) && !StringUtility.checkPhone(phone)) {
			Toast.makeText(this, "Please, input correct form of Phone !", Toast.LENGTH_SHORT).show();
		} else {
			registerUserV2();
		}

	}
	
	private void purchaseItem(){
		 // Chooses between reusing purchase JSON and buying anew. With nothing saved, sku set to
		 // basic and basicPurchase null, lastPurchase stays empty and the purchase flow starts. If
		 // the chosen SKU is owned, the JSON of basicPurchase is taken first and premiumPurchase
		 // only when basicPurchase is null.
		 String lastPurchase = getResultpurchase();
		    if (lastPurchase.equalsIgnoreCase("")) {
		    	if(sku.equalsIgnoreCase("jp.thinking.basic.membership") && basicPurchase == null ){
		    		lastPurchase = "";
		    	} else if (sku.equalsIgnoreCase("jp.thinking.premium.membership") && premiumPurchase == null) {
		    		lastPurchase = "";
				} else {
					if (basicPurchase != null) {
			    		lastPurchase = basicPurchase.getOriginalJson();
					} else if (premiumPurchase != null) {
						lastPurchase = premiumPurchase.getOriginalJson();
					}
				}
		        
		    }
		    
		    if (lastPurchase.equalsIgnoreCase("")) {
		    	// The current time in milliseconds goes to the purchase flow as the developer
		    	// payload.
		    	String payload = "" + System.currentTimeMillis();            
		        mHelper.launchPurchaseFlow(this, sku, "subs",
		                RC_REQUEST, mPurchaseFinishedListener, payload);
				
			} else {
				try {
					 
					JSONObject jsonLastPurchase = new JSONObject(lastPurchase);
					// kind follows the productId in the reused JSON rather than the tapped row:
					// the basic id gives "0", any other id gives "1".
					if (jsonLastPurchase.getString("productId").equalsIgnoreCase("jp.thinking.basic.membership")) {
						kind = "0";
					} else {
						kind = "1";
					}
					updatePurchase(lastPurchase);
				} catch (JSONException e) {
					// A parse failure only prints the trace, so no update is sent and the user
					// sees no message.
					e.printStackTrace();
				}				
				
			}
	}

	private void registerUserV2() {
		UserInfo userInfo = genDataForRegister();
		// The dialog is closed in both the success and the error callback.
		showProgressDialog();
		TaskRegisterV2 taskRegister = new TaskRegisterV2(getApplicationContext(), userInfo);
		taskRegister.request(new Response.Listener<Boolean>() {

			@Override
			public void onResponse(Boolean response) {
				closeProgressDialog();
				// Any successful response moves straight on to the purchase step, whatever its
				// Boolean value.
				purchaseItem();

			}
		}, new ExceptionListener() {

			@Override
			protected void onError(int errorCode, String errorMessage) {
				closeProgressDialog();
				switch (errorCode) {
				// Code 2 shows the server's own message; every other code shows the generic
				// registration failure text.
				case 2:
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
					break;
				
				default:
					Toast.makeText(getApplicationContext(), getString(R.string.cannot_register_user), Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
	}
	
	private void updatePurchase(String purchase){
		// Re-read from the form to name the account whose purchase is updated.
		String userName = txtUserName.getText().toString().trim(); 
		TaskUpdatePurchase taskUPpurchase  = new TaskUpdatePurchase(getApplicationContext(), userName, kind, purchase);
		taskUPpurchase.request(new Response.Listener<Boolean>() {

			@Override
			public void onResponse(Boolean response) {
				closeProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.register_successfull), Toast.LENGTH_SHORT).show();
				// Clearing the saved purchase after the server accepts it keeps a later
				// registration from sending the same JSON again.
				saveResultPurChase("");
				setResult(RESULT_OK);
				finish();

			}
		}, new ExceptionListener() {

			@Override
			protected void onError(int errorCode, String errorMessage) {
				closeProgressDialog();
				// Code 21 has its own message for an order id that already exists; all other codes
				// show a server error.
				if(errorCode == 21){
					Toast.makeText(getApplicationContext(), getString(R.string.order_id_exist), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	private UserInfo genDataForRegister() {
		UserInfo userInfo = new UserInfo();
		// Looks up the checked button at submit time; a label equal to "male", ignoring case,
		// gives gender "1" and any other label gives "2".
		radioGenderButton = (RadioButton) findViewById(radioGender.getCheckedRadioButtonId());
		if (radioGenderButton.getText().toString().equalsIgnoreCase("male")) {
			userInfo.setGender("1");
		} else {
			userInfo.setGender("2");
		}

		// Holds the date written by onDateSet, or the label's initial text if no date was picked.
		userInfo.setBirthDay(lblBirthday.getText().toString().trim());
		userInfo.setUserName(txtUserName.getText().toString().trim());
		userInfo.setNickName(txtNickName.getText().toString().trim());
		userInfo.setPassWord(txtPassWord.getText().toString().trim());
		userInfo.setPhone(txtPhone.getText().toString().trim());
		userInfo.setEmail(txtEmail.getText().toString().trim());
		userInfo.setKind(kind);
		// Whatever purchase JSON is saved at this moment is sent along with the registration.
		userInfo.setPurchaseDetail(getResultpurchase());
		return userInfo;
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Each row sets kind and sku before validating, because registerUserV2 and purchaseItem
		// read those fields later in the chain.
		switch (v.getId()) {
		case R.id.rllPremium:
			kind = "1";
			sku = "jp.thinking.premium.membership";
			isValidData();
			break;
		case R.id.rllBasic:
			kind = "0";
			sku = "jp.thinking.basic.membership";
			isValidData();
			break;

		default:
			break;
		}

	}

	/**
	 * The picker's month runs from 0 to 11, so 1 is added before padding. For example, year 1990,
	 * month 2 and day 5 give "1990-03-05", while month 11 and day 25 give "1990-12-25".
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		// month is zero-based, so months before October need a leading zero
		if (day < 10) {
			dayText = "0" + day;
			if (month < 9) {
				monthText = "0" + (month + 1);
			} else {
				monthText = String.valueOf(month + 1);
			}
		} else {
			dayText = String.valueOf(day);
			if (month < 9) {
				monthText = "0" + (month + 1);
			} else {
				monthText = String.valueOf(month + 1);
			}
		}
		 lblBirthday.setText(year + "-" + monthText + "-" + dayText);
	}	
	// DESTROY
			@Override
			public void onDestroy() {
				super.onDestroy();
				// Nulling the helper after disposal makes any billing callback that is still
				// pending return early.
				if (mHelper != null) {
					mHelper.dispose();
					mHelper = null;
				}
			}
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only results from the purchase flow are handled; the helper gets the result first.
	        if (requestCode == RC_REQUEST) {
	            // Pass on the activity result to the helper for handling
	            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	                // not handled by the helper
	            }
	            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
	            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

	            // On RESULT_OK the purchase JSON is parsed and logged; a parse failure only prints
	            // the stack trace.
	            if (resultCode == RESULT_OK) {
	            	try {
						JSONObject jo = new JSONObject(purchaseData);
						Log.e("TAG", "Register finish = " + jo.toString());
						String productId = jo.getString("productId");
					} catch (JSONException e) {
						e.printStackTrace();
					}
	            }
	        }
	    }
	    
	    /** Verifies the developer payload of a purchase. */
	    boolean verifyDeveloperPayload(Purchase p) {
	        String payload = p.getDeveloperPayload();
	         return true;
	        
	    }
	
	    /**
	     * Writes to the error log only, so the user is not shown billing failures.
	     */
	    void complain(String message) {
	        Log.e(TAG, "**** TrivialDrive Error: " + message);
	    }
	    /**
	     * Shows the message in a dialog whose single OK button just dismisses it.
	     */
	    void alert(String message) {
	        android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(this);
	        bld.setMessage(message);
	        bld.setNeutralButton("OK", null);
	        Log.d(TAG, "Showing alert dialog: " + message);
	        bld.create().show();
	    }


}
