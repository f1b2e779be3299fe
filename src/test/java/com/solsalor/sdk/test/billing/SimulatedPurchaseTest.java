/*
 * Parses a single purchase element with Android's XmlPullParser. It checks that parseXml followed
 * by validateXml keeps the element's developer payload and token.
 */
package com.solsalor.sdk.test.billing;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class SimulatedPurchaseTest {

    @Test
    public void aLoadedPurchaseKeepsItsDeveloperPayload() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<purchase type=\"IN_APP\" orderId=\"order.1\" itemId=\"gems.100\""
                + " state=\"PURCHASED\" developerPayload=\"level 3\" token=\"token.1\" purchaseTime=\"01-02-2020 10:30\"/>"));
        // Moves the parser from the document start onto the purchase start tag before the parser
        // is handed to parseXml.
        parser.nextTag();
        SimulatedPurchase purchase = new SimulatedPurchase();
        purchase.parseXml(parser, null);
        purchase.validateXml();

        assertEquals("level 3", purchase.getDeveloperPayload());
        assertEquals("token.1", purchase.getToken());
    }
}
