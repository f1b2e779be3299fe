/*
 * Calls DataFilterService.filter directly. A key set keeps only the named entries that hold a
 * non-null value, while a null or empty key set returns the data as given and null data gives an
 * empty map.
 */
package com.solsalor.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataFilterServiceTest {

    private final DataFilterService service = new DataFilterService();

    @Test
    public void keepsOnlyTheGivenKeysThatHoldAValue() {
        Map<String, Integer> data = new HashMap<>();
        data.put("a", 1);
        data.put("b", 2);
        data.put("n", null);
        // Of b, c and n only b is kept: c is absent from the data and n maps to null, and a is
        // dropped because it was not asked for.
        assertEquals(Collections.singletonMap("b", 2), service.filter(data, new HashSet<>(Arrays.asList("b", "c", "n"))));
        // The argument still holds three entries, so filter does not remove from the map it is
        // given.
        assertEquals(3, data.size());
    }

    @Test
    public void withoutKeysOrDataNothingIsFilteredOut() {
        Map<String, Integer> data = Collections.singletonMap("a", 1);
        assertEquals(data, service.filter(data, null));
        assertEquals(data, service.filter(data, Collections.<String>emptySet()));
        assertTrue(service.filter(null, Collections.singleton("a")).isEmpty());
    }
}
