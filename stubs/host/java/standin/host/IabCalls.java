package standin.host;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.calraren.vending.billing.IInAppBillingService;

import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start's "iab" lines, the billing replacement service's one short example: a game binds
 * Google Play's in-app billing with flexion.content.Intent and gets this package's service; each
 * line makes one call of it as such a game makes it (from a thread of its own) and prints what it
 * returns. A buy starts the buy intent for result from the activity in front; its result is
 * printed when it comes back.
 */
public class IabCalls {

    /** Google Play's bind action, as a game names it. */
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    private static final int API = 3;
    private static final int BUY_REQUEST = 10001;

    private final AppDriver app;
    private final PrintStream out;
    private final AtomicInteger waiting = new AtomicInteger();
    private volatile IInAppBillingService service;

    public IabCalls(AppDriver app, PrintStream out) {
        this.app = app;
        this.out = out;
        app.listen(this::result);
    }

    /** Makes the call of the words after "iab". */
    public void run(String... words) {
        try {
            call(words);
        } catch (Exception e) {
            out.println(e);
        }
    }

    /** Waits for the results of the buys started, at most this long. */
    public void await(long millis) {
        app.await(() -> waiting.get() == 0, millis);
    }

    private void call(String[] words) throws Exception {
        String command = words[0];
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (command.equals("bind")) {
            bind();
        } else if (command.equals("supported")) {
            out.println(onGameThread(() -> service.isBillingSupported(API, pkg, words[1])));
        } else if (command.equals("details")) {
            Bundle skus = new Bundle();
            skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Arrays.asList(words).subList(2, words.length)));
            Bundle details = onGameThread(() -> service.getSkuDetails(API, pkg, words[1], skus));
            out.println("RESPONSE_CODE " + details.getInt("RESPONSE_CODE"));
            print(details.getStringArrayList("DETAILS_LIST"));
        } else if (command.equals("purchases")) {
            Bundle purchases = onGameThread(() -> service.getPurchases(API, pkg, words[1], null));
            out.println("RESPONSE_CODE " + purchases.getInt("RESPONSE_CODE"));
            List<String> data = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; i < data.size(); i++) {
                out.println("  " + data.get(i) + "\n    signature " + oneLine(signatures.get(i)));
            }
        } else if (command.equals("consume")) {
            out.println(onGameThread(() -> service.consumePurchase(API, pkg, words[1])));
        } else if (command.equals("buy")) {
            String type = words.length > 2 ? words[2] : "inapp";
            String payload = words.length > 3 ? words[3] : null;
            Bundle buy = onGameThread(() -> service.getBuyIntent(API, pkg, words[1], type, payload));
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            waiting.incrementAndGet();
            app.front().startIntentSenderForResult(intent.getIntentSender(), BUY_REQUEST, new Intent(), 0, 0, 0);
        } else {
            out.println("iab bind | supported <type> | details <type> <id...> | buy <sku> [type] [payload]"
                    + " | purchases <type> | consume <token>");
        }
    }

    /**
     * Binds the billing service the way Google Play's is bound; the host serves the intent as
     * Android would.
     */
    private void bind() throws Exception {
        Intent intent = new flexion.content.Intent(BIND).setPackage("com.android.vending");
        app.serve(intent);
        RuntimeEnvironment.getApplication().bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                out.println("bound: " + name.flattenToShortString());
            }

            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
        app.await(() -> service != null, 5000);
    }

    private <T> T onGameThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "game").start();
        app.await(task::isDone, 120000);
        return task.get(1, TimeUnit.SECONDS);
    }

    private void result(Activity caller, int requestCode, int resultCode, Intent data) {
        if (requestCode != BUY_REQUEST) {
            return;
        }
        out.println("buy result: " + (resultCode == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED"));
        if (data != null) {
            out.println("  RESPONSE_CODE " + data.getIntExtra("RESPONSE_CODE", 0));
            if (data.hasExtra("INAPP_PURCHASE_DATA")) {
                out.println("  " + data.getStringExtra("INAPP_PURCHASE_DATA"));
                out.println("    signature " + oneLine(data.getStringExtra("INAPP_DATA_SIGNATURE")));
            }
        }
        waiting.decrementAndGet();
    }

    private void print(List<String> lines) {
        for (String line : lines) {
            out.println("  " + line);
        }
    }

    private static String oneLine(String base64) {
        return base64.replaceAll("\\s", "");
    }
}
