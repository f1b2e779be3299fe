/*
 * Represents an SDK version as major, minor and build numbers, with named constants for listed
 * versions and CURRENT pointing at V_3_4_99. Versions are created from non-negative parts or
 * parsed from a dotted string by fromVersionString, which falls back to FIRST for input that is
 * empty or not in three parts. isEqualOrGreaterThan and isLowerThan compare numerically, part by
 * part. equals and hashCode use all three numbers, so a parsed version equals the matching
 * constant.
 */
package com.solsalor.shared;

import com.solsalor.util.StringUtil;

/**
 * Provides version information about the SDK.
 * 
 */
public class ProductVersion {
    /**
     * Each constant is built through the checking constructor when the class loads. Because equals
     * compares the numbers, code may test a parsed version against these constants with equals
     * rather than ==.
     */
    public static final ProductVersion V_3_1_0 = new ProductVersion(3, 1, 0);
    public static final ProductVersion V_3_2_0 = new ProductVersion(3, 2, 0);
    public static final ProductVersion V_3_2_1 = new ProductVersion(3, 2, 1);
    public static final ProductVersion V_3_3_0 = new ProductVersion(3, 3, 0);
    public static final ProductVersion V_3_3_1 = new ProductVersion(3, 3, 1);
    public static final ProductVersion V_3_3_2 = new ProductVersion(3, 3, 2);
    public static final ProductVersion V_3_3_3 = new ProductVersion(3, 3, 3);
    public static final ProductVersion V_3_3_4 = new ProductVersion(3, 3, 4);
    public static final ProductVersion V_3_3_5 = new ProductVersion(3, 3, 5);
    public static final ProductVersion V_3_3_6 = new ProductVersion(3, 3, 6);
    public static final ProductVersion V_3_3_7 = new ProductVersion(3, 3, 7);
    public static final ProductVersion V_3_4_0 = new ProductVersion(3, 4, 0);
    public static final ProductVersion V_3_4_1 = new ProductVersion(3, 4, 1);
    public static final ProductVersion V_3_4_2 = new ProductVersion(3, 4, 2);
    public static final ProductVersion V_3_4_3 = new ProductVersion(3, 4, 3);
    public static final ProductVersion V_3_4_4 = new ProductVersion(3, 4, 4);
    public static final ProductVersion V_3_4_5 = new ProductVersion(3, 4, 5);
    public static final ProductVersion V_3_4_6 = new ProductVersion(3, 4, 6);
    public static final ProductVersion V_3_4_7 = new ProductVersion(3, 4, 7);
    public static final ProductVersion V_3_4_8 = new ProductVersion(3, 4, 8);

    public static final ProductVersion V_3_4_9 = new ProductVersion(3, 4, 9);
    public static final ProductVersion V_3_4_10 = new ProductVersion(3, 4, 10);
    public static final ProductVersion V_3_4_11 = new ProductVersion(3, 4, 11);
    public static final ProductVersion V_3_4_12 = new ProductVersion(3, 4, 12);
    public static final ProductVersion V_3_4_13 = new ProductVersion(3, 4, 13);
    public static final ProductVersion V_3_4_14 = new ProductVersion(3, 4, 14);
    public static final ProductVersion V_3_4_15 = new ProductVersion(3, 4, 15);
    public static final ProductVersion V_3_4_16 = new ProductVersion(3, 4, 16);
    public static final ProductVersion V_3_4_17 = new ProductVersion(3, 4, 17);
    public static final ProductVersion V_3_4_18 = new ProductVersion(3, 4, 18);
    public static final ProductVersion V_3_4_19 = new ProductVersion(3, 4, 19);
    public static final ProductVersion V_3_4_20 = new ProductVersion(3, 4, 20);
    public static final ProductVersion V_3_4_21 = new ProductVersion(3, 4, 21);
    public static final ProductVersion V_3_4_73 = new ProductVersion(3, 4, 73);
    public static final ProductVersion V_3_4_74 = new ProductVersion(3, 4, 74);
    public static final ProductVersion V_3_4_75 = new ProductVersion(3, 4, 75);
    public static final ProductVersion V_3_4_76 = new ProductVersion(3, 4, 76);
    public static final ProductVersion V_3_4_77 = new ProductVersion(3, 4, 77);
    public static final ProductVersion V_3_4_78 = new ProductVersion(3, 4, 78);
    public static final ProductVersion V_3_4_79 = new ProductVersion(3, 4, 79);
    public static final ProductVersion V_3_4_80 = new ProductVersion(3, 4, 80);
    public static final ProductVersion V_3_4_81 = new ProductVersion(3, 4, 81);
    public static final ProductVersion V_3_4_82 = new ProductVersion(3, 4, 82);
    public static final ProductVersion V_3_4_83 = new ProductVersion(3, 4, 83);
    public static final ProductVersion V_3_4_84 = new ProductVersion(3, 4, 84);
    public static final ProductVersion V_3_4_85 = new ProductVersion(3, 4, 85);
    public static final ProductVersion V_3_4_86 = new ProductVersion(3, 4, 86);
    public static final ProductVersion V_3_4_87 = new ProductVersion(3, 4, 87);
    public static final ProductVersion V_3_4_88 = new ProductVersion(3, 4, 88);
    public static final ProductVersion V_3_4_89 = new ProductVersion(3, 4, 89);
    public static final ProductVersion V_3_4_90 = new ProductVersion(3, 4, 90);
    public static final ProductVersion V_3_4_91 = new ProductVersion(3, 4, 91);
    public static final ProductVersion V_3_4_92 = new ProductVersion(3, 4, 92);
    public static final ProductVersion V_3_4_93 = new ProductVersion(3, 4, 93);
    public static final ProductVersion V_3_4_94 = new ProductVersion(3, 4, 94);
    public static final ProductVersion V_3_4_95 = new ProductVersion(3, 4, 95);
    public static final ProductVersion V_3_4_96 = new ProductVersion(3, 4, 96);
    public static final ProductVersion V_3_4_97 = new ProductVersion(3, 4, 97);
    public static final ProductVersion V_3_4_98 = new ProductVersion(3, 4, 98);
    public static final ProductVersion V_3_4_99 = new ProductVersion(3, 4, 99);

