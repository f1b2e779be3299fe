/*
 * Each test launches the game activity, creates the billing service, calls buy for one catalogue
 * item and waits on the future that buy completes. It then checks the outcome together with the
 * action names held in the server's received list. Launches routed to PayPalScreen.PREFIX are
 * caught by the driver and recorded before payPal answers them, so tests can inspect the request
 * intent. Setting payPal.confirm chooses a confirmation over the default outcome.
 */
package com.solsalor.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.fortumo.FortumoPaymentStatusService;
import com.solsalor.sdk.billing.promotion.inappitem.PromotionActivity;
import com.valvizo.PvZ2.PvZ2GameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import mp.MpActivity;
import standin.host.PayPalScreen;
import testsupport.App;

/**
 * Purchases of the Fortumo, PayPal and promotion items from the game's activity, through the
 * SDK's launchPurchaseFlow, against the billing server stand-in (which answers unpaid). Fortumo's
 * payment screen is its stand-in MpActivity; PayPal's is answered by the host (PayPalScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPurchaseTest {

    /**
     * As a JUnit Rule, App is set up around each test and supplies the driver, the server with its
     * catalogue and received actions, and the screen helpers used below.
     */
    @Rule
    public App app = new App();

    private final PayPalScreen payPal = new PayPalScreen();
    /**
     * Holds every intent sent to the PayPal screen, in order, so a test can inspect the first one
     * or check that none was sent.
     */
    private final List<Intent> payPalRequests = new ArrayList<>();

    @Before
    public void gameWithBilling() {
        // Registered before the game is launched, so any PayPal launch during a test is both
        // recorded and answered by payPal.
        app.driver.answer(PayPalScreen.PREFIX, (request, resultCode) -> {
            payPalRequests.add(request);
            return payPal.answer(request, resultCode);
        });
        app.driver.launch(PvZ2GameActivity.class);
        // Created once the activity is up; buy later reaches the service through
        // Flexion.getBillingServiceInstance.
        Flexion.createBillingService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fortumoPaymentFailsUnpaid() throws Exception {
        CompletableFuture<Object> result = buy("coins.5000");
        // The payment screen must show the item's title and price before its intent is read.
        app.awaitScreen("5000 Coins: 1.99 EUR");
        JSONObject coins = app.server.item("id", "coins.5000").getJSONObject("properties");
        // The screen's intent must carry the serviceId and serviceSecret found in the catalogue
        // properties of coins.5000.
        Intent request = app.driver.front().getIntent();
        assertEquals(coins.getString("serviceId"), request.getStringExtra("service_id"));
        assertEquals(coins.getString("serviceSecret"), request.getStringExtra("service_secret"));

        app.press("Pay");
        // Pressing Pay completes the future with a REQUEST_FAILED error, and a purchase ticket
        // must have been requested from the server along the way.
        BillingError error = (BillingError) await(result);
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, error.getResponseType());
        assertEquals("Payment request failed", error.getDescription());
        assertTrue(app.server.received().contains("GetInAppItemPurchaseTicketAction"));
        // After the error the game activity must be in front again.
        app.awaitFront(PvZ2GameActivity.class);
    }

    @Test
    public void fortumoCancelIsTheUsers() {
        CompletableFuture<Object> result = buy("coins.5000");
        app.awaitFront(MpActivity.class);

        app.press("Cancel");
        // Cancel on the payment screen reaches onUserCanceled, which buy turns into the string
        // "cancelled".
        assertEquals("cancelled", await(result));
        app.awaitFront(PvZ2GameActivity.class);
    }

    @Test
    public void fortumoPaymentStatusBroadcastIsDeliveredToTheServer() {
        CompletableFuture<Object> result = buy("coins.5000");
        app.awaitFront(MpActivity.class);
        // The ticket reaches the payment screen as product_name, and the status intent below must
        // carry the same value.
        String ticket = app.driver.front().getIntent().getStringExtra("product_name");
        app.press("Pay");
        await(result);
        // The failed payment by itself sends no DeliverPurchaseResultAction; only the status
        // service sends one.
        assertFalse(app.server.received().contains("DeliverPurchaseResultAction"));

        // Fortumo's broadcast of the payment's status, as the service gets it
        Intent status = new Intent().putExtra("product_name", ticket).putExtra("billing_status", 3);
        // The service is built with the status intent, then created and given one start command
        // with flags 0 and start id 1.
        Robolectric.buildService(FortumoPaymentStatusService.class, status).create().startCommand(0, 1);
        // Polls for up to 10000 ms until the delivery action appears among the server's received
        // actions.
        assertTrue(app.driver.await(() -> app.server.received().contains("DeliverPurchaseResultAction"), 10000));
    }

    @Test
    public void payPalCancelIsTheUsers() throws Exception {
        // With confirm left unset, the PayPal screen's answer ends the flow as a user cancel.
        assertEquals("cancelled", await(buy("gems.500")));

        Intent request = payPalRequests.get(0);
        assertEquals(PaymentActivity.class.getName(), request.getComponent().getClassName());
        // The configuration parcel must name the mock environment and the configured client id.
        PayPalConfiguration configuration = request.getParcelableExtra("com.paypal.android.sdk.paypalConfiguration");
        assertTrue(configuration.toString(), configuration.toString().contains("{environment:mock, client_id:standin-paypal-client"));
        JSONObject payment = ((PayPalPayment) request.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)).toJSONObject();
        // Amount, currency, short description and intent are joined with spaces, so a single
        // assertion checks all four payment fields.
        assertEquals("3.99 EUR 500 Gems sale", payment.getString("amount") + " " + payment.getString("currency_code")
                + " " + payment.getString("short_description") + " " + payment.getString("intent"));
        // The last action sent is the wallet prepare step, so a cancel sends nothing further.
        assertEquals("DigitalWalletPreparePurchaseFlowAction", app.server.received().get(app.server.received().size() - 1));
    }

    @Test
    public void payPalConfirmationIsDeliveredAndAnsweredUnpaid() {
        payPal.confirm = true;
        BillingError error = (BillingError) await(buy("gems.500"));
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, error.getResponseType());
        // A confirmation is delivered to the server as the final action, and the call still ends
        // in REQUEST_FAILED.
        assertEquals("DeliverPurchaseResultAction", app.server.received().get(app.server.received().size() - 1));
        app.awaitFront(PvZ2GameActivity.class);
    }

    @Test
    public void payPalThatCannotStartFailsTheCall() throws Exception {
        // The client id is removed from the catalogue's PayPal settings before buying, so the
        // PayPal flow cannot start.
        app.server.catalogue.getJSONObject("sdkSettings").getJSONObject("paypal").remove("paypal-client-id");
        BillingError error = (BillingError) await(buy("gems.500"));
        assertEquals(BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL, error.getResponseType());
        // The failure comes before any intent reaches the PayPal screen.
        assertTrue(payPalRequests.isEmpty());
        app.awaitFront(PvZ2GameActivity.class);
    }

    @Test
    public void promotionGivesTheGift() {
        CompletableFuture<Object> result = buy("gift.sunflower");
        app.awaitFront(PromotionActivity.class);
        // The promotion screen confirms the gift with no payment step, and the future completes
        // with a purchased Purchase.
        app.awaitScreen("Your gift has been added.");

        Purchase gift = (Purchase) await(result);
        assertEquals("gift.sunflower", gift.getItemId());
        assertEquals(PurchaseState.PURCHASED, gift.getState());
        assertTrue(app.server.received().contains("PromotionPurchaseAction"));
        app.awaitFront(PvZ2GameActivity.class);

        CompletableFuture<Object> owned = new CompletableFuture<>();
        // A getPurchases query afterwards must list exactly the gift, so the promotion's purchase
        // is kept as owned.
        Flexion.getBillingServiceInstance().getPurchases(ItemType.IN_APP, null, new OnQueryGetPurchasesFinishedCallback() {
            public void onSuccess(ItemType type, Map<String, Purchase> purchases) { owned.complete(purchases.keySet()); }
            public void onError(BillingError error) { owned.complete(error); }
        });
        assertEquals(Collections.singleton("gift.sunflower"), await(owned));
    }

    /** launchPurchaseFlow from the game's activity: the purchase, "cancelled" or the error. */
    private CompletableFuture<Object> buy(String itemId) {
        // Every callback, onPending included, completes the same future, so the test sees
        // whichever outcome arrives first, and later completions have no effect.
        CompletableFuture<Object> result = new CompletableFuture<>();
        Flexion.getBillingServiceInstance().launchPurchaseFlow(app.driver.front(), itemId, ItemType.IN_APP, "level 5",
                new OnPurchaseFinishedCallback() {
                    public void onSuccess(Purchase purchase) { result.complete(purchase); }
                    public void onPending(Purchase purchase) { result.complete(purchase); }
                    public void onUserCanceled() { result.complete("cancelled"); }
                    public void onError(BillingError error) { result.complete(error); }
                });
        return result;
    }

    private Object await(CompletableFuture<Object> result) {
        // Polls through the driver for up to 30000 ms and fails with "no answer" on timeout; join
        // then returns at once because the future is already done.
        assertTrue("no answer", app.driver.await(result::isDone, 30000));
        return result.join();
    }
}
