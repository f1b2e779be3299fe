package mp;

import android.content.Intent;

/*
 * Stand-in for the Fortumo payment SDK's PaymentResponse (outside code that no registry serves):
 * reads the answer of the stand-in payment screen. A missing status counts as failed.
 */
public class PaymentResponse {

    static final String PRODUCT_NAME = "product_name";
    static final String BILLING_STATUS = "billing_status";

    /**
     * Billing status: 0 cancelled, 1 pending, 2 paid, 3 failed.
     */
    static final int BILLING_STATUS_CANCELLED = 0;
    static final int BILLING_STATUS_FAILED = 3;

    private final String productName;
    private final int billingStatus;

    public PaymentResponse(Intent intent) {
        this.productName = intent != null ? intent.getStringExtra(PRODUCT_NAME) : null;
        this.billingStatus = intent != null
                ? intent.getIntExtra(BILLING_STATUS, BILLING_STATUS_FAILED) : BILLING_STATUS_FAILED;
    }

    public String getProductName() {
        return productName;
    }

    public int getBillingStatus() {
        return billingStatus;
    }
}
