/*
 * Exposes Google Play's in-app billing binder interface (IInAppBillingService) and answers each
 * call by forwarding it to the SDK's FlexionBillingService. Results come back as the Bundles and
 * int response codes that interface uses. Binding, or the first binder call that runs initService,
 * creates the billing service and billing context once, loads timeouts from SDK memory, and starts
 * a background isBillingSupported query that opens INIT_DONE_SIGNAL. consumePurchase, getPurchases
 * and getSkuDetails wait on that latch, then call the asynchronous SDK method and block on the
 * callback's monitor until it notifies or ASYNC_TIMEOUT elapses. Purchase data is rendered as JSON
 * strings, and each one is signed by the billing context's signature service.
 */
package com.calraren.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.calraren.vending.billing.googleplay.ErrorConverter;
import com.calraren.vending.billing.util.ActivityUtil;
import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.PersistenceException;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Bound Android Service whose SDK objects are created lazily by initService and then shared by
 * every binder method on mBinder.
 */
public class InAppBillingService extends Service {

    /**
     * When true, threadSuffix appends the calling thread (UI or a named worker) to log lines.
     */
    private static final boolean DEBUG_DETAILED = true;
    /**
     * Null until initContext runs; refreshAysncTimeout reads its memory and getSDK reads its
     * service loader.
     */
    private IClientContext sdkContext;
    private FlexionBillingService billingService;
    private IBillingContext billingContext;
    /**
     * Set only through updateContext; while null, getContextForService falls back to the
     * application context.
     */
    private Context context;
    /**
     * Milliseconds each blocking binder call waits, used both for the init latch and for an SDK
     * callback. The default is 60000 (60 s); refreshAysncTimeout replaces it with a stored value
     * given in seconds. Being static, it is shared by all instances.
     */
    private static int ASYNC_TIMEOUT = 60000;
    /**
     * Default 3000 ms, overwritten by refreshAysncTimeout from a stored value in seconds, e.g. 5
     * becomes 5000.
     */
    private static int WAIT_FOR_INIT_ON_FIRST_CALL_TIMEOUT_MS = 3000;

    /**
     * Count of one, counted down by kickOffBillingInit's callback on success or error. A
     * CountDownLatch cannot be reset, so once opened every later await in any instance returns at
     * once.
     */
    private static CountDownLatch INIT_DONE_SIGNAL = new CountDownLatch(1);

    /**
     * This static integer makes sure that every buy intent has a unique request
     * code.
     */
    private static int intentUid = 0;

    /**
     * Bundle keys and item-type strings used in the responses that Google Play billing clients
     * read.
     */
    private static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    private static final String DETAILS_LIST = "DETAILS_LIST";

    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Provider type passed to the service loader in getSDK; SDK_UNKNOWN is its result when no
     * provider is found.
     */
    private static final String SDK_TYPE_BILLING = "billing";
    private static final String SDK_UNKNOWN = "unknown";

    /**
     * Extra keys read by the mediator activity that getBuyIntent targets.
     */
    private static final String BUY_INTENT_EXTRA_PRODUCT_ID = "productId";
    private static final String BUY_INTENT_EXTRA_PACKAGE_NAME = "packageName";
    private static final String BUY_INTENT_EXTRA_ITEM_TYPE = "itemType";
    private static final String BUY_INTENT_EXTRA_EXTRA_DATA = "extraData";

    public static final String MY_SERVICE_ACTION = "com.ea.gp.pvz2_flexion.InAppBillingService.BIND";

    /**
     * Response keys: every bundle returned by mBinder carries RESPONSE_CODE, and getBuyIntent also
     * puts the PendingIntent under BUY_INTENT.
     */
    private static final String BUY_INTENT_PARCELABLE = "BUY_INTENT";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    /**
     * Returned by resignDataWithSignatureService in place of a signature whenever the signature
     * service yields an empty one.
     */
    public static final String PURCHASE_SIGNATURE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMYfnvWtC8Id5bPKae5yXSxQTt+Zpul6AnnZWfI2TtIarvjHBFUtXRo96y7hoL4VWOPKGCsRqMFDkrbeUjRrx8iL914/srnyf6sh9c8Zk04xEOpK1ypvBz+Ks4uZObtjnnitf0NBGdjMKxveTq+VE7BWUIyQjtQ8mbDOsiLLvh7wIDAQAB";

