/*
 * Checks ProductVersion ordering, which compares major, then minor, then build. It also checks
 * parsing: a three-part string round-trips, other shapes give FIRST, and an empty or negative part
 * throws IllegalArgumentException.
 */
package com.solsalor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProductVersionTest {

    @Test
    public void comparesMajorThenMinorThenBuild() {
        ProductVersion v337 = new ProductVersion(3, 3, 7);
        ProductVersion v340 = new ProductVersion(3, 4, 0);
        // 3.4.0 is above 3.3.7 because minor 4 beats 3, even though build 0 is below 7.
        assertTrue(v340.isEqualOrGreaterThan(v337));
        assertFalse(v337.isEqualOrGreaterThan(v340));
        assertTrue(v337.isLowerThan(v340));
        assertTrue(v340.isEqualOrGreaterThan(new ProductVersion(3, 4, 0)));
        assertFalse(v340.isLowerThan(new ProductVersion(3, 4, 0)));
    }

    @Test
    public void parsesOnlyThreePartVersions() {
        // CURRENT written out and read back must equal 3.4.99.
        assertEquals(new ProductVersion(3, 4, 99), ProductVersion.fromVersionString(ProductVersion.CURRENT.toVersionString()));
        // Two parts, or an empty string, fall back to FIRST instead of throwing.
        assertEquals(ProductVersion.FIRST, ProductVersion.fromVersionString("3.4"));
        assertEquals(ProductVersion.FIRST, ProductVersion.fromVersionString(""));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnEmptyPart() {
        ProductVersion.fromVersionString("3..4");
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsANegativePart() {
        ProductVersion.fromVersionString("-1.0.0");
    }
}
