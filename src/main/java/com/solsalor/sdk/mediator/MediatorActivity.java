package com.solsalor.sdk.mediator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.calraren.vending.billing.InAppBillingService;
import com.calraren.vending.billing.googleplay.ErrorConverter;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator activity that launches the Flexion purchase flow and returns its
 * result as Google Play in-app billing extras.
 */
public class MediatorActivity extends Activity {

    private static final String TAG = "FlexionMed-IABv3";

    private String packageName;
    private String productId;
    private String itemTypeAsString;
    private String extraData;
    private IBillingContext billingContext;

    private FlexionBillingService flexionBillingService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state means the activity is being re-created. The purchase flow is not
        // relaunched, and finishing without setResult hands the caller RESULT_CANCELED with no
        // data.
        if (savedInstanceState != null) {
            Log.w(TAG, "Re-creating billing activities is not supported, finishing MediatorActivity");
            finish();
        } else {
            Log.d(TAG, "Creating new MediatorActivity");

            // requestWindowFeature has to run before any content view is set, so it comes before
            // the purchase flow starts.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            flexionBillingService = Flexion.createBillingService(getApplicationContext());
            billingContext = InAppBillingService.createBillingContext(this);

            // The intent must carry extras. itemType must exactly match an ItemType constant name,
            // or valueOf throws IllegalArgumentException.
            packageName = getIntent().getExtras().getString("packageName");
            productId = getIntent().getExtras().getString("productId");
            itemTypeAsString = getIntent().getExtras().getString("itemType");
            extraData = getIntent().getExtras().getString("extraData");
            ItemType itemType = ItemType.valueOf(itemTypeAsString);

            Log.d(TAG, "MediatorActivity, onCreate, packageName: " + packageName + ", productId: "
                    + productId + ", itemType: " + itemType + ", extraData: " + extraData);

            OnPurchaseFinishedCallback onPurchaseFinishedCallback = new MediatorOnPurchaseFinishedCallback();

            try {
                flexionBillingService.launchPurchaseFlow(this, productId, itemType, extraData,
                        onPurchaseFinishedCallback);
            } catch (BillingException be) {
                Log.d(TAG, "Activity: failed to launch billing flow from MediatorActivity.", be);
                // A launch failure is rethrown unchecked, so the activity fails instead of
                // returning a result code.
                throw new IllegalStateException(
                        "Failed to launch billing flow from MediatorActivity",
                        be);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private String getJsonResponse(Purchase purchase) {

        String orderId = InAppBillingService.fixEmptyOrderId(purchase);

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("orderId", orderId);
            jObject.put("packageName", packageName);
            jObject.put("productId", purchase.getItemId());
            // purchaseTime is the moment this JSON is built, not a time taken from the Purchase.
            jObject.put("purchaseTime", System.currentTimeMillis());
            // purchaseState is the enum ordinal, so reordering PurchaseState constants changes the
            // number sent to the caller.
            jObject.put("purchaseState", purchase.getState().ordinal());
            jObject.put("developerPayload", purchase.getDeveloperPayload());
            jObject.put("purchaseToken", purchase.getToken());

            // The marker is added only when the signature service is switched on.
            if (InAppBillingService.isSignatureServiceSwitchedOn(billingContext)) {
                jObject.put("signedByFlexion", "true");
            }
        } catch (JSONException e) {
            Log.d(TAG, "Activity: failed to construct json response.", e);
            throw new IllegalStateException("Failed to create json response.", e);
        }

        return jObject.toString();
    }

    private class MediatorOnPurchaseFinishedCallback implements OnPurchaseFinishedCallback {

        @Override
        public void onSuccess(Purchase purchase) {
            Log.d(TAG, "Activity: OnPurchaseFinishedCallback: purchase was succesfull.");

            Intent returnIntent = new Intent();
            // 0 is the Google Play billing code for success.
            int responseCode = 0;
            returnIntent.putExtra("RESPONSE_CODE", responseCode);

            String purchaseJSON = getJsonResponse(purchase);
            returnIntent.putExtra("INAPP_PURCHASE_DATA", purchaseJSON);

            // The signature is computed over the exact string placed in INAPP_PURCHASE_DATA. Any
            // change to that string after this point would no longer match it.
            String signature = InAppBillingService.resignDataWithSignatureService(billingContext, purchaseJSON);
            returnIntent.putExtra("INAPP_DATA_SIGNATURE", signature);

            setResult(Activity.RESULT_OK, returnIntent);

            finish();
        }

        @Override
        public void onUserCanceled() {
            Log.e(TAG, "Activity: OnPurchaseFinishedCallback: user canceled.");

            Intent returnIntent = new Intent();
            // 1 is the Google Play billing code for a user cancel.
            int responseCode = 1;
            returnIntent.putExtra("RESPONSE_CODE", responseCode);

            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }

        @Override
        public void onError(BillingError be) {
            Log.d(TAG, "Activity: OnPurchaseFinishedCallback: an error occurred during the purchase flow");
            Log.d(TAG, "Activity: desc: " + be.getDescription() + ", responseType: " + be.getResponseType());

            Intent returnIntent = new Intent();
            int responseCode = ErrorConverter.toGooglePlayIABError(be);
            returnIntent.putExtra("RESPONSE_CODE", responseCode);

            // Errors come back with RESULT_OK, so the caller has to check RESPONSE_CODE, which
            // carries the converted Google Play error code.
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }

        @Override
        public void onPending(Purchase purchase) {
        }
    }
}
