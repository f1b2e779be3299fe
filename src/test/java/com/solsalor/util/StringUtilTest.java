/*
 * Checks StringUtil's hex conversion, regex replacements, parsing of "key=value" lists, URL-safe
 * Base64 and masking.
 */
package com.solsalor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StringUtilTest {

    @Test
    public void hexRoundTripPadsOddLengths() {
        // An odd-length string gets a leading 0, so "abc" is read as "0abc", giving 0x0A and 0xBC;
        // the next line shows that surrounding spaces are trimmed first.
        assertArrayEquals(new byte[] {0x0A, (byte) 0xBC}, StringUtil.hexStringToByteArray("abc"));
        assertEquals("0abc", StringUtil.byteArrayToHexString(StringUtil.hexStringToByteArray(" abc ")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNonHex() {
        StringUtil.hexStringToByteArray("xyz1");
    }

    @Test
    public void replacementsSkipEmptyRulesAndQuoteWhenAsked() {
        Map<String, String> rules = new LinkedHashMap<>();
        // With quoting on, "$1" is inserted literally rather than as a group reference. The rule
        // with an empty value is skipped, so "x" stays.
        rules.put("\\{price\\}", "$1");
        rules.put("x", "");
        assertEquals("x costs $1", StringUtil.applyReplacements("x costs {price}", rules, true));
    }

    @Test
    public void propertiesStringDropsMalformedItems() {
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("c", "3");
        // "b" without "=" and the empty item are dropped, and the repeated key c keeps its last
        // value, 3.
        assertEquals(expected, StringUtil.convertPropertiesStringToMap("a=1,b,,c=2,c=3"));
    }

    @Test
    public void urlSafeBase64RoundTrip() {
        String text = "?>?>ü";
        String encoded = StringUtil.base64UrlSafeEncode(text);
        // The encoding contains no '+', '/' or '=' padding.
        assertFalse(encoded.matches(".*[+/=].*"));
        assertEquals(text, StringUtil.base64UrlSafeDecode(encoded));
    }

    @Test
    public void showOnlyTailMasksTheHead() {
        // The mask is five asterisks whatever the hidden length: ten digits keep their last four,
        // and "123", shorter than four, shows the mask alone.
        assertEquals("*****7890", StringUtil.showOnlyTail("1234567890", 4));
        assertEquals("*****", StringUtil.showOnlyTail("123", 4));
    }
}
