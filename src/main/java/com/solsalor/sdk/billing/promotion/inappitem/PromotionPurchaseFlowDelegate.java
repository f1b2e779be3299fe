/*
 * Runs a promotion purchase. The purchase parameters keep only the item id, a promotion activity
 * is started under a fixed request code, and on result a promotion action for the context's item
 * is sent to the server. The result step then builds a purchased in-app record from the context's
 * item id and payload, with random ids.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.sdk.billing.flow.promotion.server.PromotionPurchaseAction;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowDelegate;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class PromotionPurchaseFlowDelegate extends PurchaseFlowDelegate {

    private static final int REQUEST_CODE = 99999;

    /**
     * A new Random each call gives an int that can be negative, so the text may look like
     * "-12345".
     */
    private String generateRandomId() {
        Random random = new Random();
        return random.nextInt() + "";
    }

    public PromotionPurchaseParams createPurchaseParams(String itemId, ItemType itemType, String developerPayload, Map pluginParams) {
        return new PromotionPurchaseParams(itemId);
    }

    /**
     * The params are not put into the intent, so the promotion activity gets no extras from here.
     */
    public void startPromotionActivity(Activity activity, PromotionPurchaseParams params) {
        Intent promotionActivity = new Intent(activity, PromotionActivity.class);

        activity.startActivityForResult(promotionActivity, REQUEST_CODE);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public void launchPurchaseFlow(Activity activity, Parcelable params) {
        PromotionPurchaseParams purchaseParams = (PromotionPurchaseParams) params;
        startPromotionActivity(activity, purchaseParams);
    }

    @Override
    public Parcelable preparePurchaseFlowParams(String itemId, ItemType itemType, String developerPayload, Map pluginParams) {
        return createPurchaseParams(itemId, itemType, developerPayload, pluginParams);
    }

    @Override
    public Purchase processPurchaseResult(Intent data) {
        PromotionPurchaseAction action = new PromotionPurchaseAction();

        PurchaseFlowContext pc = billingContext.getPurchaseFlowContextManager().getContext();

        String itemId = pc.getItemId();
        String developerPayload = pc.getDeveloperPayload();

        action.itemId = itemId;

        try {
            clientContext.getActionExecutorService().execute(action);
        } catch (com.solsalor.shared.Error error) {
            error.printStackTrace();
        }

        // Two separate random ids are generated, so they differ from each other and between calls.
        Purchase purchase = new SDKPurchase(ItemType.IN_APP, generateRandomId(), itemId, new Date(), PurchaseState.PURCHASED, developerPayload, generateRandomId(), "promotion");

        return purchase;
    }
}
