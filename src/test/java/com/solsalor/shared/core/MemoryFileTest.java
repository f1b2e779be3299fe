/*
 * Round-trips the SDK memory through MemoryUtil's byte encoding and Encryptor. The memory is a map
 * from area to id-keyed values. Each value type must come back equal, nulls included, and data
 * encrypted with one device's client key must not open with another's. toMemory and get both split
 * ids with the same 0xFF0000 mask, so the nested lookup finds what was stored.
 */
package com.solsalor.shared.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solsalor.shared.IId;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.core.encryption.Encryptor;
import com.solsalor.shared.core.type.BooleanValue;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.LongValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.core.type.TranscodableHashMapValue;
import com.solsalor.shared.core.util.MemoryUtil;
import com.solsalor.shared.flow.TranscodableHashMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MemoryFileTest {

    /**
     * A single encryptor, backed by the BouncyCastle JCE provider, serves both tests.
     */
    private final Encryptor encryptor = new Encryptor(new BouncyCastleProvider());

    @Test
    public void memorySurvivesEncodingAndEncryption() throws Exception {
        // The map holds a null value, and the language string below is null, so the round trip is
        // checked for nulls as well.
        TranscodableHashMap map = new TranscodableHashMap();
        map.put("logo", "flexion/brandingLogo.png");
        map.put("none", null);
        Map<Integer, Map<Integer, IMemorisable>> memory = toMemory(
                new StringValue(IId.STRING_VALUE_SERVER_URL, "http://127.0.0.1:1/"),
                new StringValue(IId.STRING_VALUE_LANGUAGE_CODE, null),
                new BooleanValue(IId.BOOLEAN_VALUE_REQUIRES_SERVER_VERIFICATION, true),
                new IntegerValue(IId.INT_VALUE_CHANNEL_ID, 7),
                new LongValue(IId.LONG_VALUE_LICENSE_TIME_MILLIS, 1L << 40),
                new TranscodableHashMapValue(IId.MAP_VALUE_SUNSHINE_IMG_HASH_MAP, map));
        // The server key is derived from the package name; the same key both encrypts and
        // decrypts.
        String key = encryptor.getServerKey("com.ea.gp.pvz2_flexion");

        byte[] encrypted = encryptor.encrypt(key, MemoryUtil.toByteArray(memory));
        Map<Integer, Map<Integer, IMemorisable>> read = MemoryUtil.toMemory(encryptor.decrypt(key, encrypted));

        assertEquals("http://127.0.0.1:1/", ((StringValue) get(read, IId.STRING_VALUE_SERVER_URL)).getValue());
        assertNull(((StringValue) get(read, IId.STRING_VALUE_LANGUAGE_CODE)).getValue());
        assertTrue(((BooleanValue) get(read, IId.BOOLEAN_VALUE_REQUIRES_SERVER_VERIFICATION)).getValue());
        assertEquals(Integer.valueOf(7), ((IntegerValue) get(read, IId.INT_VALUE_CHANNEL_ID)).getValue());
        // 1L << 40 is 1099511627776, beyond the int range, so an encoding that narrowed longs to
        // int would fail here.
        assertEquals(1L << 40, ((LongValue) get(read, IId.LONG_VALUE_LICENSE_TIME_MILLIS)).getValue());
        assertEquals(map, ((TranscodableHashMapValue) get(read, IId.MAP_VALUE_SUNSHINE_IMG_HASH_MAP)).getValue());
    }

    @Test
    public void aDeviceKeyCannotOpenAnotherDevicesMemory() throws Exception {
        byte[] data = MemoryUtil.toByteArray(toMemory(new StringValue(IId.STRING_VALUE_CONSUMER_ID, "c1")));
        byte[] encrypted = encryptor.encrypt(encryptor.getClientKey("device-a", "pkg"), data);
        try {
            // The test passes only when this decrypt throws GeneralSecurityException.
            byte[] opened = encryptor.decrypt(encryptor.getClientKey("device-b", "pkg"), encrypted);
            assertTrue(!Arrays.equals(data, opened));
        } catch (GeneralSecurityException expected) {
            return;
        }
        fail("another device's key opened the memory");
    }

    private static Map<Integer, Map<Integer, IMemorisable>> toMemory(IMemorisable... values) {
        Map<Integer, Map<Integer, IMemorisable>> memory = new HashMap<>();
        for (IMemorisable value : values) {
            // The area keeps only the id's third byte; for example, id 0x020105 goes to area
            // 0x020000. computeIfAbsent creates an area's map on its first value, and a duplicate
            // id replaces the earlier value.
            memory.computeIfAbsent(value.getId() & 0xFF0000, area -> new HashMap<>()).put(value.getId(), value);
        }
        return memory;
    }

    private static IMemorisable get(Map<Integer, Map<Integer, IMemorisable>> memory, Integer id) {
        // Throws NullPointerException when no value of that area was stored.
        return memory.get(id & 0xFF0000).get(id);
    }
}
