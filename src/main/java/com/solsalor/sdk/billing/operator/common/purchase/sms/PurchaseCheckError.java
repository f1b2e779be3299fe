/*
 * Billing error that PollTask reports when its polling is interrupted, classed as
 * ABORT_DURING_PURCHASE_CALL with a fixed description; it keeps a reference to that task.
 */
package com.solsalor.sdk.billing.operator.common.purchase.sms;

import com.solsalor.sdk.billing.BillingError;

class PurchaseCheckError implements BillingError {

    final PollTask pollTask;

    PurchaseCheckError(PollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public String getDescription() {
        return "failed to check purchase status with server";
    }

    @Override
    public ResponseType getResponseType() {
        return ResponseType.ABORT_DURING_PURCHASE_CALL;
    }

}
