/*
 * Runs the operator purchase flow by starting OperatorActivity and reading the outcome back from
 * the billing cache. Before the activity starts, applySkin wraps the session's master skin, or a
 * memory-backed fallback, in SkinPurchaseSkin and stores it on the current purchase flow context.
 * On result, the decoded response code decides the outcome. A no-error code with a cached purchase
 * returns that purchase, and anything else is mapped to a BillingError and thrown.
 */
package com.solsalor.sdk.billing.operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.sunshine.ui.MemoryBackedSkin;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.operator.common.request.BillingErrorMapper;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.PurchaseResponse;
import com.solsalor.sdk.billing.operator.common.skin.SkinPurchaseSkin;
import com.solsalor.sdk.billing.operator.common.ui.OperatorActivity;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowDelegate;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.util.LogTag;

import java.util.Map;

class OperatorPurchaseFlowDelegate extends PurchaseFlowDelegate {

    /**
     * The session attribute under which the master skin is looked up.
     */
    private static final String MASTER_SKIN_KEY = "masterSkin";

    private static final String TAG = LogTag.SDK.getTag(OperatorPurchaseFlowDelegate.class);

    /**
     * Returned by getRequestCode and used when starting OperatorActivity.
     */
    private static final int REQUEST_CODE = 1003;

    public PurchaseRequest createPurchaseRequest(String publicKey, ItemType itemType, String itemId, Map providerConfig) {
        return null;
    }

    /**
     * Needs both the client context, for session and memory, and the billing context. The skin
     * goes on whichever purchase flow context is current when this runs.
     */
    private void applySkin() {
        // read the master skin from the session:
        Skin masterSkin = (Skin) clientContext.getSession().getAttribute(MASTER_SKIN_KEY);

        // is master skin set?
        if (masterSkin == null) {
            Log.e(TAG, "master skin not set in session");
            // fall back to a memory-backed skin
            masterSkin = new MemoryBackedSkin(clientContext.getMemory(), clientContext);
        }

        // wrap master skin with our skin:
        SkinPurchaseSkin skin = new SkinPurchaseSkin(masterSkin);

        // apply:
        PurchaseFlowContext purchaseFlowContext = billingContext.getPurchaseFlowContextManager().getContext();
        purchaseFlowContext.setSkin(skin);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void startPurchaseActivity(Activity activity, PurchaseRequest purchaseRequest) {
        // The skin runs first so it is already on the purchase flow context when the activity
        // starts.
        applySkin();
        Intent intent = new Intent(activity, OperatorActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void launchPurchaseFlow(Activity activity, Parcelable params) {
        // Params must be a PurchaseRequest or null, or the cast throws.
        startPurchaseActivity(activity, (PurchaseRequest) params);
    }

    @Override
    public Parcelable preparePurchaseFlowParams(String publicKey, ItemType itemType, String itemId, Map providerConfig) {
        return createPurchaseRequest(publicKey, itemType, itemId, providerConfig);
    }

    @Override
    public Purchase processPurchaseResult(Intent data) throws BillingServiceProviderException {
        Log.d(getClass().getSimpleName(), "processPurchaseResult: " + data);
        // The response code, item type and item id all come from the result intent.
        PurchaseResponse response = PurchaseResponse.fromIntent(data);

        // A no-error code is not enough on its own: the purchase must also be in the cache, looked
        // up by type and then by id.
        if (response.getResponseCode() == BillingErrorMapper.CODE_NONE) {
            Purchase purchase = billingContext.getCache().getPurchases(response.getItemType())
                    .get(response.getItemId());

            if (purchase != null) {
                return purchase;
            }
            //let's continue to get error mapped from response code
        }
        // Every path that reaches here throws, so this method never returns null.
        BillingError error = BillingErrorMapper.fromErrorCode(response.getResponseCode());
        throw new BillingServiceProviderException(error);
    }
}
