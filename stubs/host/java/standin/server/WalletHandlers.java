package standin.server;

import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.flow.DeliverPurchaseResultSuccessAction;
import com.solsalor.sdk.billing.flow.ErrorAction;
import com.solsalor.sdk.billing.flow.GetInAppItemPurchaseTicketAction;
import com.solsalor.sdk.billing.flow.InitiatePurchaseSuccessAction;
import com.solsalor.sdk.billing.flow.digitalwallet.client.DigitalWalletPreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.flow.digitalwallet.server.DigitalWalletPreparePurchaseFlowAction;
import com.solsalor.sdk.billing.flow.promotion.client.PromotionPurchaseSuccessAction;
import com.solsalor.sdk.billing.flow.promotion.server.PromotionPurchaseAction;
import com.solsalor.sdk.billing.fortumo.constants.FortumoConstants;
import com.solsalor.shared.IAction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's answers to the purchases of the Fortumo, PayPal and promotion providers: a
 * purchase ticket per purchase (for PayPal with its settings from catalogue.json's
 * "sdkSettings"), the verdict on the result an SDK delivers for a ticket (paid only when the
 * server's payments pay it) and the free gift of a promotion item, once per consumer.
 */
class WalletHandlers {

    /** The code of the ErrorAction for a gift that is no promotion item or was claimed before. */
    static final int ERROR_NO_GIFT = 403;

    /** A purchase begun: the consumer, the catalogue item, the payload and, once paid, the purchase. */
    private static class Ticket {
        final String consumerId, developerPayload;
        final JSONObject item;
        Accounts.Purchase purchase;

        Ticket(String consumerId, JSONObject item, String developerPayload) {
            this.consumerId = consumerId;
            this.item = item;
            this.developerPayload = developerPayload;
        }
    }

    private final BillingServer server;
    private final Map<Integer, Ticket> tickets = new HashMap<>();
    /** Consumer id and item id of each gift claimed. */
    private final Set<List<String>> gifts = new HashSet<>();

    WalletHandlers(BillingServer server) {
        this.server = server;
    }

    void register() {
        server.on(GetInAppItemPurchaseTicketAction.class, action -> {
            InitiatePurchaseSuccessAction answer = new InitiatePurchaseSuccessAction();
            answer.purchaseTicketId = ticket(action.internalItemId, action.developerPayload);
            return list(answer);
        });
        server.on(DigitalWalletPreparePurchaseFlowAction.class, this::prepareWallet);
        server.on(DeliverPurchaseResultAction.class, this::deliver);
        server.on(PromotionPurchaseAction.class, this::promotion);
    }

    /** A ticket for the current consumer's purchase of the item (internal id). */
    private synchronized int ticket(int internalItemId, String developerPayload) throws JSONException {
        JSONObject item = server.item("internalId", internalItemId);
        if (item == null) {
            throw new IllegalArgumentException("No item " + internalItemId + " in the catalogue");
        }
        int id = tickets.size() + 1;
        tickets.put(id, new Ticket(server.accounts.current(), item, developerPayload));
        return id;
    }

    /** The ticket and the SDK's settings for its payment screen. */
    private List<IAction> prepareWallet(DigitalWalletPreparePurchaseFlowAction action) throws JSONException {
        DigitalWalletPreparePurchaseFlowSuccessAction answer = new DigitalWalletPreparePurchaseFlowSuccessAction();
        answer.purchaseTicketId = ticket(action.internalItemId, action.developerPayload);
        JSONObject settings = server.catalogue.getJSONObject("sdkSettings").getJSONObject(action.sdk);
        for (Iterator<String> keys = settings.keys(); keys.hasNext();) {
            String key = keys.next();
            answer.purchaseFlowProperties.put(key, settings.getString(key));
        }
        return list(answer);
    }

    /**
     * The purchase of the ticket when the payments pay it (once; a result the SDK reports failed
     * is not paid), otherwise CANCELED.
     */
    private synchronized List<IAction> deliver(DeliverPurchaseResultAction action) throws JSONException {
        Ticket ticket = tickets.get(action.purchaseTicketId);
        if (ticket == null) {
            throw new IllegalArgumentException("No ticket " + action.purchaseTicketId);
        }
        boolean failed = FortumoConstants.STATUS_FAILED.equals(action.properties.get(FortumoConstants.PURCHASE_STATUS));
        if (ticket.purchase == null && !failed) {
            ticket.purchase = server.accounts.pay(ticket.consumerId, ticket.item.getString("id"), ticket.developerPayload);
        }
        DeliverPurchaseResultSuccessAction answer = new DeliverPurchaseResultSuccessAction();
        answer.developerItemId = ticket.item.getString("id");
        answer.itemType = ticket.item.getString("type");
        answer.sdk = action.sdk;
        if (ticket.purchase == null) {
            answer.purchaseState = PurchaseState.CANCELED.name();
        } else {
            answer.purchaseState = PurchaseState.PURCHASED.name();
            answer.orderId = ticket.purchase.orderId;
            answer.developerPayload = ticket.purchase.developerPayload;
            answer.token = ticket.purchase.token;
            answer.purchaseTime = ticket.purchase.purchaseTime;
        }
        return list(answer);
    }

    /**
     * The catalogue's promotion item, free: the current consumer owns it from now on, and the
     * client's cache is stale. A consumer gets each gift once.
     */
    private synchronized List<IAction> promotion(PromotionPurchaseAction action) throws JSONException {
        JSONObject item = server.item("id", action.itemId);
        String consumerId = server.accounts.current();
        if (item == null || !"promotion".equals(item.getString("provider"))
                || !gifts.add(Arrays.asList(consumerId, action.itemId))) {
            ErrorAction error = new ErrorAction();
            error.code = ERROR_NO_GIFT;
            error.message = "No gift '" + action.itemId + "' for this consumer";
            return list(error);
        }
        server.accounts.give(consumerId, item, "");
        return list(new PromotionPurchaseSuccessAction());
    }

    private static List<IAction> list(IAction... actions) {
        return new ArrayList<>(Arrays.asList(actions));
    }
}
