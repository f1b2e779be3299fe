package standin.host;

import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start's "billing" lines, the SDK's one short example: each makes one call of the billing
 * service on the running app as a game makes it, and prints what the callback returns.
 */
public class BillingCalls {

    private final AppDriver app;
    private final PrintStream out;
    private final AtomicInteger waiting = new AtomicInteger();

    public BillingCalls(AppDriver app, PrintStream out) {
        this.app = app;
        this.out = out;
    }

    /**
     * Makes the call of the words after "billing"; waits for its answer, but for buy, whose screens
     * the next lines press through.
     */
    public void run(String... words) {
        try {
            call(words);
        } catch (RuntimeException e) {
            out.println(e);
        }
        if (!"buy".equals(words[0])) {
            await(60000);
        }
    }

    /** Waits for the answers of the calls made, at most this long. */
    public void await(long millis) {
        app.await(() -> waiting.get() == 0, millis);
    }

    private void call(String[] words) {
        String command = words[0];
        if (command.equals("create")) {
            FlexionBillingService created = Flexion.createBillingService(RuntimeEnvironment.getApplication());
            out.println("billing service: " + created.getClass().getSimpleName());
        } else if (command.equals("dispose")) {
            Flexion.getBillingServiceInstance().dispose();
            out.println("disposed");
        } else if (command.equals("supported")) {
            ItemType type = type(words[1]);
            service().isBillingSupported(type, new OnQueryBillingSupportedCallback() {
                public void onSuccess(ItemType type) { print("supported: " + type); }
                public void onError(BillingError error) { print(error); }
            });
        } else if (command.equals("details")) {
            ItemType type = type(words[1]);
            service().getItemDetails(type, ids(words), new OnQueryItemDetailsFinishedCallback() {
                public void onSuccess(ItemType type, Map<String, Item> items) { print("items: " + items.size() + items(items)); }
                public void onError(BillingError error) { print(error); }
            });
        } else if (command.equals("purchases")) {
            ItemType type = type(words[1]);
            service().getPurchases(type, ids(words), new OnQueryGetPurchasesFinishedCallback() {
                public void onSuccess(ItemType type, Map<String, Purchase> purchases) { print("purchases: " + purchases.size() + purchases(purchases)); }
                public void onError(BillingError error) { print(error); }
            });
        } else if (command.equals("consume")) {
            String token = words[1];
            service().consumePurchase(token, new OnConsumeFinishedCallback() {
                public void onSuccess() { print("consumed " + token); }
                public void onError(BillingError error) { print(error); }
            });
        } else if (command.equals("buy")) {
            String itemId = words[1];
            ItemType type = words.length > 2 ? type(words[2]) : ItemType.IN_APP;
            service().launchPurchaseFlow(app.front(), itemId, type, words.length > 3 ? words[3] : null, new OnPurchaseFinishedCallback() {
                public void onSuccess(Purchase purchase) { print("purchased:" + purchase(purchase)); }
                public void onPending(Purchase purchase) { print("pending:" + purchase(purchase)); }
                public void onUserCanceled() { print("cancelled by the user"); }
                public void onError(BillingError error) { print(error); }
            });
        } else {
            out.println("billing create | supported <type> | details <type> <id...> | purchases <type> [id...]"
                    + " | consume <token> | buy <itemId> [type] [payload] | dispose");
        }
    }

    /** The service created before; counts the answer it owes. */
    private FlexionBillingService service() {
        FlexionBillingService service = Flexion.getBillingServiceInstance();
        waiting.incrementAndGet();
        return service;
    }

    private void print(Object answer) {
        if (answer instanceof BillingError) {
            BillingError error = (BillingError) answer;
            answer = "error: " + error.getResponseType() + " " + error.getDescription();
        }
        out.println(answer);
        waiting.decrementAndGet();
    }

    private static ItemType type(String name) {
        return ItemType.valueOf(name.toUpperCase());
    }

    /** The ids after the type, or null (all) for none. */
    private static List<String> ids(String[] words) {
        return words.length > 2 ? Arrays.asList(words).subList(2, words.length) : null;
    }

    private static String items(Map<String, Item> items) {
        StringBuilder lines = new StringBuilder();
        for (Item item : items.values()) {
            lines.append(String.format("%n  %s %s \"%s\" %s (%d %s): %s", item.getId(), item.getType(), item.getTitle(),
                    item.getPrice(), item.getPriceAmountMicros(), item.getPriceCurrencyCode(), item.getDescription()));
        }
        return lines.toString();
    }

    private static String purchases(Map<String, Purchase> purchases) {
        StringBuilder lines = new StringBuilder();
        for (Purchase purchase : purchases.values()) {
            lines.append(purchase(purchase));
        }
        return lines.toString();
    }

    private static String purchase(Purchase purchase) {
        return String.format("%n  %s %s %s order %s token %s payload \"%s\" at %tF %<tT", purchase.getItemId(),
                purchase.getItemType(), purchase.getState(), purchase.getOrderId(), purchase.getToken(),
                purchase.getDeveloperPayload(), purchase.getPurchaseTime());
    }
}
