/*
 * Translates between the SDK's billing error objects and small integer codes, so an error can
 * travel as a plain int. toErrorCode folds response types onto codes, and fromErrorCode rebuilds
 * an error object from a code. The two are not exact inverses: several response types share a
 * code, and every unmatched code falls back to the generic error.
 */
package com.solsalor.sdk.billing.operator.common.request;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;

public class BillingErrorMapper {

    public static final int CODE_NONE = 0;

    public static final int CODE_ABORT_PURCHASE = 1;

    public static final int CODE_BILLING_UNAVAILABLE = 3;

    public static final int CODE_ITEM_UNAVAILABLE = 4;

    public static final int CODE_DEVELOPER_ERROR = 5;

    public static final int CODE_ERROR = 6;

    public static final int CODE_ITEM_ALREADY_OWNED = 7;

    public static final int CODE_ITEM_NOT_OWNED = 8;


    /**
     * Switches on the error's response type, so a null error fails with a NullPointerException.
     * SIM_ERROR maps to CODE_BILLING_UNAVAILABLE and REQUEST_FAILED maps to CODE_ERROR, so those
     * distinctions are lost. A type with no case returns CODE_NONE.
     */
    public static int toErrorCode(BillingError error) {
        switch (error.getResponseType()) {
            case BILLING_UNAVAILABLE:
                return CODE_BILLING_UNAVAILABLE;
            case ITEM_UNAVAILABLE:
                return CODE_ITEM_UNAVAILABLE;
            case SIM_ERROR:
                return CODE_BILLING_UNAVAILABLE;
            case DEVELOPER_ERROR:
                return CODE_DEVELOPER_ERROR;
            case ERROR:
                return CODE_ERROR;
            case REQUEST_FAILED:
                return CODE_ERROR;
            case ITEM_ALREADY_OWNED:
                return CODE_ITEM_ALREADY_OWNED;
            case ITEM_NOT_OWNED:
                return CODE_ITEM_NOT_OWNED;
            case ABORT_DURING_PURCHASE_CALL:
                return CODE_ABORT_PURCHASE;
            default:
                return CODE_NONE;
        }
    }

    /**
     * Any code without a case yields the generic error(), including CODE_NONE and 2. For example,
     * toErrorCode on a SIM_ERROR gives 3, which comes back here as billingUnavailable().
     */
    public static BillingError fromErrorCode(int code) {
        switch (code) {
            case CODE_BILLING_UNAVAILABLE:
                return BillingErrorImpl.billingUnavailable();
            case CODE_ITEM_UNAVAILABLE:
                return BillingErrorImpl.itemUnavailable();
            case CODE_DEVELOPER_ERROR:
                return BillingErrorImpl.developerError();
            case CODE_ERROR:
                return BillingErrorImpl.error();
            case CODE_ITEM_ALREADY_OWNED:
                return BillingErrorImpl.itemAlreadyOwned();
            case CODE_ITEM_NOT_OWNED:
                return BillingErrorImpl.itemNotOwned();
            case CODE_ABORT_PURCHASE:
                return BillingErrorImpl.abortPurchase();
            default:
                return BillingErrorImpl.error();
        }
    }
}
