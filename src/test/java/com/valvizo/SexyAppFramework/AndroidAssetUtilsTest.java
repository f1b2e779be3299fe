/*
 * Checks how game file names map to asset paths. Backslashes become slashes, a leading ASSET: is
 * removed and .smf added in the first case, an ASSET: elsewhere and an existing extension are
 * kept, and null gives an empty name.
 */
package com.valvizo.SexyAppFramework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidAssetUtilsTest {

    @Test
    public void mapsGameFileNamesToAssetNames() {
        assertEquals("a/b.smf", AndroidAssetUtils.GetAssetNameFromFileName("ASSET:a\\b"));
        assertEquals("x/ASSET:c.rton", AndroidAssetUtils.GetAssetNameFromFileName("x\\ASSET:c.rton"));
        assertEquals("", AndroidAssetUtils.GetAssetNameFromFileName(null));
    }
}
