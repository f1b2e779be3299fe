/*
 * Runs the PayPal side of a purchase. It supplies the server action that fetches a purchase
 * ticket, turns the ticket and item into parcelable parameters, and launches the PayPal payment
 * activity under a fixed request code. It then reads the payment confirmation from the result
 * intent and sends it back to the server as JSON. Configuration is built at launch time from the
 * plugin parameters of the current purchase flow context, so that context must already be set.
 * Every failure goes through one method that throws a generic billing error.
 */
package com.solsalor.sdk.billing.paypal;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DigitalWalletPreparePurchaseFlowAction;
import com.solsalor.sdk.billing.paypal.constants.PaypalConstants;
import com.solsalor.sdk.billing.spi.BillingServiceProviderException;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.billing.spi.impl.CachedPurchaseFlowDelegate;
import com.solsalor.shared.IAction;
import com.solsalor.util.StringUtil;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PaypalPurchaseFlowDelegate extends CachedPurchaseFlowDelegate {

	/**
	 * The same value is used to start the activity and is returned by getRequestCode, so results
	 * can be matched to this flow.
	 */
	private static final int REQUEST_CODE = 999;
	private static final String TAG = PaypalPurchaseFlowDelegate.class.getName();

	/**
	 * Reads the environment, client id and credit card flag from the active purchase flow
	 * context's plugin parameters. A blank environment or client id ends the purchase with an
	 * exception.
	 */
	private PayPalConfiguration buildConfiguration() throws BillingServiceProviderException {
		PurchaseFlowContext pc = billingContext.getPurchaseFlowContextManager().getContext();
		Map<String, Object> pluginParams = pc.getPluginParameters();

		String environment = requireParameter(pluginParams, PaypalConstants.ENVIRONMENT_KEY);
		String clientId = requireParameter(pluginParams, PaypalConstants.CLIENT_ID_KEY);

		boolean isCreditCardEnabled = isCreditCardEnabled(pluginParams);
		PayPalConfiguration conf = new PayPalConfiguration()
				.environment(environment)
				.clientId(clientId)
				.acceptCreditCards(isCreditCardEnabled);

		return conf;
	}

	/**
	 * failPurchase always throws, so the return is reached only with a non-blank value. A
	 * non-String value under the key fails at the cast.
	 */
	private String requireParameter(Map params, String key) throws BillingServiceProviderException {
		String value = (String) params.get(key);

		if (StringUtil.isBlank(value)) {
			Log.e(TAG, "Paypal cannot be configured without \'"+key+"\' property");
			failPurchase();
		}

		return value;
	}

	/**
	 * Any exception from the executor, checked or not, is logged and turned into the generic
	 * billing error.
	 */
	private void deliverPurchaseResult(DeliverPurchaseResultAction action) throws BillingServiceProviderException {
		try {
			clientContext.getActionExecutorService().execute(action);
		} catch (Exception e) {
			Log.e(TAG, "Failed to confirm paypal purchase with flexion server!", e);
			failPurchase();
		}
	}

	/**
	 * Tags the result with the PayPal provider name and the ticket id from the current context,
	 * then attaches the confirmation JSON before delivery.
	 */
	private void handleConfirmation(PaymentConfirmation confirmation) throws BillingServiceProviderException, JSONException {
		PurchaseFlowContext pc = billingContext.getPurchaseFlowContextManager().getContext();
		DeliverPurchaseResultAction action = new DeliverPurchaseResultAction();
		action.sdk = PaypalConstants.PROVIDER_NAME;
		action.purchaseTicketId = pc.getPurchaseTicketId();
		String paymentJson = confirmationToJson(confirmation);
		action.properties.put(PaypalConstants.PAYMENT_JSON_KEY, paymentJson);
		Log.d(TAG, "PayPal purchase completed: " + paymentJson);

		deliverPurchaseResult(action);
	}

	/**
	 * Only a case-insensitive "true" enables cards: "TRUE" gives true, while "yes", "1" or a
	 * missing key give false.
	 */
	private boolean isCreditCardEnabled(Map params) {
		String raw = (String) params.get(PaypalConstants.ENABLE_CREDIT_CARD_KEY);
		return raw != null && "true".equalsIgnoreCase(raw);
	}

	private String confirmationToJson(PaymentConfirmation confirmation) throws BillingServiceProviderException {
		String response = null;

		try {
			JSONObject confirmationObject = confirmation.toJSONObject();
			// Pretty-printing with an indent of four spaces makes the logged and delivered JSON
			// multi-line.
			response = confirmationObject.toString(4);
		} catch (JSONException e) {
			Log.e(TAG, "Falied to parse paypal payment confirmation!", e);
			failPurchase();
		}

		return response;
	}

	/**
	 * Always throws. Callers rely on this to stop the flow, which is why they need no return after
	 * calling it.
	 */
	private void failPurchase() throws BillingServiceProviderException {
		BillingErrorImpl purchaseError = new BillingErrorImpl(BillingError.ResponseType.ERROR, "Failed to process paypal purchase!");
		throw new BillingServiceProviderException(purchaseError);
	}

	protected PaypalPurchaseParams createPurchaseParams(int purchaseTicketId, CompleteItem item) {
		return new PaypalPurchaseParams(purchaseTicketId, item);
	}

	/**
	 * The configuration is built before the activity starts, so missing plugin parameters fail
	 * here and no PayPal screen opens.
	 */
	public void startPaymentActivity(Activity activity, PaypalPurchaseParams params) throws BillingServiceProviderException {
		Intent paymentActivity = new Intent(activity, PaymentActivity.class);
		PayPalConfiguration configuration = buildConfiguration();
		paymentActivity.putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
		PayPalPayment payment = params.toPaypalPayment();
		paymentActivity.putExtra("com.paypal.android.sdk.payment", payment);

		int requestCode = getRequestCode();
		activity.startActivityForResult(paymentActivity, requestCode);
	}

	@Override
	protected Parcelable generateParam(int purchaseTicketId, CompleteItem item) {
		return createPurchaseParams(purchaseTicketId, item);
	}

	@Override
	protected final IAction getActionToFetchPurchaseTicket(int internalItemId, int itemPrice, String developerPayload) {
		DigitalWalletPreparePurchaseFlowAction action = new DigitalWalletPreparePurchaseFlowAction();
		action.sdk = PaypalConstants.PROVIDER_NAME;
		action.developerPayload = developerPayload;
		action.internalItemId = internalItemId;
		return action;
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public void launchPurchaseFlow(Activity activity, Parcelable params) throws BillingServiceProviderException {
		PaypalPurchaseParams purchaseParams = (PaypalPurchaseParams) params;
		startPaymentActivity(activity, purchaseParams);
	}

	@Override
	public Purchase processPurchaseResult(Intent data) throws BillingServiceProviderException {
		PaymentConfirmation raw = (PaymentConfirmation) data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
		if (raw != null) {
			try {
				handleConfirmation(raw);
			} catch (JSONException e) {
				Log.e(TAG, "Failed to parse paypal purchase (JSON): ", e);
				failPurchase();
			}
		}

		return null;
	}

}
