package standin.server;

import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.flow.AddItemToCacheAction;
import com.solsalor.sdk.billing.flow.AddPurchaseToCacheAction;
import com.solsalor.sdk.billing.flow.ConsumePurchaseAction;
import com.solsalor.sdk.billing.flow.ErrorAction;
import com.solsalor.sdk.billing.flow.GetFlexionKeyAction;
import com.solsalor.sdk.billing.flow.GetItemMappingCacheAction;
import com.solsalor.sdk.billing.flow.GetSdkAvailabilityCacheAction;
import com.solsalor.sdk.billing.flow.InitSdkFatAction;
import com.solsalor.sdk.billing.flow.SetItemMappingCacheAction;
import com.solsalor.sdk.billing.flow.SetSdkAvailabilityCacheAction;
import com.solsalor.sdk.billing.flow.UpdateCacheAction;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.flow.Context;
import com.solsalor.shared.flow.client.PersistMemoryAction;
import com.solsalor.shared.flow.server.BaseIdentifyAction;
import com.solsalor.shared.flow.server.IdentifyAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's answers to the billing service's calls: identification, the SDKs switched on,
 * the item mapping, the item and purchase cache, consumption and the signing key, computed from
 * the request, catalogue.json and the server's accounts.
 */
class BillingHandlers {

    /** The code of the ErrorAction for a purchase token nobody owns. */
    static final int ERROR_NOT_OWNED = 404;

    private final BillingServer server;

    BillingHandlers(BillingServer server) {
        this.server = server;
    }

    void register() {
        server.on(InitSdkFatAction.class, this::identify);
        server.on(IdentifyAction.class, this::identify);
        server.on(GetSdkAvailabilityCacheAction.class, this::availability);
        server.on(GetItemMappingCacheAction.class, this::itemMapping);
        server.on(UpdateCacheAction.class, this::updateCache);
        server.on(ConsumePurchaseAction.class, this::consume);
        server.on(GetFlexionKeyAction.class, action -> persist(new StringValue(IId.STRING_VALUE_FLEXION_KEY,
                Base64.getEncoder().encodeToString(server.flexionKey.getPrivate().getEncoded()))));
    }

    /** The consumer id (a new one on first contact) and the channel, for the client to keep. */
    private List<IAction> identify(BaseIdentifyAction action) throws JSONException {
        String consumerId = server.accounts.identify(action.consumerId);
        int channelId = server.catalogue.getInt("channelId");
        return persist(new StringValue(IId.STRING_VALUE_CONSUMER_ID, consumerId),
                new IntegerValue(IId.INT_VALUE_CHANNEL_ID, channelId),
                new IntegerValue(IId.INT_VALUE_CHANNEL_ID_CACHED, channelId));
    }

    /** Of the SDKs the client has, those the catalogue switches on. */
    private List<IAction> availability(GetSdkAvailabilityCacheAction action) throws JSONException {
        SetSdkAvailabilityCacheAction answer = new SetSdkAvailabilityCacheAction();
        answer.activeSdks = new HashSet<>();
        if (action.availableSdks != null) {
            answer.activeSdks.addAll(action.availableSdks);
        }
        answer.activeSdks.retainAll(strings(server.catalogue.getJSONArray("activeSdks")));
        return list(answer);
    }

    /** Developer item id to its provider and that provider's id of it (the internal id). */
    private List<IAction> itemMapping(GetItemMappingCacheAction action) throws JSONException {
        SetItemMappingCacheAction answer = new SetItemMappingCacheAction();
        answer.sdkItems = new HashMap<>();
        for (JSONObject item : items(action.activeSdks)) {
            answer.sdkItems.computeIfAbsent(item.getString("id"), id -> new HashMap<String, String>())
                    .put(item.getString("provider"), String.valueOf(item.getInt("internalId")));
        }
        return list(answer);
    }

    /**
     * The items of the asked SDKs and the consumer's purchases of them. The client sends one
     * UpdateCache for the cache of every item type (its itemType is deprecated), so items of all
     * types go back.
     */
    private List<IAction> updateCache(UpdateCacheAction action) throws JSONException {
        List<IAction> answer = new ArrayList<>();
        for (JSONObject item : items(action.sdks)) {
            Map<String, String> properties = new HashMap<>();
            JSONObject itemProperties = item.getJSONObject("properties");
            for (Iterator<String> keys = itemProperties.keys(); keys.hasNext();) {
                String key = keys.next();
                properties.put(key, itemProperties.getString(key));
            }
            answer.add(new AddItemToCacheAction(item.getString("id"), String.valueOf(item.getInt("internalId")),
                    item.getString("type"), item.getString("price"), item.getString("title"),
                    item.getString("description"), item.getLong("priceAmountMicros"), item.getString("currency"),
                    item.getString("provider"), properties));
        }
        for (Accounts.Purchase purchase : server.accounts.purchases(action.consumerId)) {
            if (asked(action.sdks, purchase.provider)) {
                answer.add(cached(purchase));
            }
        }
        return answer;
    }

    /** The paid purchase for the client's purchase cache. */
    static AddPurchaseToCacheAction cached(Accounts.Purchase purchase) {
        AddPurchaseToCacheAction add = new AddPurchaseToCacheAction(purchase.itemType, purchase.orderId,
                purchase.itemId, purchase.purchaseTime, PurchaseState.PURCHASED.name(),
                purchase.developerPayload, purchase.token, purchase.provider);
        // its coding depends on the product version: the app's, which the stand-in serves
        add.acceptContext(new Context(ProductVersion.CURRENT, ProductType.FLEXION_SDK));
        return add;
    }

    /** Nothing for an owned purchase, which is gone then; an error for a token nobody owns. */
    private List<IAction> consume(ConsumePurchaseAction action) {
        if (server.accounts.remove(action.purchaseToken) != null) {
            return list();
        }
        ErrorAction error = new ErrorAction();
        error.code = ERROR_NOT_OWNED;
        error.message = "No purchase with token '" + action.purchaseToken + "'";
        return list(error);
    }

    /** The catalogue's items of these providers (all for none). */
    private List<JSONObject> items(Set<String> providers) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : server.items()) {
            if (asked(providers, item.getString("provider"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** Whether the provider is one of these (any for none). */
    private static boolean asked(Set<String> providers, String provider) {
        return providers == null || providers.isEmpty() || providers.contains(provider);
    }

    private static Set<String> strings(JSONArray array) throws JSONException {
        Set<String> strings = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getString(i));
        }
        return strings;
    }

    private static List<IAction> persist(IMemorisable... values) {
        PersistMemoryAction persist = new PersistMemoryAction();
        persist.memorisables.addAll(Arrays.asList(values));
        return list(persist);
    }

    private static List<IAction> list(IAction... actions) {
        return new ArrayList<>(Arrays.asList(actions));
    }
}
