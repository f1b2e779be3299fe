/*
 * Builds a Memory, an ActionExecutorService and the three caches over a proxied client context.
 * That context's endpoint records each server action and answers from the replies queue. Cache
 * reads send server-dispatched actions, and the client actions in each reply run through executors
 * bound to a proxied billing context, which write back into these same caches. Tests then count
 * the sent actions to see when a cache fetches again, retries or keeps what it holds.
 */
package com.solsalor.sdk.billing.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.communication.IProtocolEndpoint;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.core.MemorisableConverter;
import com.solsalor.client.core.Memory;
import com.solsalor.client.core.MemoryTest;
import com.solsalor.client.flow.ActionExecutorService;
import com.solsalor.client.flow.ClientRegistry;
import com.solsalor.client.flow.ServerDispatchExecutor;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.flow.AddItemToCacheAction;
import com.solsalor.sdk.billing.flow.AddItemToCacheActionExecutor;
import com.solsalor.sdk.billing.flow.AddPurchaseToCacheAction;
import com.solsalor.sdk.billing.flow.AddPurchaseToCacheActionExecutor;
import com.solsalor.sdk.billing.flow.GetItemMappingCacheAction;
import com.solsalor.sdk.billing.flow.GetPurchaseFromTicketAction;
import com.solsalor.sdk.billing.flow.GetSdkAvailabilityCacheAction;
import com.solsalor.sdk.billing.flow.SetItemMappingCacheAction;
import com.solsalor.sdk.billing.flow.SetItemMappingCacheActionExecutor;
import com.solsalor.sdk.billing.flow.SetSdkAvailabilityCacheAction;
import com.solsalor.sdk.billing.flow.SetSdkStateActionExecutor;
import com.solsalor.sdk.billing.flow.UpdateCacheAction;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.flow.server.IServerAction;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import testsupport.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The three caches wired as BillingContext wires them, through the real executors; only the
 * protocol endpoint is faked.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingCachesTest {

    /** The endpoint's answers in turn: a list of client actions, or an Error it throws. */
    private final Deque<Object> replies = new ArrayDeque<>();
    /**
     * Every server action given to the endpoint, in order, so its size counts round trips.
     */
    private final List<IServerAction> sent = new ArrayList<>();
    private Memory memory;
    private SDKCache cache;
    private SDKAvailabilityCache availability;
    private ItemMappingCache mapping;

    /**
     * Creates a Proxy implementing the single given interface and sends every call to handler; the
     * context, endpoint, loader and billing context are all built this way.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        final ClientRegistry registry = ClientRegistry.getInstance();
        MemoryTest.MapFileService files = new MemoryTest.MapFileService();
        files.assets.put("memory", MemoryTest.asset("pkg"));
        memory = new Memory(new BouncyCastleProvider(), new MemorisableConverter(registry), files, "pkg", "device");
        memory.read();
        // Each call records its first argument as the sent action and takes the next reply. An
        // empty queue answers with no client actions, and a queued Error is thrown instead of
        // returned, which is how tests produce timeouts and failures.
        final IProtocolEndpoint endpoint = fake(IProtocolEndpoint.class, (p, m, args) -> {
            sent.add((IServerAction) args[0]);
            Object reply = replies.isEmpty() ? Collections.emptyList() : replies.poll();
            if (reply instanceof Error) {
                throw (Error) reply;
            }
            return reply;
        });
        // The analytics are built over a loader whose every call returns an empty set.
        final FlexionAnalytics analytics = new FlexionAnalytics(null, fake(ServiceLoader.class, (p, m, a) -> Collections.emptySet()));
        // A one-element array lets the context lambda return an executor created after the context
        // itself, which ActionExecutorService needs in its constructor.
        final ActionExecutorService[] executor = new ActionExecutorService[1];
        IClientContext client = fake(IClientContext.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getActionExecutorService": return executor[0];
                case "getMemory": return memory;
                case "getRegistry": return registry;
                case "getProtocolEndpoint": return endpoint;
                case "getAnalytics": return analytics;
                // Any other context method throws with its name, showing which call the code under
                // test made.
                default: throw new UnsupportedOperationException(m.getName());
            }
        });
        executor[0] = new ActionExecutorService(client, registry);
        cache = new SDKCache(client);
        availability = new SDKAvailabilityCache(client);
        // The mapping cache reads availability through this same instance, so a test's
        // availability replies also decide what the mapping fetch sends.
        mapping = new ItemMappingCache(executor[0], availability);
        IBillingContext billing = fake(IBillingContext.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getCache": return cache;
                case "getSdkAvailabilityCache": return availability;
                case "getItemMappingCache": return mapping;
                default: throw new UnsupportedOperationException(m.getName());
            }
        });
        // Query actions are dispatched to the server through ServerDispatchExecutor and so end at
        // the proxied endpoint.
        registry.associate(IId.ACTION_SDK_UPDATE_CACHE, UpdateCacheAction.class, new ServerDispatchExecutor());
        registry.associate(IId.ACTION_GET_PURCHASE_FROM_TICKET_ACTION, GetPurchaseFromTicketAction.class, new ServerDispatchExecutor());
        registry.associate(IId.ACTION_GET_SDK_AVAILABILITY_CACHE, GetSdkAvailabilityCacheAction.class, new ServerDispatchExecutor());
        registry.associate(IId.ACTION_GET_ITEM_MAPPING_CACHE, GetItemMappingCacheAction.class, new ServerDispatchExecutor());
        // Client actions in the replies run through the real executors, which reach the caches via
        // the billing context.
        bind(registry, billing, IId.ACTION_ADD_ITEM_TO_CACHE, AddItemToCacheAction.class, new AddItemToCacheActionExecutor());
        bind(registry, billing, IId.ACTION_ADD_PURCHASE_TO_CACHE, AddPurchaseToCacheAction.class, new AddPurchaseToCacheActionExecutor());
        bind(registry, billing, IId.ACTION_SET_SDK_AVAILABILITY_CACHE, SetSdkAvailabilityCacheAction.class, new SetSdkStateActionExecutor());
        bind(registry, billing, IId.ACTION_SET_ITEM_MAPPING_CACHE, SetItemMappingCacheAction.class, new SetItemMappingCacheActionExecutor());
    }

    private static void bind(ClientRegistry registry, IBillingContext billing, Integer id,
            Class<? extends IAction> type, BillingActionExecutor<?> executor) {
        // The billing context is handed over before registration, so it is already set when the
        // registry first dispatches an action to this executor.
        executor.acceptBillingContext(billing);
        registry.associate(id, type, executor);
    }

    /** The server's answer to UpdateCache: the item "gold" and a purchase of it. */
    private static List<IAction> gold(String token) {
        // An item with internal id 7 and a purchase of it with the given token; tests vary the
        // token to tell one refresh's data from another's.
        return Arrays.<IAction>asList(
                new AddItemToCacheAction("gold", "7", "IN_APP", "1 EUR", "Gold", "A bag", 1000000L, "EUR", "flexion", null),
                new AddPurchaseToCacheAction("IN_APP", "order", "gold", 0L, "PURCHASED", "payload", token, "flexion"));
    }

    /**
     * The reply to an availability query, naming the SDKs the server treats as active.
     */
    private static List<IAction> active(String... sdks) {
        SetSdkAvailabilityCacheAction action = new SetSdkAvailabilityCacheAction();
        action.activeSdks = set(sdks);
        return Collections.<IAction>singletonList(action);
    }

    private static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void readsRefreshOnlyWhenInvalidatedOrTheStoredExpiryHasPassed() {
        replies.add(gold("t1"));
        assertEquals("7", ((CompleteItem) cache.getItems(ItemType.IN_APP).get("gold")).getInternalItemId());
        assertEquals("t1", cache.getPurchases(ItemType.IN_APP).get("gold").getToken());
        assertTrue(cache.getItems(ItemType.SUBSCRIPTION).isEmpty());
        // Three reads cost one round trip, because the first refresh filled both items and
        // purchases and the later reads are served from it.
        assertEquals(1, sent.size()); // within the default 10 s

        cache.invalidate(); // the server now answers nothing
        // The refetch replaces the cached purchases instead of merging, so t1 is gone.
        assertTrue(cache.getPurchases(ItemType.IN_APP).isEmpty());
        assertEquals(2, sent.size());

        // With the stored expiry at -1 each refresh is stale at once, so two reads after
        // invalidate send two actions, making four in total.
        memory.set(new IntegerValue(IId.INT_VALUE_BILLING_SUPPORTED_EXPIRATION, -1));
        cache.invalidate();
        cache.getItems(ItemType.IN_APP);
        cache.getItems(ItemType.IN_APP);
        assertEquals(4, sent.size()); // expired as soon as refreshed
    }

    @Test
    public void aFailedRefreshKeepsOnlyThePurchasesAndTheNextReadRetries() {
        replies.add(gold("t1"));
        cache.getItems(ItemType.IN_APP);
        cache.invalidate();
        // One timeout is queued for each of the next two reads. A read after a failed refresh
        // fetches again, so the read after these two succeeds with t2.
        replies.add(new Error(Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT));
        replies.add(new Error(Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT));
        // The failed refresh leaves no items, although they had been loaded before.
        assertTrue(cache.getItems(ItemType.IN_APP).isEmpty());
        // This read retries and times out again, yet the purchase from the earlier successful
        // refresh is still returned.
        assertEquals("t1", cache.getPurchases(ItemType.IN_APP).get("gold").getToken());
        replies.add(gold("t2"));
        // The third read tries once more and gets t2: one initial fetch plus three tries gives
        // four actions.
        assertEquals("t2", cache.getPurchases(ItemType.IN_APP).get("gold").getToken());
        assertEquals(4, sent.size());
    }

    @Test
    public void aPurchaseMissingAfterARefreshIsSoughtAgainOnceTheServerHasTheTicket() {
        // Replies in turn: an empty cache update, an empty ticket answer, then gold. The first
        // refresh lacks the purchase, the ticket is sent, and a second refresh finds it.
        replies.addAll(Arrays.asList(Collections.emptyList(), Collections.emptyList(), gold("t1")));
        assertEquals("t1", cache.getPurchaseForTicketFromServer("gold", ItemType.IN_APP, 42).getToken());
        // A refresh started by a ticket lookup asks the server for a 15 second timeout.
        assertEquals(15, ((UpdateCacheAction) sent.get(0)).getTimeoutInSeconds());
        // The ticket id 42 passes unchanged into the server action.
        assertEquals(42, ((GetPurchaseFromTicketAction) sent.get(1)).inAppItemTicketId);
        assertEquals(3, sent.size());

        // Second lookup: the refresh is empty and the ticket action then fails, so null is
        // returned after two more actions.
        replies.addAll(Arrays.asList(Collections.emptyList(), new Error(Error.CODE_CLIENT_SERVER_INTERACTION_FAILED)));
        assertNull(cache.getPurchaseForTicketFromServer("gold", ItemType.IN_APP, 43));
        assertEquals(5, sent.size()); // no refresh after the failed ticket
    }

    @Test
    public void consumingRemovesThePurchaseFoundByItsTokenOnce() {
        replies.add(gold("t1"));
        cache.getPurchases(ItemType.IN_APP);
        // The purchase is found by its token and removed, and true is returned; neither the token
        // lookup nor the purchase list shows it afterwards.
        assertTrue(cache.consumePurchaseInCache("t1"));
        assertNull(cache.findPurchaseFromToken("t1"));
        assertTrue(cache.getPurchases(ItemType.IN_APP).isEmpty());
        // Consuming the same token again returns false because nothing holds t1 any more.
        assertFalse(cache.consumePurchaseInCache("t1"));
    }

    @Test
    public void theServerNamesWhichRegisteredSdksAreActiveAndIsAskedOnce() {
        // Registering only collects names; nothing is sent until the first isSdkActive call.
        availability.registerAvailableSdk("a");
        availability.registerAvailableSdk("b");
        replies.add(active("a"));
        assertTrue(availability.isSdkActive("a"));
        assertFalse(availability.isSdkActive("b"));
        // The query carries every registered SDK, and the reply names the active subset, so b is
        // registered but inactive.
        assertEquals(set("a", "b"), ((GetSdkAvailabilityCacheAction) sent.get(0)).availableSdks);
        // The second check is answered from the cache without another query.
        assertEquals(1, sent.size());
    }

    @Test
    public void anUnknownAvailabilityCountsAsActiveAndIsAskedForAgain() {
        assertTrue(availability.isSdkActive("a")); // nothing registered: nothing to ask
        // isSdkActive is true while getActiveSdks is empty, so an unknown state counts as active
        // without being listed.
        assertTrue(availability.getActiveSdks().isEmpty());
        assertTrue(sent.isEmpty());

        availability.registerAvailableSdk("a");
        replies.add(new Error(Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT));
        // The failed query leaves a's state unknown, so a counts as active and the next check asks
        // again.
        assertTrue(availability.isSdkActive("a"));
        replies.add(active("b"));
        // The retry learns that only b is active, so a becomes inactive after two queries.
        assertFalse(availability.isSdkActive("a"));
        assertEquals(2, sent.size());
    }

    @Test
    public void itemIdsMapBothWaysThroughTheMappingFetchedOnceForTheActiveSdks() {
        availability.registerAvailableSdk("a");
        availability.registerAvailableSdk("b");
        Map<String, String> gold = new HashMap<>();
        gold.put("a", "g1");
        gold.put("b", "g2");
        SetItemMappingCacheAction answer = new SetItemMappingCacheAction();
        answer.sdkItems = new HashMap<>();
        answer.sdkItems.put("gold", gold);
        answer.sdkItems.put("silver", Collections.singletonMap("a", "s1"));
        // Availability is asked first because the mapping fetch sends the active SDKs it returns.
        replies.add(active("a", "b"));
        replies.add(Collections.singletonList(answer));

        // Dev ids map to b's ids in input order; silver has no entry for b and keeps its own id.
        assertEquals(Arrays.asList("g2", "silver"), mapping.mapDevItemIds(Arrays.asList("gold", "silver"), "b"));
        // A null list maps every known dev item for SDK a, here g1 and s1, in no fixed order.
        assertEquals(set("g1", "s1"), new HashSet<>(mapping.mapDevItemIds(null, "a")));
        // The reverse lookup finds the dev id whose entry for b is g2, while g3, which no entry
        // knows, comes back unchanged.
        assertEquals("gold", mapping.mapSdkItemId("g2", "b"));
        assertEquals("g3", mapping.mapSdkItemId("g3", "b"));
        assertEquals(set("a", "b"), ((GetItemMappingCacheAction) sent.get(1)).activeSdks);
        // All four lookups were served by one availability query and one mapping fetch.
        assertEquals(2, sent.size());
    }

    @Test
    public void aFailedMappingFetchLeavesIdsUnmappedAndIsNotRepeated() {
        // With nothing registered, availability sends no query, so the one action sent is the
        // mapping fetch, and it times out.
        replies.add(new Error(Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT));
        assertEquals("gold", mapping.mapDevItemId("gold", "a"));
        assertEquals("g1", mapping.mapSdkItemId("g1", "a"));
        // Both directions fall back to the id given, and the second lookup does not repeat the
        // failed fetch.
        assertEquals(1, sent.size());
    }
}