    /**
     * Lower-case item-type strings mapped to SDK ItemType values; getItemType reads it forward and
     * getItemTypeAsString reverses it.
     */
    private static final Map<String, ItemType> ITEM_TYPE_MAP = new HashMap<String, ItemType>();
    /**
     * SDK purchase states mapped to the numeric purchaseState in purchase JSON: PURCHASED is 0,
     * CANCELED and EXPIRED both become 1, and REFUNDED is 2.
     */
    private static final Map<PurchaseState, Integer> PURCHASE_STATE_MAP = new HashMap<PurchaseState, Integer>();
    static {
        ITEM_TYPE_MAP.put(ITEM_TYPE_INAPP, ItemType.IN_APP);
        ITEM_TYPE_MAP.put(ITEM_TYPE_SUBS, ItemType.SUBSCRIPTION);

        PURCHASE_STATE_MAP.put(PurchaseState.PURCHASED, 0);
        PURCHASE_STATE_MAP.put(PurchaseState.REFUNDED, 2);

        PURCHASE_STATE_MAP.put(PurchaseState.CANCELED, 1);
        PURCHASE_STATE_MAP.put(PurchaseState.EXPIRED, 1);
    }

    /**
     * Lower-cases the string before the lookup, so "SUBS" maps to SUBSCRIPTION; any string not in
     * the map, such as "foo", falls back to IN_APP with a log line.
     */
    private ItemType getItemType(String itemType) {
        ItemType itemTypeEnum = ITEM_TYPE_MAP.get(itemType.toLowerCase());
        if (itemTypeEnum == null) {
            Log.d("FlexionMed-IABc", "Set itemType to default: " + ITEM_TYPE_INAPP);
            itemTypeEnum = ItemType.IN_APP;
        }
        return itemTypeEnum;
    }

