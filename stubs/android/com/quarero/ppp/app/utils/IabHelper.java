/*
 * Stand-in for the Google Play in-app billing helper, whose store cannot be had here. It answers
 * as a store where nothing has been paid: setup succeeds, the inventory owns nothing and a
 * purchase flow ends in failure. Only a test's own call to approveNextPurchase() makes the next
 * flow succeed, with a purchase that has a fresh orderId, the productId asked for, the developer
 * payload and "autoRenewing": true.
 */
package com.quarero.ppp.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class IabHelper {
    private static final String TAG = "IabHelper";
    private static boolean nextPurchaseApproved;

    private boolean debugLogging;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the next purchase flow succeeds as if the user had paid. */
    public static void approveNextPurchase() {
        nextPurchaseApproved = true;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        if (!nextPurchaseApproved) {
            log("Purchase of " + sku + " not paid.");
            listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "Purchase not paid."), null);
            return;
        }
        nextPurchaseApproved = false;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", activity.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("developerPayload", developerPayload);
            json.put("autoRenewing", true);
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"),
                    new Purchase(json.toString(), developerPayload));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in starts no store screen, so no activity result is ever its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
