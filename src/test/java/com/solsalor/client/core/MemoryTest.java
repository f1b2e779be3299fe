/*
 * Tests how client memory is filled first from an encrypted packaged asset and afterwards from its
 * private copy, using a file service kept in maps. The asset helper encrypts a list of memorisable
 * values with the server key obtained for a package name. The memory helper builds a Memory for a
 * fixed package and a given device id.
 */
package com.solsalor.client.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solsalor.client.flow.ClientRegistry;
import com.solsalor.shared.IId;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.core.encryption.Encryptor;
import com.solsalor.shared.core.type.BooleanValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.core.util.MemoryUtil;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MemoryTest {

    private static final String PACKAGE = "com.ea.gp.pvz2_flexion";
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    /** Private files and assets kept in maps. */
    public static class MapFileService implements IFileService {
        /**
         * Private files, written through saveToFile, and packaged assets; both maps are public so
         * tests can seed and inspect them.
         */
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, byte[]> assets = new HashMap<>();

        @Override
        public boolean doesFileExist(String fileName) {
            return files.containsKey(fileName);
        }

        @Override
        public byte[] readFromFile(String fileName) throws FileNotFoundException {
            return read(files, fileName);
        }

        @Override
        public byte[] readFromAssetFile(String fileName) throws FileNotFoundException {
            return read(assets, fileName);
        }

        @Override
        public void saveToFile(byte[] data, String fileName) {
            files.put(fileName, data);
        }

        /**
         * An absent name throws FileNotFoundException instead of returning null.
         */
        private static byte[] read(Map<String, byte[]> from, String name) throws FileNotFoundException {
            if (!from.containsKey(name)) {
                throw new FileNotFoundException(name);
            }
            return from.get(name);
        }
    }

    /** The memory asset of the given package, holding the given values. */
    public static byte[] asset(String packageName, IMemorisable... values) throws Exception {
        // The values are serialized with MemoryUtil, then encrypted with the server key for
        // packageName, the form a Memory of that package reads.
        Encryptor encryptor = new Encryptor(PROVIDER);
        return encryptor.encrypt(encryptor.getServerKey(packageName), MemoryUtil.toByteArray(Arrays.asList(values)));
    }

    /**
     * Holds one lasting value, the server URL, and one volatile value, which the first test uses
     * to show what the private copy leaves out.
     */
    private static byte[] asset(String serverUrl) throws Exception {
        return asset(PACKAGE, new StringValue(IId.STRING_VALUE_SERVER_URL, serverUrl),
                new StringValue(IId.STRING_VALUE_FLEXION_KEY, "volatile key"));
    }

    private static Memory memory(IFileService files, String deviceId) {
        return new Memory(PROVIDER, new MemorisableConverter(ClientRegistry.getInstance()), files, PACKAGE, deviceId);
    }

    @Test
    public void readsTheAssetFirstThenItsPrivateCopy() throws Exception {
        MapFileService files = new MapFileService();
        files.assets.put("memory", asset("http://first/"));

        Memory first = memory(files, "device-1");
        // On a first run there is no private file, so the values come from the asset and the
        // startup flag reads true.
        first.readIfNecessary();
        assertEquals("http://first/", first.getStringValue(IId.STRING_VALUE_SERVER_URL).getValue());
        assertTrue(first.getBooleanValue(IId.BOOLEAN_VALUE_DYNAMIC_MEMORY_WAS_NOT_PRESENT_AT_STARTUP).getValue());
        first.set(new StringValue(IId.STRING_VALUE_LANGUAGE_CODE, "de"));
        first.persist();
        assertNotNull(files.files.get("memory"));

        // Changing the asset after persist shows that a later read prefers the private copy: the
        // server URL stays the first one, and the language set before persist survives.
        files.assets.put("memory", asset("http://changed-asset/"));
        Memory second = memory(files, "device-1");
        second.read();
        assertEquals("http://first/", second.getStringValue(IId.STRING_VALUE_SERVER_URL).getValue());
        assertEquals("de", second.getStringValue(IId.STRING_VALUE_LANGUAGE_CODE).getValue());
        // volatile ids (bit 0x10000000) are kept out of the private copy
        assertNull(second.getStringValue(IId.STRING_VALUE_FLEXION_KEY));
        // The startup flag is left out of the private copy too, so only the call with a default
        // yields a value, and that value is the default.
        assertNull(second.getBooleanValue(IId.BOOLEAN_VALUE_DYNAMIC_MEMORY_WAS_NOT_PRESENT_AT_STARTUP));
        assertEquals(BooleanValue.FALSE, second.getBooleanValue(IId.BOOLEAN_VALUE_DYNAMIC_MEMORY_WAS_NOT_PRESENT_AT_STARTUP, BooleanValue.FALSE));
    }

    @Test
    public void anUnreadablePrivateCopyFallsBackToTheAsset() throws Exception {
        MapFileService files = new MapFileService();
        files.assets.put("memory", asset("http://asset/"));
        // After a read as device-1, a read of the same files as device-2 must still yield the
        // asset's server URL.
        memory(files, "device-1").read();

        Memory otherDevice = memory(files, "device-2");
        otherDevice.read();
        assertEquals("http://asset/", otherDevice.getStringValue(IId.STRING_VALUE_SERVER_URL).getValue());
    }
}
