/*
 * Tests PurchaseTranslator against BillingSettings read from a real Memory, so each case changes
 * behaviour by storing BooleanValues instead of stubbing the settings. A pending purchase is
 * returned as the same instance by default. Once the Google Play IAB replacement flag is stored, a
 * pending purchase translates to a canceled equivalent, or to a purchased one after
 * fail-on-pending is stored as false. A refunded purchase comes back unchanged in that mode.
 */
package com.solsalor.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solsalor.client.core.MemorisableConverter;
import com.solsalor.client.core.Memory;
import com.solsalor.client.core.MemoryTest;
import com.solsalor.client.flow.ClientRegistry;
import com.solsalor.sdk.billing.domain.SDKPurchase;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.BooleanValue;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;

public class PurchaseTranslatorTest {

    private Memory memory;
    private PurchaseTranslator translator;

    @Before
    public void setUp() throws Exception {
        MemoryTest.MapFileService files = new MemoryTest.MapFileService();
        files.assets.put("memory", MemoryTest.asset("pkg"));
        // The Memory is built from the asset stored under "memory" for package "pkg", and read()
        // loads it before BillingSettings wraps it.
        memory = new Memory(new BouncyCastleProvider(), new MemorisableConverter(ClientRegistry.getInstance()), files, "pkg", "device");
        memory.read();
        translator = new PurchaseTranslator(new BillingSettings(memory));
    }

    /**
     * Every purchase built here has the same fields apart from its state, so each expected result
     * in the assertions differs from its input only in state.
     */
    private static SDKPurchase purchase(PurchaseState state) {
        return new SDKPurchase(ItemType.IN_APP, "order", "gold", new Date(1000), state, "payload", "token", "fortumo");
    }

    @Test
    public void pendingStaysPendingUnlessGooglePlayIabIsReplaced() {
        Purchase pending = purchase(PurchaseState.PENDING);
        // assertSame shows that without the replacement flag no new purchase is produced.
        assertSame(pending, translator.translate(pending));
    }

    @Test
    public void replacingGooglePlayIabPendingBecomesCanceledUnlessFailOnPendingIsOff() {
        memory.set(new BooleanValue(IId.BOOLEAN_VALUE_IS_GOOGLE_PLAY_IAB_REPLACEMENT, true));
        Purchase pending = purchase(PurchaseState.PENDING);
        assertEquals(purchase(PurchaseState.CANCELED), translator.translate(pending));
        // The purchase passed in keeps its PENDING state, so translate returns a different object
        // rather than changing its argument.
        assertEquals(PurchaseState.PENDING, pending.getState());

        // Both flags are now stored, and fail-on-pending set to false turns the same pending
        // purchase into PURCHASED instead of CANCELED.
        memory.set(new BooleanValue(IId.BOOLEAN_VALUE_FSDK_FAIL_ON_PENDING, false));
        assertEquals(purchase(PurchaseState.PURCHASED), translator.translate(pending));
        Purchase refunded = purchase(PurchaseState.REFUNDED);
        // A refunded purchase is returned as the very same instance even with both flags stored.
        assertSame(refunded, translator.translate(refunded));
    }
}
