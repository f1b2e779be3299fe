/*
 * Covers the service's lifecycle: one instance until it is disposed, a memory read retried after a
 * failure, and a provider that cannot load. It also covers the answers for billing support, item
 * details, purchases and consumption, and the analytics events those calls log. The private
 * helpers turn each callback call into a blocking one by completing a CompletableFuture with the
 * success value or the BillingError and waiting on it. payAndRestart pays for an item in the
 * server's account store and starts a new process before creating the service again.
 */
package com.solsalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.flurry.android.FlurryEventRecordStatus;
import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingServiceImpl;
import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.UnavailableBillingService;
import com.solsalor.shared.IId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.server.Accounts;
import testsupport.App;

/**
 * The billing service's calls as the game makes them, through Flexion.createBillingService,
 * against the billing server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexionBillingTest {

    @Rule
    public App app = new App();

    @Test
    public void createGivesOneServiceUntilItIsDisposed() {
        // Before any create, asking for the instance must throw IllegalStateException.
        try {
            Flexion.getBillingServiceInstance();
            fail("a service before createBillingService");
        } catch (IllegalStateException expected) {
        }
        FlexionBillingService service = create();
        assertTrue(service instanceof BillingServiceImpl);
        // A second create returns the same instance until dispose; after dispose a new one is
        // built, and it still answers.
        assertSame(service, create());
        assertSame(service, Flexion.getBillingServiceInstance());

        service.dispose();
        FlexionBillingService next = create();
        assertNotSame(service, next);
        assertEquals(ItemType.IN_APP, supported(ItemType.IN_APP));
    }

    @Test
    public void aFailedMemoryReadIsReadAgainByTheNextCreate() {
        boolean[] readable = {false};
        // Its application context is itself, so code that reaches for the application context
        // still hits this getAssets, which throws until readable is set.
        Context game = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public AssetManager getAssets() {
                if (!readable[0]) {
                    throw new IllegalStateException("assets not readable yet");
                }
                return super.getAssets();
            }
        };
        try {
            Flexion.createBillingService(game);
            fail("a service without memory");
        } catch (IllegalStateException expected) {
            // The failure must not stick: once the assets are readable, the next create reads
            // memory again and yields a working service.
            assertEquals("Failed to read memory", expected.getMessage());
        }
        readable[0] = true;
        assertTrue(Flexion.createBillingService(game) instanceof BillingServiceImpl);
        assertEquals(ItemType.IN_APP, supported(ItemType.IN_APP));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aProviderThatCannotLoadLeavesBillingUnavailable() {
        // The loader's provider table is a static map reached by reflection, and one billing
        // provider is pointed at a class that does not exist.
        Map<String, String> billing = (Map<String, String>) ReflectionHelpers.<Map<String, Object>>getStaticField(
                DefaultServiceLoader.class, "providersByType").get("billing");
        String factory = billing.put("paypal", "com.solsalor.sdk.billing.paypal.NoSuchFactory");
        try {
            FlexionBillingService service = create();
            // When a provider cannot load, create hands back an unavailable service whose support
            // check reports BILLING_UNAVAILABLE instead of throwing.
            assertTrue(service instanceof UnavailableBillingService);
            assertEquals(BillingError.ResponseType.BILLING_UNAVAILABLE, ((BillingError) supported(ItemType.IN_APP)).getResponseType());
        } finally {
            // Restores the entry even when an assertion fails, since the static map outlives this
            // test.
            billing.put("paypal", factory);
        }
    }

    @Test
    public void billingIsSupportedForBothTypesAfterOneIdentification() {
        create();
        assertEquals(ItemType.IN_APP, supported(ItemType.IN_APP));
        assertEquals(ItemType.SUBSCRIPTION, supported(ItemType.SUBSCRIPTION));

        // Two support checks cause a single identification. The init action is the first request
        // and is sent once, and the consumer id it stores equals the server's current account.
        assertEquals("InitSdkFatAction", app.server.received().get(0));
        assertEquals(1, Collections.frequency(app.server.received(), "InitSdkFatAction"));
        assertEquals(app.server.accounts.current(), memory(IId.STRING_VALUE_CONSUMER_ID));
    }

    @Test
    public void itemDetailsAreTheCatalogueItemsAsked() {
        create();
        // no.such.item is dropped from the answer rather than failing the call, so two items
        // remain.
        Map<String, Item> items = details(ItemType.IN_APP, "gems.100", "coins.5000", "no.such.item");
        assertEquals(2, items.size());
        Item coins = items.get("coins.5000");
        assertEquals(ItemType.IN_APP, coins.getType());
        assertEquals("5000 Coins", coins.getTitle());
        assertEquals("A sack of 5000 coins.", coins.getDescription());
        assertEquals("1,99 €", coins.getPrice());
        // Micros are millionths, so 1990000 micros is 1.99 in the currency's units.
        assertEquals(Long.valueOf(1990000), coins.getPriceAmountMicros());
        assertEquals("EUR", coins.getPriceCurrencyCode());
        assertNotNull(items.get("gems.100"));

        // With no ids the helper passes null, which yields the subscription catalogue, here just
        // vip.monthly.
        assertEquals(Collections.singleton("vip.monthly"), details(ItemType.SUBSCRIPTION).keySet());
    }

    @Test
    public void purchasesAreNoneAtFirstThenThePaidOne() throws Exception {
        create();
        assertEquals(Collections.emptyMap(), purchases(ItemType.IN_APP));

        Accounts.Purchase paid = payAndRestart("gems.100", "level 3");
        // Asking for two ids returns only the one that was paid; its token, order id, payload and
        // time come from the server's record.
        Map<String, Purchase> purchases = purchases(ItemType.IN_APP, "gems.100", "coins.5000");
        assertEquals(Collections.singleton("gems.100"), purchases.keySet());
        Purchase purchase = purchases.get("gems.100");
        assertEquals(paid.token, purchase.getToken());
        assertEquals(paid.orderId, purchase.getOrderId());
        assertEquals("level 3", purchase.getDeveloperPayload());
        assertEquals(PurchaseState.PURCHASED, purchase.getState());
        assertEquals(paid.purchaseTime, purchase.getPurchaseTime().getTime());
        assertEquals(Collections.emptyMap(), purchases(ItemType.SUBSCRIPTION));
    }

    @Test
    public void consumeTakesAnOwnedPurchaseAndRejectsAnUnknownToken() throws Exception {
        Accounts.Purchase paid = payAndRestart("coins.5000", "");
        assertEquals(Collections.singleton("coins.5000"), purchases(ItemType.IN_APP).keySet());

        // Consuming removes the purchase both from the service's answer and from the server's
        // account. A second consume of the same token then fails with ERROR and a description
        // naming the token.
        assertEquals("consumed", consume(paid.token));
        assertEquals(Collections.emptyMap(), purchases(ItemType.IN_APP));
        assertEquals(Collections.emptyList(), app.server.accounts.purchases(paid.consumerId));

        BillingError error = (BillingError) consume(paid.token);
        assertEquals(BillingError.ResponseType.ERROR, error.getResponseType());
        assertEquals("Couldn't find purchase with token '" + paid.token + "'", error.getDescription());
    }

    @Test
    @Config(shadows = FlurrySpy.class, instrumentedPackages = "com.flurry.android.")
    public void theCallsEventsAreRecordedByFlurry() {
        FlurrySpy.recorded.clear();
        create();
        supported(ItemType.IN_APP);
        details(ItemType.IN_APP, "gems.500", "no.such.item");
        purchases(ItemType.IN_APP);
        // An unknown item and an unknown token are included so that the missing-items and
        // billing-error events are logged too; containsAll ignores order and extra events.
        consume("no.such.token");

        assertTrue(FlurrySpy.recorded.toString(), FlurrySpy.recorded.containsAll(Arrays.asList("startup", "request",
                "isBillingSupported", "getItemDetails", "missingItems", "getPurchases", "connectedConsume", "billingError")));
    }

    /**
     * Records the events the real Flurry agent records, as they reach it (through the SDK's
     * FlurryAnalyticService and the adapter).
     */
    @Implements(com.flurry.android.FlurryAgent.class)
    public static class FlurrySpy {
        /**
         * A copy-on-write list, so events can be added from the SDK's threads while the test reads
         * the list.
         */
        static final List<String> recorded = new CopyOnWriteArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String id, Map<String, String> parameters, boolean timed) {
            // Calls the real static logEvent through the reflector's direct access, so the shadow
            // only observes; it records the id only when Flurry reports it as recorded.
            FlurryEventRecordStatus status = reflector(Agent.class).logEvent(id, parameters, timed);
            if (status == FlurryEventRecordStatus.kFlurryEventRecorded) {
                recorded.add(id);
            }
            return status;
        }

        @ForType(com.flurry.android.FlurryAgent.class)
        interface Agent {
            @Static
            @Direct
            FlurryEventRecordStatus logEvent(String id, Map<String, String> parameters, boolean timed);
        }
    }

    /**
     * The game is identified, the item paid for on the server, and the game started anew: as a
     * purchase made elsewhere, its new service knows it from the server.
     */
    private Accounts.Purchase payAndRestart(String itemId, String payload) throws Exception {
        create();
        // A support check runs before paying, so the identification seen in the support test has
        // happened and current() names this game's account.
        supported(ItemType.IN_APP);
        // Approves every payment the server is asked to check.
        app.server.payments = paidItem -> true;
        Accounts.Purchase paid = app.server.accounts.pay(app.server.accounts.current(), itemId, payload);
        App.newProcess();
        create();
        return paid;
    }

    private static FlexionBillingService create() {
        return Flexion.createBillingService(RuntimeEnvironment.getApplication());
    }

    private static String memory(Integer id) {
        // Assumes the value is present; an absent id fails on getValue.
        return DefaultClientContext.getInstance().getMemory().getStringValue(id).getValue();
    }

    /**
     * Returns the supported ItemType on success or the BillingError otherwise, so tests can assert
     * on either.
     */
    private static Object supported(ItemType type) {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        Flexion.getBillingServiceInstance().isBillingSupported(type, new OnQueryBillingSupportedCallback() {
            public void onSuccess(ItemType supported) { answer.complete(supported); }
            public void onError(BillingError error) { answer.complete(error); }
        });
        return get(answer);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Item> details(ItemType type, String... ids) {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // An empty id list is sent as null rather than as an empty list.
        Flexion.getBillingServiceInstance().getItemDetails(type, ids.length == 0 ? null : Arrays.asList(ids),
                new OnQueryItemDetailsFinishedCallback() {
                    public void onSuccess(ItemType itemType, Map<String, Item> items) { answer.complete(items); }
                    public void onError(BillingError error) { answer.complete(error); }
                });
        return (Map<String, Item>) get(answer);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Purchase> purchases(ItemType type, String... ids) {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        Flexion.getBillingServiceInstance().getPurchases(type, ids.length == 0 ? null : Arrays.asList(ids),
                new OnQueryGetPurchasesFinishedCallback() {
                    // Copies the map, so the test holds its own map rather than the one passed to
                    // the callback.
                    public void onSuccess(ItemType itemType, Map<String, Purchase> purchases) { answer.complete(new HashMap<>(purchases)); }
                    public void onError(BillingError error) { answer.complete(error); }
                });
        return (Map<String, Purchase>) get(answer);
    }

    private static Object consume(String token) {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        Flexion.getBillingServiceInstance().consumePurchase(token, new OnConsumeFinishedCallback() {
            public void onSuccess() { answer.complete("consumed"); }
            public void onError(BillingError error) { answer.complete(error); }
        });
        return get(answer);
    }

    private static Object get(CompletableFuture<Object> answer) {
        try {
            // Thirty seconds bounds each wait; a timeout, interruption or other failure becomes an
            // AssertionError named "no answer".
            return answer.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("no answer", e);
        }
    }
}
