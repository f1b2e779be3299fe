package com.calraren.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.solsalor.sdk.mediator.MediatorActivity;
import com.valvizo.PvZ2.PvZ2GameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;

import standin.server.Accounts;
import testsupport.App;

/**
 * The Google Play billing replacement service as a game uses it: bound with flexion.content.Intent
 * and Google Play's bind action, called from the game's thread, its buy intent started from the
 * game's activity; against the billing server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingServiceTest {

    private static final String PKG = "com.ea.gp.pvz2_flexion";

    @Rule
    public App app = new App();

    private IInAppBillingService service;
    private PendingIntent buyIntent;
    private int resultCode;

    @Before
    public void noSmsSent() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @Test
    public void googlePlaysBindActionBindsThisServiceWhichSupportsInappAndSubs() throws Exception {
        Intent intent = new flexion.content.Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        assertEquals("com.ea.gp.pvz2_flexion.InAppBillingService.BIND", intent.getAction());
        assertEquals(PKG, intent.getPackage());
        assertEquals(new ComponentName(PKG, InAppBillingService.class.getName()), intent.getComponent());

        bind();
        assertEquals(0, (int) call(() -> service.isBillingSupported(3, PKG, "inapp")));
        assertEquals(0, (int) call(() -> service.isBillingSupported(3, PKG, "subs")));
        assertEquals(3, (int) call(() -> service.isBillingSupported(3, PKG, "music")));
    }

    @Test
    public void skuDetailsAreTheCatalogueItemsAskedAndNoneForSubs() throws Exception {
        bind();
        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Arrays.asList("gems.100", "coins.5000", "no.such.item")));
        Bundle details = call(() -> service.getSkuDetails(3, PKG, "inapp", skus));
        assertEquals(0, details.getInt("RESPONSE_CODE"));
        List<String> list = details.getStringArrayList("DETAILS_LIST");
        assertEquals(2, list.size());
        JSONObject coins = new JSONObject(list.get(details.getStringArrayList("ITEM_ID_LIST").indexOf("coins.5000")));
        assertEquals("coins.5000 inapp 1,99 € 1990000 EUR 5000 Coins A sack of 5000 coins.", coins.getString("productId")
                + " " + coins.getString("type") + " " + coins.getString("price") + " " + coins.getLong("price_amount_micros")
                + " " + coins.getString("price_currency_code") + " " + coins.getString("title") + " " + coins.getString("description"));

        Bundle subs = call(() -> service.getSkuDetails(3, PKG, "subs", skus));
        assertEquals(0, subs.getInt("RESPONSE_CODE"));
        assertEquals(Collections.emptyList(), subs.getStringArrayList("DETAILS_LIST"));
    }

    @Test
    public void theBuyIntentOpensTheMediatorWhichReturnsTheUnpaidPurchasesError() throws Exception {
        CompletableFuture<Intent> result = buy();
        Intent mediator = shadowOf(buyIntent).getSavedIntent();
        assertEquals(MediatorActivity.class.getName(), mediator.getComponent().getClassName());
        assertEquals("gems.100 IN_APP level 3", mediator.getStringExtra("productId") + " "
                + mediator.getStringExtra("itemType") + " " + mediator.getStringExtra("extraData"));

        app.press("Buy");
        app.awaitScreen("The payment failed.");
        assertEquals(6, await(result).getIntExtra("RESPONSE_CODE", -1));
        assertTrue(app.server.received().contains("PurchaseAction"));
    }

    @Test
    public void leavingThePurchaseWithBackIsCancelled() throws Exception {
        CompletableFuture<Intent> result = buy();
        app.driver.back();
        assertEquals(1, await(result).getIntExtra("RESPONSE_CODE", -1));
        assertEquals(Activity.RESULT_CANCELED, resultCode);
    }

    @Test
    public void aPaidPurchaseIsReturnedSigned() throws Exception {
        app.server.payments = itemId -> true;
        CompletableFuture<Intent> result = buy();
        app.press("Buy");
        Intent data = await(result);
        assertEquals(Activity.RESULT_OK, resultCode);
        assertEquals(0, data.getIntExtra("RESPONSE_CODE", -1));
        String purchase = data.getStringExtra("INAPP_PURCHASE_DATA");
        Accounts.Purchase paid = app.server.accounts.purchases(app.server.accounts.current()).get(0);
        JSONObject json = new JSONObject(purchase);
        assertEquals(paid.token, json.getString("purchaseToken"));
        assertEquals("FLX.00001 gems.100 0 level 3 true", json.getString("orderId") + " " + json.getString("productId")
                + " " + json.getInt("purchaseState") + " " + json.getString("developerPayload") + " " + json.getString("signedByFlexion"));
        assertTrue(signedByServer(purchase, data.getStringExtra("INAPP_DATA_SIGNATURE")));
    }

    @Test
    public void purchasesAreListedEachSignedWithTheServersKey() throws Exception {
        List<Accounts.Purchase> paid = payAndRestart("gems.100", "coins.5000");
        Bundle purchases = purchases();
        assertEquals(0, purchases.getInt("RESPONSE_CODE"));
        List<String> items = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        List<String> data = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        assertEquals(Arrays.asList("coins.5000", "gems.100"), sorted(items));
        for (Accounts.Purchase purchase : paid) {
            int i = items.indexOf(purchase.itemId);
            JSONObject json = new JSONObject(data.get(i));
            assertEquals(purchase.token + " " + purchase.orderId + " " + PKG + " " + purchase.purchaseTime,
                    json.getString("purchaseToken") + " " + json.getString("orderId") + " " + json.getString("packageName")
                            + " " + json.getLong("purchaseTime"));
            assertTrue(signedByServer(data.get(i), signatures.get(i)));
        }
        assertTrue(app.server.received().contains("GetFlexionKeyAction"));
    }

    @Test
    public void consumeTakesAnOwnedPurchaseAndRejectsAnUnknownToken() throws Exception {
        Accounts.Purchase paid = payAndRestart("coins.5000").get(0);
        assertEquals(0, (int) call(() -> service.consumePurchase(3, PKG, paid.token)));
        assertEquals(Collections.emptyList(), app.server.accounts.purchases(paid.consumerId));
        assertEquals(6, (int) call(() -> service.consumePurchase(3, PKG, "no.such.token")));
    }

    /** Binds as the game does; the host serves the bind as Android would. */
    private void bind() throws Exception {
        Intent intent = new flexion.content.Intent("com.android.vending.billing.InAppBillingService.BIND");
        app.driver.serve(intent);
        RuntimeEnvironment.getApplication().bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) { service = IInAppBillingService.Stub.asInterface(binder); }
            public void onServiceDisconnected(ComponentName name) { }
        }, Context.BIND_AUTO_CREATE);
        assertTrue(app.driver.await(() -> service != null, 5000));
    }

    /** The game's call of the service, from its own thread. */
    private <T> T call(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "game").start();
        assertTrue("no answer", app.driver.await(task::isDone, 60000));
        return task.get();
    }

    /**
     * The game gets the buy intent of the operator item and starts it for result; the purchase
     * screens ask for the language first, then show the item's details.
     */
    private CompletableFuture<Intent> buy() throws Exception {
        app.driver.launch(PvZ2GameActivity.class);
        bind();
        Bundle buy = call(() -> service.getBuyIntent(3, PKG, "gems.100", "inapp", "level 3"));
        assertEquals(0, buy.getInt("RESPONSE_CODE"));
        buyIntent = buy.getParcelable("BUY_INTENT");
        CompletableFuture<Intent> result = new CompletableFuture<>();
        app.driver.listen((caller, requestCode, code, data) -> {
            if (requestCode == 1001) {
                resultCode = code;
                result.complete(data);
            }
        });
        app.driver.front().startIntentSenderForResult(buyIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        app.awaitScreen("[English]");
        app.press("English");
        app.awaitScreen("[Buy]");
        return result;
    }

    private <T> T await(CompletableFuture<T> answer) {
        assertTrue("no answer", app.driver.await(answer::isDone, 60000));
        app.awaitFront(PvZ2GameActivity.class);
        return answer.join();
    }

    /**
     * The items paid for on the server once the game is identified, and the game started anew
     * and bound: as purchases made elsewhere, its service knows them from the server.
     */
    private List<Accounts.Purchase> payAndRestart(String... itemIds) throws Exception {
        bind();
        assertEquals(Collections.emptyList(), purchases().getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        app.server.payments = itemId -> true;
        List<Accounts.Purchase> paid = new ArrayList<>();
        for (String itemId : itemIds) {
            paid.add(app.server.accounts.pay(app.server.accounts.current(), itemId, ""));
        }
        App.newProcess();
        service = null;
        bind();
        return paid;
    }

    private Bundle purchases() throws Exception {
        return call(() -> service.getPurchases(3, PKG, "inapp", null));
    }

    private boolean signedByServer(String data, String signature) throws Exception {
        assertNotNull(signature);
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(app.server.flexionKey.getPublic());
        verifier.update(data.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.getMimeDecoder().decode(signature));
    }

    private static List<String> sorted(List<String> list) {
        List<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        return sorted;
    }
}
