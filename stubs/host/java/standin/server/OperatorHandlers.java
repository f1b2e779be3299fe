package standin.server;

import com.solsalor.sdk.billing.flow.operator.client.MoIdentificationSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.PreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseFailedAction;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseMethod;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.StartOperatorIdentificationSuccessAction;
import com.solsalor.sdk.billing.flow.operator.server.CheckMoIdentificationStatusAction;
import com.solsalor.sdk.billing.flow.operator.server.FinishOperatorIdentificationAction;
import com.solsalor.sdk.billing.flow.operator.server.PreparePurchaseFlowAction;
import com.solsalor.sdk.billing.flow.operator.server.PurchaseAction;
import com.solsalor.sdk.billing.flow.operator.server.StartOperatorIdentificationAction;
import com.solsalor.shared.IAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's answers to an operator purchase, from the server's operator data (operator.json:
 * payment partner, purchase method, keywords and shortcodes, child challenge, names):
 * identification (the stand-in has no operator network, so the GET on its identification URL
 * learns nothing), a ticket per prepared purchase, the MO identification and the purchase, paid
 * only when the server's payments pay it.
 */
class OperatorHandlers {

    private final BillingServer server;
    /** The prepared purchases by ticket id. */
    private final Map<Integer, PreparePurchaseFlowAction> tickets = new ConcurrentHashMap<>();
    private final AtomicInteger lastTicket = new AtomicInteger(5000);

    OperatorHandlers(BillingServer server) {
        this.server = server;
    }

    void register() {
        server.on(StartOperatorIdentificationAction.class, action -> {
            StartOperatorIdentificationSuccessAction success = new StartOperatorIdentificationSuccessAction();
            success.identificationUrl = server.baseUrl() + "/operator/identify";
            return list(success);
        });
        server.on(FinishOperatorIdentificationAction.class, action -> list());
        server.on(PreparePurchaseFlowAction.class, this::prepare);
        // The stand-in can't receive the MO SMS: the app polls only once its SMS was sent, so the
        // first poll finds the consumer identified.
        server.on(CheckMoIdentificationStatusAction.class, action -> list(new MoIdentificationSuccessAction()));
        server.on(PurchaseAction.class, this::purchase);
    }

    /** A new ticket for the item and the operator data the purchase screens and SMS need. */
    private List<IAction> prepare(PreparePurchaseFlowAction action) throws JSONException {
        JSONObject data = server.operator;
        PreparePurchaseFlowSuccessAction success = new PreparePurchaseFlowSuccessAction();
        success.inAppItemTicketId = lastTicket.incrementAndGet();
        tickets.put(success.inAppItemTicketId, action);
        success.paymentPartnerId = data.getString("paymentPartnerId");
        success.keywords = strings(data.getJSONArray("keywords"));
        success.shortcodes = strings(data.getJSONArray("shortcodes"));
        success.purchaseMethod = PurchaseMethod.valueOf(data.getString("purchaseMethod"));
        success.childChallengeEnabled = data.getJSONObject("childChallenge").getBoolean("enabled");
        success.purchasesPerChildChallenge = data.getJSONObject("childChallenge").getInt("purchasesPerChallenge");
        success.applicationName = data.getString("applicationName");
        success.publisherName = data.getString("publisherName");
        return list(success);
    }

    /**
     * The ticket's item charged to the consumer: success with the purchase for the client's cache
     * when payments pay it, else a failure.
     */
    private List<IAction> purchase(PurchaseAction action) throws JSONException {
        PreparePurchaseFlowAction prepared = tickets.remove(action.ticketId);
        if (prepared == null) {
            throw new IllegalArgumentException("No prepared purchase with ticket " + action.ticketId);
        }
        JSONObject item = server.item("internalId", prepared.internalItemId);
        Accounts.Purchase paid = server.accounts.pay(action.consumerId, item.getString("id"), prepared.developerPayload);
        if (paid == null) {
            PurchaseFailedAction failed = new PurchaseFailedAction();
            failed.purchaseResult = PurchaseResult.UNKNOWN;
            return list(failed);
        }
        return list(new PurchaseSuccessAction(), BillingHandlers.cached(paid));
    }

    private static String[] strings(JSONArray array) throws JSONException {
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.getString(i);
        }
        return strings;
    }

    private static List<IAction> list(IAction... actions) {
        return new ArrayList<>(Arrays.asList(actions));
    }
}
