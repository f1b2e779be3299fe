/*
 * Each case encodes an action onto a byte stream, decodes a fresh instance from those bytes and
 * compares the fields. roundTrip also fails when any byte is left unread. The cases cover null and
 * empty collections, nullable strings and boxed numbers, fields whose presence depends on the
 * version set through acceptContext, arrays, an enum, and header maps with a null key, null list
 * entries and a null list.
 */
package com.solsalor.sdk.billing.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solsalor.sdk.billing.flow.operator.client.PreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseMethod;
import com.solsalor.sdk.billing.flow.operator.server.WebserviceIdentificationSuccessAction;
import com.solsalor.shared.IAction;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.Context;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** One encode/decode round trip per payload shape; decode must read exactly what encode wrote. */
public class ActionCodingTest {

    /**
     * The caller supplies the instance to decode into, so it can be primed with acceptContext
     * before decoding.
     */
    private static <A extends IAction> A roundTrip(IAction sent, A received) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        sent.encode(new DataOutputStream(bytes));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        received.decode(in);
        // On a byte-array stream available() is the count of unread bytes, so any non-zero value
        // means decode read less than encode wrote.
        assertEquals("bytes left unread", 0, in.available());
        return received;
    }

    @Test
    public void aSetAndANullSet() throws Exception {
        GetItemMappingCacheAction action = new GetItemMappingCacheAction();
        action.activeSdks = new HashSet<>(Arrays.asList("a", "b"));
        assertEquals(action.activeSdks, roundTrip(action, new GetItemMappingCacheAction()).activeSdks);
        action.activeSdks = null;
        // A null set decodes as null, not as an empty set, so the encoding keeps null and empty
        // apart.
        assertNull(roundTrip(action, new GetItemMappingCacheAction()).activeSdks);
    }

    @Test
    public void aNestedMap() throws Exception {
        SetItemMappingCacheAction action = new SetItemMappingCacheAction();
        action.sdkItems = new HashMap<>();
        action.sdkItems.put("gold", new HashMap<>(Collections.singletonMap("a", "g1")));
        // An empty inner map must come back as an empty map rather than being dropped.
        action.sdkItems.put("silver", new HashMap<String, String>());
        assertEquals(action.sdkItems, roundTrip(action, new SetItemMappingCacheAction()).sdkItems);
    }

    @Test
    public void nullableStringsAndNumberAndAMapWithANullValue() throws Exception {
        Map<String, String> properties = new HashMap<>();
        properties.put("serviceId", "s1");
        properties.put("serviceSecret", null);
        // A null title, an empty description, null micros and provider, and a null map value all
        // come back as sent, so empty and null strings stay distinct.
        AddItemToCacheAction decoded = roundTrip(new AddItemToCacheAction("gold", "7", "IN_APP", "1 EUR", null, "",
                null, "EUR", null, properties), new AddItemToCacheAction());
        assertEquals(Arrays.asList("gold", "7", "IN_APP", "1 EUR", null, "", null, "EUR", null, properties),
                Arrays.asList(decoded.getExternalItemId(), decoded.getItemId(), decoded.getItemType(), decoded.getPrice(),
                        decoded.getTitle(), decoded.getDescription(), decoded.getPriceAmountMicros(), decoded.getCurrency(),
                        decoded.getProvider(), decoded.getProperties()));
    }

    @Test
    public void theIdentifyPartThenTheSdksJoined() throws Exception {
        UpdateCacheAction action = new UpdateCacheAction();
        action.consumerId = "c1";
        action.country = "DE";
        action.language = "de";
        action.sdks = new HashSet<>(Arrays.asList("fortumo", "paypal"));
        action.itemType = "SUBSCRIPTION";
        action.channelId = 9;
        UpdateCacheAction decoded = roundTrip(action, new UpdateCacheAction());
        // The consumer, country and language come back alongside the whole sdks set, the item type
        // and channel 9.
        assertEquals(Arrays.asList("c1", "DE", "de", action.sdks, "SUBSCRIPTION", 9), Arrays.asList(decoded.consumerId,
                decoded.country, decoded.language, decoded.sdks, decoded.itemType, decoded.channelId));
    }

    @Test
    public void theProviderTravelsOnlyToProductsThatKnowIt() throws Exception {
        AddPurchaseToCacheAction action = new AddPurchaseToCacheAction("IN_APP", "o1", "gold", 1234L, "PURCHASED", "", "t1", "paypal");
        // Sender and receiver accept the same context, because encode and decode choose their
        // fields from its version.
        for (ProductVersion version : Arrays.asList(ProductVersion.V_3_4_78, ProductVersion.V_3_4_77)) {
            Context context = new Context(version, ProductType.ANDROID);
            action.acceptContext(context);
            AddPurchaseToCacheAction decoded = new AddPurchaseToCacheAction();
            decoded.acceptContext(context);
            // At V_3_4_78 the provider arrives; at V_3_4_77 it is not written and decodes as null,
            // while the token after it still reads correctly.
            assertEquals(version == ProductVersion.V_3_4_78 ? "paypal" : null, roundTrip(action, decoded).getProvider());
            assertEquals("t1", decoded.getToken());
        }
    }

    @Test
    public void arraysAnEnumAndBoxedValuesThatArriveNonNull() throws Exception {
        PreparePurchaseFlowSuccessAction action = new PreparePurchaseFlowSuccessAction();
        action.inAppItemTicketId = 42;
        action.paymentPartnerId = "op";
        // The keywords array holds a null element, which must come back in its place.
        action.keywords = new String[] {"BUY", null};
        action.purchaseMethod = PurchaseMethod.HTTP;
        action.childChallengeEnabled = null;
        action.purchasesPerChildChallenge = 3;
        action.applicationName = "Game";
        PreparePurchaseFlowSuccessAction decoded = roundTrip(action, new PreparePurchaseFlowSuccessAction());
        assertArrayEquals(action.keywords, decoded.keywords);
        // childChallengeEnabled is sent as null but decodes as false, while the unset shortcodes
        // and publisherName stay null.
        assertEquals(Arrays.asList(42, "op", null, PurchaseMethod.HTTP, false, 3, "Game", null),
                Arrays.asList(decoded.inAppItemTicketId, decoded.paymentPartnerId, decoded.shortcodes, decoded.purchaseMethod,
                        decoded.childChallengeEnabled, decoded.purchasesPerChildChallenge, decoded.applicationName,
                        decoded.publisherName));
    }

    @Test
    public void headersWithTheNullStatusLineKeyAndABody() throws Exception {
        WebserviceIdentificationSuccessAction action = new WebserviceIdentificationSuccessAction();
        action.consumerId = "c1";
        action.channelId = 5;
        action.headers = new LinkedHashMap<>();
        // A null key, as HttpURLConnection uses for the status line, a list with a null entry, and
        // a null list must all decode to an equal map.
        action.headers.put(null, Collections.singletonList("HTTP/1.1 200 OK"));
        action.headers.put("X-Msisdn", Arrays.asList("4917", null));
        action.headers.put("X-Empty", null);
        // The body includes 0 and -1, so zero and negative bytes are covered.
        action.body = new byte[] {1, 0, -1};
        WebserviceIdentificationSuccessAction decoded = roundTrip(action, new WebserviceIdentificationSuccessAction());
        // providerId is never set and must decode as null.
        assertEquals(Arrays.<Object>asList(null, "c1", 5, action.headers),
                Arrays.<Object>asList(decoded.providerId, decoded.consumerId, decoded.channelId, decoded.headers));
        assertArrayEquals(action.body, decoded.body);
    }
}
