/*
 * Holds the Fortumo provider name, the config keys for service id and secret, and the purchase
 * status key with its ok, pending and failed values.
 */
package com.solsalor.sdk.billing.fortumo.constants;

public class FortumoConstants {

    public static final String PROVIDER = "fortumo";

    public static final String SERVICE_ID = "serviceId";

    public static final String SERVICE_SECRET = "serviceSecret";

    public static final String PURCHASE_STATUS = "purchaseStatus";

    public static final String STATUS_OK = "ok";

    public static final String STATUS_PENDING = "pending";

    public static final String STATUS_FAILED = "failed";
}
