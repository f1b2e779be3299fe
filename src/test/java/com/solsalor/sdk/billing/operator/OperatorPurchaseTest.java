/*
 * Drives an operator-billed purchase of gems.100 from start to finish under Robolectric. Each test
 * launches the game activity, creates the billing service and calls launchPurchaseFlow. It then
 * presses buttons and reads screen text through the App rule's driver, while the rule's billing
 * server records which actions reach it and decides whether payments succeed. The purchase
 * callback completes the shared result future with the Purchase, a BillingError or a marker
 * string, and result() pumps the UI until that happens. Assertions cover the screens shown, the
 * SMS recorded by Robolectric's SmsManager shadow, the server actions received and the purchases
 * stored for the current account.
 */
package com.solsalor.sdk.billing.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.operator.common.ui.OperatorActivity;
import com.solsalor.shared.IId;
import com.valvizo.PvZ2.PvZ2GameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.Accounts;
import testsupport.App;

/**
 * An operator item bought through launchPurchaseFlow from the game, as a user goes through the
 * screens, against the billing server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorPurchaseTest {

    /**
     * Gives each test a reset process state, a started billing server and a new driver; the server
     * is stopped after the test.
     */
    @Rule
    public App app = new App();

    /**
     * Completed by the callback passed in start() with the Purchase, the BillingError, or
     * "pending" or "cancelled". JUnit creates a new test object per test, so each test gets its
     * own future, and only the first completion counts.
     */
    private final CompletableFuture<Object> result = new CompletableFuture<>();

    /** The device's SmsManager is one for the process: it forgets the SMS of earlier tests. */
    @Before
    public void noSmsSent() {
        // Without this, getLastSentTextMessageParams could still return an SMS from an earlier
        // test, so the SMS assertions, and above all the assertNull in the child-challenge test,
        // would read stale data.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @Test
    public void anUnpaidPurchaseSendsTheMoSmsThenShowsTheFailureAndEndsInAnError() {
        // The server's payments rule is left as it starts, and this purchase ends on the failure
        // screen.
        buy();
        // The details screen lists the app, item, developer, price and billing method, each as its
        // own line.
        assertTrue(app.driver.screen().containsAll(
                Arrays.asList("PvZ2 Flexion", "100 Gems", "Stand-in Games", "0,99 €", "Charged by 1 SMS.")));

        app.press("Buy");
        app.awaitScreen("The payment failed.");
        // Pressing Buy sends the SMS; its destination and its text, which carries the consumer id
        // read from the client memory, are read from the shadow's record.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("48400", sms.getDestinationAddress());
        assertEquals("GEMS " + memory(IId.STRING_VALUE_CONSUMER_ID) + " 7001", sms.getText());
        List<String> operator = Arrays.asList("StartOperatorIdentificationAction", "FinishOperatorIdentificationAction",
                "PreparePurchaseFlowAction", "CheckMoIdentificationStatusAction", "PurchaseAction");
        // retainAll drops unrelated actions but keeps arrival order, so the equality checks both
        // which operator actions arrived and their order; a repeated action would also fail it.
        List<String> received = new ArrayList<>(app.server.received());
        received.retainAll(operator);
        assertEquals(operator, received);

        // A failed payment reaches the game as ERROR, the operator screens close back to the game
        // activity, and nothing is stored for the current account.
        assertEquals(BillingError.ResponseType.ERROR, ((BillingError) result()).getResponseType());
        app.awaitFront(PvZ2GameActivity.class);
        assertEquals(Collections.emptyList(), app.server.accounts.purchases(app.server.accounts.current()));
    }

    @Test
    public void aPaidPurchaseIsReturnedAndListed() {
        // Every payment check answers true, so this purchase succeeds.
        app.server.payments = itemId -> true;
        buy();
        app.press("Buy");
        app.awaitScreen("Thank you, the purchase succeeded.");

        Purchase purchase = (Purchase) result();
        // The one purchase the server stored for the current account; the purchase returned to the
        // game must carry its token and order id.
        Accounts.Purchase paid = app.server.accounts.purchases(app.server.accounts.current()).get(0);
        assertEquals("gems.100", purchase.getItemId());
        assertEquals(PurchaseState.PURCHASED, purchase.getState());
        assertEquals("level 3", purchase.getDeveloperPayload());
        assertEquals(paid.token, purchase.getToken());
        assertEquals(paid.orderId, purchase.getOrderId());
        app.awaitFront(PvZ2GameActivity.class);

        // getPurchases is called after the flow to check that the purchase is listed under its
        // item id; an error completes the future exceptionally with its description, which fails
        // get().
        CompletableFuture<Map<String, Purchase>> listed = new CompletableFuture<>();
        Flexion.getBillingServiceInstance().getPurchases(ItemType.IN_APP, null, new OnQueryGetPurchasesFinishedCallback() {
            public void onSuccess(ItemType type, Map<String, Purchase> purchases) { listed.complete(purchases); }
            public void onError(BillingError error) { listed.completeExceptionally(new AssertionError(error.getDescription())); }
        });
        assertEquals(paid.token, get(listed).get("gems.100").getToken());
    }

    @Test
    public void theTermsLeadBackToTheDetailsAndBackCancels() {
        buy();
        app.press("Terms");
        app.awaitScreen("The price is charged to your mobile phone bill.");
        app.press("Back");
        app.awaitScreen("[Buy]");

        // The device Back key on the details screen cancels the flow: onUserCanceled completes the
        // result with "cancelled", and the server never receives a PurchaseAction.
        app.driver.back();
        assertEquals("cancelled", result());
        app.awaitFront(PvZ2GameActivity.class);
        assertFalse(app.server.received().contains("PurchaseAction"));
    }

    @Test
    public void aWrongChildChallengeAnswerFailsAndTheRightOneGoesOnToThePurchase() throws Exception {
        // Enables the child challenge in the operator configuration the server hands out, so a
        // question comes between Buy and the payment.
        app.server.operator.getJSONObject("childChallenge").put("enabled", true);
        buy();
        app.press("Buy");
        app.awaitScreen("Please answer to go on:");
        // One more than the right answer is always wrong; for "7 + 5 - 3 =" the answer is 9, so 10
        // is typed.
        app.driver.type(String.valueOf(challengeAnswer() + 1));
        app.press("OK");
        app.awaitScreen("Wrong answer.");

        app.press("Retry");
        app.awaitScreen("Please answer to go on:");
        app.driver.type(String.valueOf(challengeAnswer()));
        app.press("OK");
        app.awaitScreen("Correct answer.");
        // No SMS is sent while the challenge is unanswered or its success screen is still showing.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        app.press("OK");
        app.awaitScreen("The payment failed.");
        assertEquals("48400", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(BillingError.ResponseType.ERROR, ((BillingError) result()).getResponseType());
    }

    @Test
    public void withoutANetworkTheConnectionFailureShowsAndEndsInAnError() {
        // With no active network the flow shows the no-connection screen and ends in ERROR; the
        // last assertion checks it never sent the first operator action.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        app.awaitScreen("No connection. Please try again later.");

        assertEquals(BillingError.ResponseType.ERROR, ((BillingError) result()).getResponseType());
        app.awaitFront(PvZ2GameActivity.class);
        assertFalse(app.server.received().contains("StartOperatorIdentificationAction"));
    }

    @Test
    public void theMenusLanguageItemOpensTheSelectorAndAPickIsStored() {
        buy();
        // The image button without a content description is pressed as "menu"; its popup is listed
        // as one "menu: [...]" line.
        app.press("menu");
        app.awaitScreen("menu: [Language]");
        app.press("Language");
        app.awaitScreen("[Deutsch]");

        app.press("Deutsch");
        // Two are awaited: one for the English picked in start() and one for the German picked
        // here.
        awaitLocalizations(2);
        assertEquals("de", userLanguage());
        buysInGerman();
    }

    /** The first start's English, then an unsupported device language, then a supported one. */
    @Test
    public void aDeviceLocaleChangeStoresASupportedLanguageAndFetchesItsTextsAndIgnoresAnother() {
        buy();
        // Kept so it can be compared with the front activity after the locale changes.
        OperatorActivity purchase = (OperatorActivity) app.driver.front();
        // The French change is ignored and the German one is stored and fetched, so again two
        // LocalizationActions arrive in all.
        app.driver.locale("fr");
        app.driver.locale("de");

        awaitLocalizations(2);
        assertEquals("de", userLanguage());
        // A re-created activity would be a new object, so this shows the activity handled the
        // configuration change itself.
        assertEquals(purchase, app.driver.front());
        buysInGerman();
    }

    /** The interrupted purchase shows its details again, in German, and goes on to its end. */
    private void buysInGerman() {
        // The buttons now read in German, so the details screen shows "Kaufen" instead of "Buy".
        app.awaitScreen("[Kaufen]");
        app.press("Kaufen");
        app.awaitScreen("Die Zahlung ist fehlgeschlagen.");
        assertEquals(BillingError.ResponseType.ERROR, ((BillingError) result()).getResponseType());
        app.awaitFront(PvZ2GameActivity.class);
    }

    /** Waits for this many LocalizationActions at the stand-in, then for the worker to settle. */
    private void awaitLocalizations(int count) {
        // Pumps for up to 30 s until the count is reached, then for a further 500 ms with a
        // condition that never holds, so that late requests can arrive. The count must then be
        // exactly this number, not more.
        assertTrue(app.driver.await(() -> Collections.frequency(app.server.received(), "LocalizationAction") >= count, 30000));
        app.driver.await(() -> false, 500);
        assertEquals(count, Collections.frequency(app.server.received(), "LocalizationAction"));
    }

    private static String userLanguage() {
        // The language the SDK stored under the "common" area, key "userLang", in its persistence
        // service.
        return DefaultClientContext.getInstance().getPersistenceService().find("common", String.class, "userLang");
    }

    /** The purchase started, up to its details screen. */
    private void buy() {
        start();
        app.awaitScreen("[Buy]");
    }

    /**
     * The game buys gems.100 (payload "level 3"); the purchase screens ask for the language first,
     * none being stored yet.
     */
    private void start() {
        // The game activity is launched first so that front() hands it to launchPurchaseFlow as
        // the calling activity.
        app.driver.launch(PvZ2GameActivity.class);
        Flexion.createBillingService(RuntimeEnvironment.getApplication());
        Flexion.getBillingServiceInstance().launchPurchaseFlow(app.driver.front(), "gems.100", ItemType.IN_APP, "level 3",
                new OnPurchaseFinishedCallback() {
                    public void onSuccess(Purchase purchase) { result.complete(purchase); }
                    public void onPending(Purchase purchase) { result.complete("pending"); }
                    public void onUserCanceled() { result.complete("cancelled"); }
                    public void onError(BillingError error) { result.complete(error); }
                });
        // With no language stored yet, the flow opens with the selector; English is picked so that
        // later screens match the English labels.
        app.awaitScreen("[English]");
        app.press("English");
    }

    /** The answer to the challenge the screen asks, "a + b - c = ". */
    private int challengeAnswer() {
        for (String line : app.driver.screen()) {
            // Only a whole line of the form "12 + 7 - 4 =" matches; for it the answer is 12 + 7 -
            // 4 = 15.
            Matcher challenge = Pattern.compile("(\\d+) \\+ (\\d+) - (\\d+) =").matcher(line);
            if (challenge.matches()) {
                return Integer.parseInt(challenge.group(1)) + Integer.parseInt(challenge.group(2))
                        - Integer.parseInt(challenge.group(3));
            }
        }
        throw new AssertionError("No challenge on " + app.driver.screen());
    }

    private static String memory(Integer id) {
        // Reads a string value from the client context's memory by its id; the SMS text test uses
        // it for the consumer id.
        return DefaultClientContext.getInstance().getMemory().getStringValue(id).getValue();
    }

    private Object result() {
        return get(result);
    }

    private <T> T get(CompletableFuture<T> answer) {
        // Pumps the UI for up to 60 s until the future is done; join then returns its value, or
        // throws if it was completed exceptionally.
        assertTrue("no answer", app.driver.await(answer::isDone, 60000));
        return answer.join();
    }
}
