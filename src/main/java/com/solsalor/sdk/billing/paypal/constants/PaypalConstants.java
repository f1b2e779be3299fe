/*
 * Holds the provider name, the property key for the payment JSON sent to the server, the keys of a
 * payment result, and the plugin parameter keys that configure PayPal.
 */
package com.solsalor.sdk.billing.paypal.constants;

public class PaypalConstants {
	public static final String PROVIDER_NAME = "paypal";

	/**
	 * Key under which the confirmation JSON is put into the delivery action's properties.
	 */
	public static final String PAYMENT_JSON_KEY = "payment_json";
	public static final String SALE_ID_KEY = "sale_id";
	public static final String PAYMENT_ID_KEY = "payment_id";
	public static final String STATUS_KEY = "status";
	public static final String INVOICE_NUMBER_KEY = "invoice_number";
	public static final String CREATED_DATE_KEY = "created_date";
	public static final String AMOUNT_KEY = "amount";
	public static final String CURRENCY_KEY = "currency";

	/**
	 * These plugin parameter keys are read from the purchase flow context; the environment and
	 * client id must be non-blank.
	 */
	public static final String ENVIRONMENT_KEY = "paypal-environment";
	public static final String CLIENT_ID_KEY = "paypal-client-id";
	public static final String SECRET_KEY = "paypal-secret";
	public static final String WEBHOOK_ID_KEY = "paypal-webhook-id";
	public static final String ENABLE_CREDIT_CARD_KEY = "paypal-enable-credit-card";
	public static final String API_BASE_URL_KEY = "paypal-api-base-url";
	public static final String API_SALE_PATH_KEY = "paypal-api-sale-path";
	public static final String API_REFUND_PATH_KEY = "paypal-api-refund-path";
	public static final String API_AUTH_PATH_KEY = "paypal-api-auth-path";
	public static final String API_PAY_VERIFY_PATH_KEY = "paypal-api-pay-verify-path";
}