    /**
     * Linear reverse lookup over ITEM_TYPE_MAP. When no entry's value matches, for example for a
     * null type, the result stays "inapp".
     */
    private String getItemTypeAsString(ItemType itemType) {
        String key = ITEM_TYPE_INAPP;
        for (Map.Entry<String, ItemType> entry : ITEM_TYPE_MAP.entrySet()) {
            if (itemType == entry.getValue()) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    /**
     * Guarded by the null check, so onBind and every binder method may call it but the work runs
     * once. The order matters: initContext must set sdkContext before refreshAysncTimeout reads
     * its memory, and billingService and billingContext must exist before kickOffBillingInit's
     * thread uses them.
     */
    private void initService() {
        if (billingService == null) {
            Log.d("FlexionMed-IABc", "Create Flexion service, please.");
            billingService = Flexion.createBillingService(getContextForService());
            initContext();

            refreshAysncTimeout();

            kickOffBillingInit();
        }
    }

    /**
     * Creates the client context, registers the BillingContext singleton from it, then reads that
     * singleton back into billingContext.
     */
    private void initContext() {
        if (sdkContext == null) {
            sdkContext = DefaultClientContext.createInstance(getContextForService());
            BillingContext.createInstance(sdkContext);
            billingContext = BillingContext.getInstance();
        }
    }

    /**
     * Loads persisted settings and converts them from seconds to milliseconds; a value missing
     * from memory leaves the current timeout unchanged. A PersistenceException becomes an
     * IllegalStateException, so initService fails rather than running with unread memory.
     */
    private void refreshAysncTimeout() {
        IMemory memory = sdkContext.getMemory();

        try {
            memory.readIfNecessary();
        } catch (PersistenceException e) {
            throw new IllegalStateException("Unable to open memory", e);
        }

        IntegerValue requestTimeOutValueFromMemory = memory
                .getIntegerValue(IId.INT_VALUE_FSDK_API_EXPIRATION_TIME);

        if (requestTimeOutValueFromMemory != null) {
            // A stored 30 becomes 30000 ms.
            ASYNC_TIMEOUT = requestTimeOutValueFromMemory.getValue().intValue() * 1000;
            Log.d("FlexionMed-IABc", "Setting aysnc timeout to " + ASYNC_TIMEOUT + "ms");
        }

        IntegerValue waitForBillingInitTimeOutValueFromMemory = memory
                .getIntegerValue(IId.INT_VALUE_FSDK_BILLING_INIT_TIMEOUT);

        if (waitForBillingInitTimeOutValueFromMemory != null) {
            WAIT_FOR_INIT_ON_FIRST_CALL_TIMEOUT_MS = waitForBillingInitTimeOutValueFromMemory
                    .getValue().intValue() * 1000;
            Log.d("FlexionMed-IABc", "Setting billing init timeout to "
                    + WAIT_FOR_INIT_ON_FIRST_CALL_TIMEOUT_MS + "ms");
        }

    }

    /**
     * The result is an empty string when DEBUG_DETAILED is off.
     */
    private String threadSuffix() {
        return DEBUG_DETAILED ? (calledFromUiThread() ? " from the UI thread"
                : (" from a worker thread called " + Thread.currentThread().getName())) : "";
    }

    /**
     * Initialises the SDK on the first bind and returns the same binder instance to every client.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("FlexionMed-IABc", "Calling onBind" + threadSuffix());
        initService();
        return mBinder;
    }

    /**
     * Runs the SDK support query on a new thread so onBind returns without blocking. Both
     * callbacks count the latch down, so waiting binder calls wake on failure as well as success,
     * but only success initialises the signature service. getResult here is never consulted.
     */
    private void kickOffBillingInit() {
        OnQueryBillingSupportedCallbackEx onQueryBillingSupportedCallback = new OnQueryBillingSupportedCallbackEx() {

            @Override
            public synchronized void onError(BillingError error) {
                INIT_DONE_SIGNAL.countDown();
            }

            @Override
            public synchronized void onSuccess(ItemType itemType) {
                billingContext.getSignatureService().initialise();
                INIT_DONE_SIGNAL.countDown();
            }

            @Override
            public int getResult() {
                return 0;
            }

        };

        Log.d("FlexionMed-IABc", "Calling isBillingSupported from onBind");

        new Thread() {
            @Override
            public void run() {
                billingService.isBillingSupported(getItemType(ITEM_TYPE_INAPP),
                        onQueryBillingSupportedCallback);
            }
        }.start();

    }

    /**
     * Binder implementation. Its public methods are synchronized on the stub, so calls run one at
     * a time, and a single call can hold the lock for up to two ASYNC_TIMEOUT periods: one on the
     * latch and one on a callback.
     */
    private final IInAppBillingService.Stub mBinder = new IInAppBillingService.Stub() {

        {
            Log.d("FlexionMed-IABc", "Version:20");
        }

        // Does not wait for initialisation. It returns 0 for "inapp" or "subs" and 3 for any other
        // type, including null.
        @Override
        public synchronized int isBillingSupported(int apiVersion, String packageName,
                String itemType) throws RemoteException {
            Log.d("FlexionMed-IABc", "Calling isBillingSupported, apiVersion: '"
                    + apiVersion + "', packageName: '" + packageName + "', itemType: '" + itemType
                    + "', threadSuffix: '" + threadSuffix() + "'");
            initService();
            getSDK();

            if (ITEM_TYPE_INAPP.equals(itemType) || ITEM_TYPE_SUBS.equals(itemType)) {
                return 0;
            }
            return 3;
        }

        // Returns true when the latch was not opened within timeOutMs, meaning the wait timed out.
        // An interruption leaves signalled false and so counts as a timeout. Once the latch is
        // open it returns false immediately.
        private boolean isBillingInProgress(int timeOutMs) {

            Log.d("FlexionMed-IABc", "Waiting for billing initialisation to finish (timeout="
                    + timeOutMs + "ms)");

            boolean signalled = false;

            try {
                signalled = INIT_DONE_SIGNAL.await(timeOutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {

            }

            boolean timedOut = !signalled;

            return timedOut;

        }

        // Neither waits for init nor contacts the SDK. It packs the request into an intent for the
        // mediator activity and wraps that in a PendingIntent. The purchase itself happens only
        // when the client launches it, and RESPONSE_CODE is always 0 here. The item type travels
        // as the enum name, e.g. "IN_APP".
        @Override
        public synchronized Bundle getBuyIntent(int i, String packageName, String sku,
                String itemType, String extraData) throws RemoteException {
            Log.d("FlexionMed-IABc",
                    "Calling getBuyIntent, i: " + i + ", packageName: " + packageName + ", sku: "
                            + sku + ", itemType: " + itemType + ", extraData: " + extraData
                            + " intentUid " + intentUid
                            + (DEBUG_DETAILED ? threadSuffix() : ""));

            initService();

            Intent activityIntent = ActivityUtil.getMediatorActivity(getContextForService());
            activityIntent.putExtra(BUY_INTENT_EXTRA_PACKAGE_NAME, packageName);
            activityIntent.putExtra(BUY_INTENT_EXTRA_PRODUCT_ID, sku);
            activityIntent.putExtra(BUY_INTENT_EXTRA_ITEM_TYPE, getItemType(itemType).name());
            activityIntent.putExtra(BUY_INTENT_EXTRA_EXTRA_DATA, extraData);

            // The first call uses request code 0 and the next uses 1, because the post-increment
            // passes the old value.
            PendingIntent pendingIntent = PendingIntent.getActivity(getContextForService(),
                    intentUid++, activityIntent, 0);
            Bundle bundle = new Bundle();
            bundle.putInt(RESPONSE_CODE, 0);
            bundle.putParcelable(BUY_INTENT_PARCELABLE, pendingIntent);

            Log.d("FlexionMed-IABc", "Return getBuyIntent.");
            return bundle;
        }

        // After the latch wait, it blocks until the SDK consume callback fires and returns its
        // converted result code. If the wait times out, it returns the converted
        // BILLING_UNAVAILABLE error instead.
        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName,
                String purchaseToken) throws RemoteException {
            Log.d("FlexionMed-IABc", "Calling consumePurchase" + threadSuffix());

            if (isBillingInProgress(ASYNC_TIMEOUT)) {
                Log.d("FlexionMed-IABc",
                        "Billing initialisation didn't finish within the given time-out, returning BILLING_UNAVAILABLE");
                return ErrorConverter.toGooglePlayIABError(BillingErrorImpl.billingUnavailable());
            }

            Log.d("FlexionMed-IABc", "Billing init is done, regular flow continues");

            OnConsumeFinishedCallbackEx onConsumeFinishedCallback = new OnConsumeFinishedCallbackEx() {

                // Starts at 0 and is overwritten by whichever callback runs.
                private int result;

                @Override
                public synchronized void onError(BillingError error) {
                    Log.d("FlexionMed-IABc", "Calling consumePurchase.onError, arg0: " + error);
                    result = ErrorConverter.toGooglePlayIABError(error);
                    notifyAll();

                }

                @Override
                public synchronized void onSuccess() {
                    Log.d("FlexionMed-IABc", "Calling consumePurchase.onSuccess");
                    result = 0;
                    notifyAll();

                }

                @Override
                public int getResult() {
                    return result;
                }
            };

            // The monitor is taken before the SDK call. A callback arriving on another thread then
            // blocks until wait() releases the lock, so its notifyAll cannot happen before this
            // thread is waiting.
            synchronized (onConsumeFinishedCallback) {
                Log.d("FlexionMed-IABc", "Calling Flexion Api");
                billingService.consumePurchase(purchaseToken, onConsumeFinishedCallback);
                try {
                    // Returns on notifyAll or after ASYNC_TIMEOUT ms, whichever comes first; the
                    // result is read afterwards either way.
                    onConsumeFinishedCallback.wait(ASYNC_TIMEOUT);
                } catch (InterruptedException e) {
                    Log.d("FlexionMed-IABc", "onConsumeFinishedCallback interrupted: " + e);
                }
            }

            Log.d("FlexionMed-IABc", "Return consumePurchase: "
                    + onConsumeFinishedCallback.getResult());
            return onConsumeFinishedCallback.getResult();
        }

        // Calls initService, waits for init, then requests all purchases of the given type and
        // returns the callback's bundle. continueToken is only logged.
        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName,
                String itemType, String continueToken) throws RemoteException {
            Log.d("FlexionMed-IABc", "Calling getPurchases, itemType: " + itemType
                    + ", continueToken: " + continueToken + threadSuffix());

            initService();

            if (isBillingInProgress(ASYNC_TIMEOUT)) {
                Log.d("FlexionMed-IABc",
                        "Billing initialisation didn't finish within the given time-out, returning empty bundle with BILLING_UNAVAILABLE");
                return emptyPurchaseBundleWithError(BillingErrorImpl.billingUnavailable());
            }

            Log.d("FlexionMed-IABc", "Billing init is done, regular flow continues");

            OnQueryGetPurchasesFinishedCallbackEx onQueryGetPurchasesFinishedCallback = new OnQueryGetPurchasesFinishedCallbackEx() {

                // Starts empty. onError replaces it with an error bundle and onSuccess fills it in
                // place; getBundle reads it after the wait.
                private Bundle bundle = new Bundle();

                @Override
                public synchronized void onError(BillingError error) {
                    Log.d("FlexionMed-IABc", "Calling onQueryGetPurchasesFinishedCallback.onError, arg0: "
                            + error);
                    bundle = emptyPurchaseBundleWithError(error);
                    notifyAll();
                }

                @Override
                @SneakyThrows
                public synchronized void onSuccess(ItemType type, Map<String, Purchase> purchaseMap) {

                    Log.d("FlexionMed-IABc",
                            "Calling onQueryGetPurchasesFinishedCallback.onSuccess, arg0: " + type);

                    bundle.putInt(RESPONSE_CODE, 0);

                    ArrayList<String> itemIds = new ArrayList<String>();
                    ArrayList<String> purchases = new ArrayList<String>();
                    ArrayList<String> signatures = new ArrayList<String>();

                    for (String key : purchaseMap.keySet()) {
                        Purchase purchase = purchaseMap.get(key);

                        // A purchase with no state is reported as 1, the same code as canceled or
                        // expired.
                        int googlePlayPurchaseState = 1;

                        if (purchase.getState() != null) {
                            googlePlayPurchaseState = PURCHASE_STATE_MAP.get(purchase.getState());
                            Log.d("FlexionMed-IABc", "Map purchase state from: " + purchase.getState() + "to: "
                                    + googlePlayPurchaseState);
                        }
                        // A missing purchase time is replaced by the current time in epoch
                        // milliseconds.
                        long purchaseTime = purchase.getPurchaseTime() == null ? new Date()
                                .getTime() : purchase.getPurchaseTime().getTime();

                        String orderId = fixEmptyOrderId(purchase);

                        JSONObject pData = new JSONObject();
                        pData.put("orderId", orderId);
                        pData.put("packageName", packageName);
                        pData.put("productId", purchase.getItemId());
                        pData.put("purchaseTime", purchaseTime);
                        pData.put("purchaseState", googlePlayPurchaseState);
                        pData.put("purchaseToken", purchase.getToken());
                        // The flag is added only while the signature service is switched on.
                        if (isSignatureServiceSwitchedOn(billingContext)) {
                            pData.put("signedByFlexion", "true");
                        }
                        pData.put("developerPayload", purchase.getDeveloperPayload());

                        itemIds.add(key);

                        String purchaseAsJson = pData.toString();
                        purchases.add(purchaseAsJson);

                        // The signature is computed over the exact JSON string stored in the data
                        // list, so that string must not change after signing.
                        String resigned = resignDataWithSignatureService(billingContext,
                                purchaseAsJson);
                        signatures.add(resigned);
                    }
                    bundle.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, itemIds);
                    bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, purchases);
                    bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
                    notifyAll();

                }

                @Override
                public Bundle getBundle() {
                    return bundle;
                }

                // Concatenates the stored purchase JSON strings for the return log line. It gives
                // an empty string when no data list has been put.
                @Override
                public String toString() {
                    StringBuilder pDataStringBuilder = new StringBuilder();
                    if (bundle == null
                            || bundle.getStringArrayList(INAPP_PURCHASE_DATA_LIST) == null) {
                        return pDataStringBuilder.toString();
                    }
                    for (String pData : bundle.getStringArrayList(INAPP_PURCHASE_DATA_LIST)) {
                        pDataStringBuilder.append(pData);
                    }
                    return pDataStringBuilder.toString();
                }
            };

            // Same lock-call-wait pattern as consumePurchase.
            synchronized (onQueryGetPurchasesFinishedCallback) {
                Log.d("FlexionMed-IABc", "Calling Flexion Api");
                // Passes an empty item-id list along with the type.
                billingService.getPurchases(getItemType(itemType), new ArrayList<String>(),
                        onQueryGetPurchasesFinishedCallback);

                try {
                    onQueryGetPurchasesFinishedCallback.wait(ASYNC_TIMEOUT);
                } catch (InterruptedException e) {
                    Log.d("FlexionMed-IABc", "onQueryGetPurchasesFinishedCallback interrupted:" + e);
                }
            }
            Log.d("FlexionMed-IABc", "Return getPurchases."
                    + onQueryGetPurchasesFinishedCallback);
            return onQueryGetPurchasesFinishedCallback.getBundle();
        }

        // Includes all three empty lists alongside the error code, so a client reading them gets
        // empty lists and not missing keys.
        private Bundle emptyPurchaseBundleWithError(BillingError error) {
            Bundle bundle = new Bundle();
            bundle.putInt(RESPONSE_CODE, ErrorConverter.toGooglePlayIABError(error));
            bundle.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, new ArrayList<String>());
            bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, new ArrayList<String>());
            bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, new ArrayList<String>());

            return bundle;
        }

        // Subscription requests are answered with an empty OK bundle before any initialisation.
        // Other types wait for init and then query the SDK for the ids listed under ITEM_ID_LIST.
        @Override
        public synchronized Bundle getSkuDetails(int apiVersion, String packageName,
                String itemType, Bundle skusBundle) throws RemoteException {

            Log.d("FlexionMed-IABc", "Calling getSkuDetails, itemType: " + itemType
                    + threadSuffix());

            if (ITEM_TYPE_SUBS.equals(itemType)) {
                Log.d("FlexionMed-IABc", "Return empty getSkuDetails for subs.");
                return emptySkuBundleWithOk();
            }

            initService();

            if (isBillingInProgress(ASYNC_TIMEOUT)) {
                Log.d("FlexionMed-IABc",
                        "Billing initialisation didn't finish within the given time-out, returning empty bundle with BILLING_UNAVAILABLE");
                return emptySkuBundleWithError(BillingErrorImpl.billingUnavailable());
            }

            Log.d("FlexionMed-IABc", "Billing init is done, regular flow continues");

            // Serves both as the request list sent to the SDK and as the filter applied in
            // onSuccess.
            final List<String> itemListIn = skusBundle.getStringArrayList(ITEM_ID_LIST);
            for (String itemId : itemListIn) {
                Log.d("FlexionMed-IABc", "Itemid: " + itemId);
            }

            OnQueryItemDetailsFinishedCallbackEx onQueryItemDetailsFinishedCallbackEx = new OnQueryItemDetailsFinishedCallbackEx() {

                private Bundle bundle = new Bundle();

                @Override
                public synchronized void onError(BillingError error) {
                    Log.d("FlexionMed-IABc", "Calling OnQueryItemDetailsFinishedCallback.onError, arg0: "
                            + error);
                    bundle = emptySkuBundleWithError(error);
                    notifyAll();

                }

                @Override
                @SneakyThrows
                public synchronized void onSuccess(ItemType type, Map<String, Item> itemMap) {

                    Log.d("FlexionMed-IABc", "Calling OnQueryItemDetailsFinishedCallback.onSuccess");
                    bundle.putInt(RESPONSE_CODE, 0);

                    ArrayList<String> itemIds = new ArrayList<String>();
                    ArrayList<String> purchases = new ArrayList<String>();

                    for (String key : itemMap.keySet()) {
                        Item item = itemMap.get(key);

                        if (!itemListIn.contains(item.getId())) {
                            Log.d("FlexionMed-IABc", "Skip itemid: " + item.getId());
                            continue;
                        }

                        JSONObject pData = new JSONObject();
                        pData.put("productId", item.getId());

                        pData.put("type", getItemTypeAsString(item.getType()));
                        pData.put("price", item.getPrice());

                        // The micro amount and the currency code are written together, and only
                        // when the micro amount is present.
                        if (item.getPriceAmountMicros() != null) {
                            pData.put("price_amount_micros", item.getPriceAmountMicros().longValue());
                            pData.put("price_currency_code", item.getPriceCurrencyCode());
                        }
                        pData.put("title", item.getTitle());
                        pData.put("description", item.getDescription());

                        itemIds.add(key);
                        purchases.add(pData.toString());
                    }
                    bundle.putStringArrayList(ITEM_ID_LIST, itemIds);
                    bundle.putStringArrayList(DETAILS_LIST, purchases);
                    notifyAll();

                }

                @Override
                public Bundle getBundle() {
                    return bundle;
                }

                @Override
                public String toString() {
                    StringBuilder pDataStringBuilder = new StringBuilder();
                    if (bundle == null || bundle.getStringArrayList(DETAILS_LIST) == null) {
                        return pDataStringBuilder.toString();
                    }
                    for (String pData : bundle.getStringArrayList(DETAILS_LIST)) {
                        pDataStringBuilder.append(pData);
                    }
                    return pDataStringBuilder.toString();

                }
            };
            // The monitor is held across the SDK call and the wait, as in getPurchases.
            synchronized (onQueryItemDetailsFinishedCallbackEx) {
                Log.d("FlexionMed-IABc", "Calling Flexion Api");
                billingService.getItemDetails(getItemType(itemType), itemListIn,
                        onQueryItemDetailsFinishedCallbackEx);
                try {
                    onQueryItemDetailsFinishedCallbackEx.wait(ASYNC_TIMEOUT);
                } catch (InterruptedException e) {
                    Log.d("FlexionMed-IABc", "onQueryGetPurchasesFinishedCallback interrupted: " + e);
                }
            }

            Log.d("FlexionMed-IABc", "Return getSkuDetails: " + onQueryItemDetailsFinishedCallbackEx);
            return onQueryItemDetailsFinishedCallbackEx.getBundle();
        }

        // Gives the same shape as a successful SKU response, with empty ID_LIST and DETAILS_LIST,
        // but carries the converted error code.
        private Bundle emptySkuBundleWithError(BillingError error) {
            Bundle bundle = new Bundle();
            bundle.putInt(RESPONSE_CODE, ErrorConverter.toGooglePlayIABError(error));
            bundle.putStringArrayList(ITEM_ID_LIST, new ArrayList<String>());
            bundle.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
            return bundle;
        }

        // Used for "subs" requests; both lists are present but empty.
        private Bundle emptySkuBundleWithOk() {
            Bundle bundle = new Bundle();
            bundle.putInt(RESPONSE_CODE, 0);
            bundle.putStringArrayList(ITEM_ID_LIST, new ArrayList<String>());
            bundle.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
            return bundle;
        }
    };

    /**
     * True only when the current thread's looper is the main looper; a worker thread without a
     * looper gives null and so false.
     */
    private boolean calledFromUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Each extension adds a getter so the binder method can read the callback's outcome after its
     * wait returns.
     */
    private static interface OnConsumeFinishedCallbackEx extends OnConsumeFinishedCallback {
        public int getResult();
    }

    private static interface OnQueryBillingSupportedCallbackEx extends OnQueryBillingSupportedCallback {
        public int getResult();
    }

    private static interface OnQueryItemDetailsFinishedCallbackEx extends
            OnQueryItemDetailsFinishedCallback {
        public Bundle getBundle();
        public String toString();
    }

    private static interface OnQueryGetPurchasesFinishedCallbackEx extends
            OnQueryGetPurchasesFinishedCallback {
        public Bundle getBundle();

        public String toString();
    }

    /**
     * Replaces the context returned by getContextForService. The SDK objects are created with that
     * context only once, so a change made after initService has run does not reach them.
     */
    public void updateContext(Context contextForService) {
        this.context = contextForService;
    }

    private Context getContextForService() {
        return context != null ? context : getApplicationContext();
    }

    /**
     * Returns the purchase's order id, or one derived from the purchase token
     * (or the purchase time) when the order id is missing.
     *
     * @param purchase
     * @return
     */
    public static String fixEmptyOrderId(Purchase purchase) {
        // An order id that is null or the literal text "null" is replaced with a number. That
        // number is the absolute value of the token's hashCode, or, without a token, the purchase
        // time in milliseconds cast to int. A token hash of -12345 yields "12345".
        String orderId = purchase.getOrderId();

        long purchaseTime = purchase.getPurchaseTime() == null ? new Date()
                .getTime() : purchase.getPurchaseTime().getTime();

        if (orderId == null || orderId.equals("null")) {
            int orderIdAsNum = (purchase.getToken() != null) ? purchase.getToken().hashCode()
                    : (int) purchaseTime;
            orderIdAsNum = Math.abs(orderIdAsNum);
            orderId = "" + orderIdAsNum;
        }
        return orderId;
    }


    /**
     * Signs the given string with the context's signature service and uses PURCHASE_SIGNATURE when
     * the result is null or empty.
     */
    public static String resignDataWithSignatureService(IBillingContext billingContext,
            String purchaseData) {
        String signature = billingContext.getSignatureService().sign(purchaseData);
        if (StringUtil.isEmpty(signature)) {
            Log.w("FlexionMed-IABc",
                    "Signature service returned empty signature! Falling back to default signature.");
            signature = PURCHASE_SIGNATURE;
        }
        return signature;
    }

    /**
     * Builds a fresh client context and registers the BillingContext singleton from it, then
     * returns that singleton. It does not touch this service's fields.
     */
    public static IBillingContext createBillingContext(Context context) {
        IClientContext clientContext = DefaultClientContext.createInstance(context);
        BillingContext.createInstance(clientContext);
        return BillingContext.getInstance();
    }


    /**
     * Callers use this to decide whether purchase JSON gets the "signedByFlexion" flag.
     */
    public static boolean isSignatureServiceSwitchedOn(IBillingContext billingContext) {
        return billingContext.getSignatureService().isSwitchedOn();
    }

    /**
     * Keeps the last element the set iterates over, so with several providers the choice follows
     * the set's iteration order. It returns "unknown" when the set is null or empty.
     */
    private String getSDK() {
        String sdk = SDK_UNKNOWN;

        Set<String> sdks = sdkContext.getServiceLoader().getProviders(SDK_TYPE_BILLING);
        if (sdks != null) {
            for (final String element : sdks) {
                sdk = element;
            }
        }

        return sdk;
    }

}
