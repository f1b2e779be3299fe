package com.solsalor.sdk.billing.fortumo;

public final class FortumoPermissions {
    /**
     * The custom permission name for Fortumo payment broadcasts.
     */
    public static final String PAYMENT_BROADCAST_PERMISSION = "com.solsalor.sdk.billing.fortumo.PAYMENT_BROADCAST_PERMISSION";
}