    /**
     * This is declared after V_3_4_99, so static initialization has already created that object;
     * moving the line above it would leave CURRENT null.
     */
    public static final ProductVersion CURRENT = ProductVersion.V_3_4_99;

    /**
     * The fields are final and set once in the constructor, so a version never changes and the
     * shared constants can be passed around freely.
     */
    private final int major;
    private final int minor;
    private final int build;

    /**
     * The version returned when no valid version string is given.
     */
    public static final ProductVersion FIRST = new ProductVersion(3, 0, 0);

    /**
     * Constructor.
     * 
     * @param major The major number.
     * @param minor The minor number.
     * @param build The build number.
     */
    public ProductVersion(Integer major, Integer minor, Integer build) {
        // The parameters are Integer rather than int so that null can be rejected with
        // IllegalArgumentException before unboxing at the assignments below.
        if (major == null || minor == null || build == null) {
            throw new IllegalArgumentException();
        }
        // Negative parts are rejected, so every instance has major, minor and build of zero or
        // more; fromVersionString relies on this to reject strings like "3.-1.0".
        if (major < 0 || minor < 0 || build < 0) {
            throw new IllegalArgumentException();
        }

        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    /**
     * @return The major number.
     */
    public int getMajor() {
        return major;
    }

    /**
     * @return The minor number.
     */
    public int getMinor() {
        return minor;
    }

    /**
     * @return The build number.
     */
    public int getBuild() {
        return build;
    }

    /**
     * @param productVersion {@link ProductVersion}.
     * @return true if the current version is greater than or equal to <code>productVersion</code>, false otherwise.
     */
    public boolean isEqualOrGreaterThan(ProductVersion productVersion) {
        if (productVersion == null) {
            throw new IllegalArgumentException();
        }

        // Compares major first, then minor, then build, all as numbers. 3.4.10 is greater than
        // 3.4.9 because 10 >= 9, though the strings would sort the other way. 3.5.0 is greater
        // than 3.4.99 through the minor step alone. Equal versions return true through the final
        // >= test.
        return major > productVersion.major
                || (major == productVersion.major && minor > productVersion.minor)
                || (major == productVersion.major && minor == productVersion.minor && build >= productVersion.build);
    }

    /**
     * @param productVersion {@link ProductVersion}.
     * @return true if the current version is lower than <code>productVersion</code>, false otherwise.
     */
    public boolean isLowerThan(ProductVersion productVersion) {
        // This is plain negation, so a null argument still throws IllegalArgumentException from
        // isEqualOrGreaterThan.
        return !isEqualOrGreaterThan(productVersion);
    }

    /**
     * Creates an instance of {@link ProductVersion}.
     * 
     * @param versionStr The version string.
     * @return An instance of {@link ProductVersion}.
     */
    public static ProductVersion fromVersionString(String versionStr) {
        // Input that StringUtil.isNotEmpty rejects, or that does not split into exactly three
        // parts, returns FIRST without error: "3.4" gives 3.0.0.
        if (StringUtil.isNotEmpty(versionStr)) {
            // The dot is escaped because split takes a regular expression. split also drops
            // trailing empty strings, so "3.4.99." still yields three parts and parses as 3.4.99.
            String[] stringSplitted = versionStr.split("\\.");
            if (stringSplitted.length == 3) {
                try {
                    // A non-numeric part, as in "3.4.x", makes valueOf throw
                    // NumberFormatException, which is rethrown below as IllegalArgumentException,
                    // the same type the constructor uses for "3.-1.0".
                    Integer major = Integer.valueOf(stringSplitted[0]);
                    Integer minor = Integer.valueOf(stringSplitted[1]);
                    Integer build = Integer.valueOf(stringSplitted[2]);
                    return new ProductVersion(major, minor, build);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        return FIRST;
    }

    /**
     * @return The product version as string.
     */
    public String toVersionString() {
        // Produces the form fromVersionString reads: V_3_4_99 gives "3.4.99", and parsing that
        // string returns an equal version.
        return major + "." + minor + "." + build;
    }

    public String toString() {
        // Uses the runtime class name, so V_3_4_99 prints as "ProductVersion: 3.4.99".
        return getClass().getSimpleName() + ": " + toVersionString();
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds build, then major, then minor with 31. For 3.4.99: 31+99=130, 130*31+3=4033, and
        // 4033*31+4=125027.
        result = prime * result + build;
        result = prime * result + major;
        result = prime * result + minor;
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires an exact class match, so an instance of a subclass never equals a
        // ProductVersion with the same numbers.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ProductVersion other = (ProductVersion) obj;
        // All three numbers must match, the same fields hashCode uses, so equal versions always
        // hash alike.
        if (build != other.build) {
            return false;
        }

        if (major != other.major) {
            return false;
        }

        if (minor != other.minor) {
            return false;
        }

        return true;
    }
}
