package standin.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The consumers the stand-in has identified and the purchases each owns. A purchase is recorded
 * only when the server's {@link BillingServer#payments} pays it: purchase handlers record one with
 * {@link #pay}, the cache and consume handlers list and remove them.
 */
public class Accounts {

    /** A paid purchase a consumer owns, as the client's cache gets it (AddPurchaseToCache). */
    public static class Purchase {
        public final String consumerId, itemId, itemType, orderId, token, developerPayload, provider;
        public final long purchaseTime;

        Purchase(String consumerId, JSONObject item, String orderId, String developerPayload) throws JSONException {
            this.consumerId = consumerId;
            this.itemId = item.getString("id");
            this.itemType = item.getString("type");
            this.orderId = orderId;
            this.token = UUID.randomUUID().toString();
            this.developerPayload = developerPayload == null ? "" : developerPayload;
            this.provider = item.getString("provider");
            this.purchaseTime = System.currentTimeMillis();
        }
    }

    private final BillingServer server;
    private final Map<String, List<Purchase>> purchases = new HashMap<>();
    private int orders;
    private volatile String current;

    Accounts(BillingServer server) {
        this.server = server;
    }

    /**
     * The consumer of this id, or a new one for an empty id; it becomes the current consumer.
     */
    public synchronized String identify(String consumerId) {
        if (consumerId == null || consumerId.isEmpty()) {
            consumerId = UUID.randomUUID().toString();
        }
        purchases.putIfAbsent(consumerId, new ArrayList<Purchase>());
        current = consumerId;
        return consumerId;
    }

    /**
     * The consumer identified last (null before any): the device the stand-in serves, since the
     * purchase actions name no consumer.
     */
    public String current() {
        return current;
    }

    /**
     * The purchase of the catalogue item (external id) for the consumer, recorded if payments pays
     * it; null when unpaid.
     */
    public synchronized Purchase pay(String consumerId, String itemId, String developerPayload) throws JSONException {
        JSONObject item = server.item("id", itemId);
        if (item == null) {
            throw new IllegalArgumentException("No item " + itemId + " in the catalogue");
        }
        if (!server.payments.pay(itemId)) {
            return null;
        }
        return give(consumerId, item, developerPayload);
    }

    /** Records the catalogue item as the consumer's purchase: paid, or a gift its promotion pays. */
    synchronized Purchase give(String consumerId, JSONObject item, String developerPayload) throws JSONException {
        Purchase purchase = new Purchase(consumerId, item, String.format("FLX.%05d", ++orders), developerPayload);
        purchases.computeIfAbsent(consumerId, id -> new ArrayList<Purchase>()).add(purchase);
        return purchase;
    }

    /** The purchases the consumer owns, oldest first. */
    public synchronized List<Purchase> purchases(String consumerId) {
        List<Purchase> owned = purchases.get(consumerId);
        return owned == null ? new ArrayList<Purchase>() : new ArrayList<>(owned);
    }

    /** Removes the purchase of this token: it, or null when nobody owns it. */
    public synchronized Purchase remove(String token) {
        for (List<Purchase> owned : purchases.values()) {
            for (Purchase purchase : owned) {
                if (purchase.token.equals(token)) {
                    owned.remove(purchase);
                    return purchase;
                }
            }
        }
        return null;
    }
}
