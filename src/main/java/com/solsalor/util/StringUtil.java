package com.solsalor.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.xml.bind.DatatypeConverter;

public final class StringUtil {
    public static final String EMPTY = "";
    private static final String HTTP_URL_SPECIFICATION_PREFIX = "http://";
    private static final String HTTPS_URL_SPECIFICATION_PREFIX = "https://";
    private static final int HTTP_URL_SPECIFICATION_PREFIX_LENGTH = HTTP_URL_SPECIFICATION_PREFIX.length();
    private static final int HTTPS_URL_SPECIFICATION_PREFIX_LENGTH = HTTPS_URL_SPECIFICATION_PREFIX.length();
    private static final HashMap<String, Pattern> PATTERNS = new HashMap<String, Pattern>();

    public static boolean isEmpty(String string) {
        return (string == null || string.length() == 0);
    }

    public static boolean isNotEmpty(String string) {
        return ((string != null) && (string.length() > 0));
    }

    /**
     * True for null, empty or whitespace-only input; isNotBlank below is its exact negation.
     */
    public static boolean isBlank(String str) {
        int length;
        if ((str == null) || ((length = str.length()) == 0)) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        int length;
        if ((str == null) || ((length = str.length()) == 0)) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Truncates a string to maximum specified number of characters.
     * 
     * @param string String to be truncated.
     * @param maxLength Maximum number of characters allowed in the result string.
     * @return The truncated string.
     */
    public static String truncate(String string, final int maxLength) {
        // Null or a non-positive limit gives an empty string; "abcdef" with 3 gives "abc", and a
        // shorter string is returned whole.
        if ((string == null) || (maxLength <= 0)) {
            return EMPTY;
        } else {
            return string.substring(0, Math.min(string.length(), maxLength));
        }
    }

    /**
     * Hashes the UTF-8 bytes, giving 20 bytes; null input gives an empty array instead of a hash.
     */
    public static byte[] getSha1Bytes(String string) {
        byte[] result;
        if (string != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                result = md.digest(string.getBytes("UTF-8"));
            } catch (Exception e) {
                // should never happen
                throw new IllegalStateException(e);
            }
        } else {
            result = new byte[0];
        }
        return result;
    }

    public static byte[] getSha1Bytes(StringBuilder builder) {
        byte[] result;
        if (builder != null) {
            result = getSha1Bytes(builder.toString());
        } else {
            result = new byte[0];
        }
        return result;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        String result;
        if (bytes == null) {
            result = EMPTY;
        } else {
            StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xFF avoids sign extension: byte -1 becomes "ff", not "ffffffff".
                String hex = Integer.toHexString(b & 0x00FF);
                // Single-digit values get a leading zero, so 0x0A prints "0a" and the output is
                // always two lowercase digits per byte.
                if (hex.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(hex);
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    public static byte[] hexStringToByteArray(String string) throws IllegalArgumentException {
        byte[] result;
        if ((string == null) || (string.length() == 0)) {
            result = new byte[0];
        } else {
            // Surrounding whitespace is trimmed, so a whitespace-only string reaches the hex check
            // empty and is rejected.
            String s = string.trim();
            int l = s.length();
            // Odd lengths get a leading zero: "abc" becomes "0abc" and decodes to 0x0A, 0xBC.
            if ((l % 2) != 0) {
                s = "0" + s;
                l++;
            }
            if (!s.matches("^[0-9a-fA-F]+$")) {
                throw new IllegalArgumentException("Argument not a hex string: " + s);
            }
            result = new byte[l / 2];
            int i, j = 0;
            for (i = 0; i < l; i+=2) {
                // Each pair is the high nibble then the low nibble; "1f" gives 0x1F.
                result[j++] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
            }
        }
        return result;
    }

    /**
     * Applies specified string replacements to the given string.
     * 
     * @param string String on which replacements should be applied.
     * @param replacements These are a series of string pairs; first is the regular expression to match or search, and second is the replacement string.
     * @param quoteReplacementStrings If true, string contents in replacement strings are treated literally (i.e. quoted).
     * @return Same string as input, but with replacements applied.
     * @throws PatternSyntaxException If a regular expression compilation failed due to a syntax error.
     */
    public static String applyReplacements(String string, Map<String, String> replacements, boolean quoteReplacementStrings) throws PatternSyntaxException {
        // Null or empty input, or a null or empty map, returns the input unchanged.
        if ((replacements != null) && !replacements.isEmpty() && !isEmpty(string)) {
            for (Map.Entry<String, String> replacementEntry : replacements.entrySet()) {
                String regex = replacementEntry.getKey();
                String replacement = replacementEntry.getValue();
                // Entries with an empty regex or replacement are skipped, so a rule cannot delete
                // matched text. Rules run in map iteration order, and each sees the previous
                // result.
                if (isNotEmpty(regex) && isNotEmpty(replacement)) {
                    if (quoteReplacementStrings) {
                        // Quoting makes '$' and '\' in the replacement literal instead of group
                        // references and escapes.
                        replacement = Matcher.quoteReplacement(replacement);
                    }
                    string = getPattern(regex).matcher(string).replaceAll(replacement);
                }
            }
        }
        return string;
    }

    /**
     * Applies specified regex replacements to the given string.
     * 
     * @param string String on which replacements should be applied.
     * @param replacements These are a series of string pairs; first is the regular expression to match or search, and second is the replacement string.
     * @return Same string as input, but with replacements applied.
     * @throws PatternSyntaxException If a regular expression compilation failed due to a syntax error.
     */
    public static String applyReplacements(String string, Map<String, String> replacements) throws PatternSyntaxException {
        return applyReplacements(string, replacements, false);
    }

    private static synchronized Pattern getPattern(String regex) throws PatternSyntaxException {
        // Each distinct regex is compiled once and then reused from PATTERNS. A bad regex throws
        // here and is never cached.
        Pattern pattern = PATTERNS.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            PATTERNS.put(regex, pattern);
        }
        return pattern;
    }

    /**
     * Encodes the UTF-8 bytes of a given string with URL-safe Base64.
     * 
     * @param str String to be encoded.
     * @return Encoded string.
     */
    public static String base64UrlSafeEncode(String str) {
        try {
            return UrlSafeBase64.encode(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // should not happen
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decodes a given string that was encoded with {@link #base64UrlSafeEncode(String) base64UrlSafeEncode}.
     * 
     * @param str String to be decoded.
     * @return Decoded string.
     */
    public static String base64UrlSafeDecode(String str) {
        byte[] bytes = UrlSafeBase64.decode(str);
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // should not happen
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns a reference to an empty string if the given string is <code>null</code>. You can use this to protect against string-related
     * <code>java.lang.NullPointerException</code>s.
     * 
     * @param str Potentially <code>null</code> string.
     * @return Same reference as input, unless was <code>null</code>.
     */
    public static final String coerceToEmptyIfNull(String str) {
        if (str == null) {
            return StringUtil.EMPTY;
        }
        return str;
    }

    /**
     * Tells whether or not the given string starts with either 'http://' or 'https://'. Does not do any validations on the form of the url
     * specfication after the HTTP(S) prefix. Such validation could be done using e.g. methods from URI or URL classes from standard Java/Android
     * libraries.
     * 
     * @param str String to test.
     * @return <code>true</code> if the string begins with HTTP(S) prefix; <code>false</code> otherwise (also if string is
     *         <code>null</code>).
     * @see #hasHttpUrlSpecificationPrefix(String)
     * @see #hasHttpsUrlSpecificationPrefix(String)
     */
    public static boolean hasHttpOrHttpsUrlSpecificationPrefix(String str) {
        return str != null && (hasHttpUrlSpecificationPrefixInternal(str) || hasHttpsUrlSpecificationPrefixInternal(str));
    }

    /**
     * Tells whether or not the given string starts with  'http://' (does not match 'https://'). Does not do any validations on the form of the url
     * specfication after the HTTP(S) prefix. Such validation could be done using e.g. methods from URI or URL classes from standard Java/Android
     * libraries.
     * 
     * @param str String to test.
     * @return <code>true</code> if the string begins with HTTP prefix; <code>false</code> otherwise (also if string is
     *         <code>null</code>).
     * @see #hasHttpsUrlSpecificationPrefix(String)
     * @see #hasHttpOrHttpsUrlSpecificationPrefix(String)
     */
    public static boolean hasHttpUrlSpecificationPrefix(String str) {
        return str != null && hasHttpUrlSpecificationPrefixInternal(str);
    }

    /**
     * Tells whether or not the given string starts with 'https://'. Does not do any validations on the form of the url specfication
     * after the HTTPS prefix. Such validation could be done using e.g. methods from URI or URL classes from standard Java/Android libraries.
     * 
     * @param str String to test.
     * @return <code>true</code> if the string begins with HTTPS prefix; <code>false</code> otherwise (also if string is
     *         <code>null</code>).
     * @see #hasHttpUrlSpecificationPrefix(String)
     * @see #hasHttpOrHttpsUrlSpecificationPrefix(String)
     */
    public static boolean hasHttpsUrlSpecificationPrefix(String str) {
        return str != null && hasHttpsUrlSpecificationPrefixInternal(str);
    }

    /**
     * Must only be called with a string that has been null checked.
     */
    private static boolean hasHttpUrlSpecificationPrefixInternal(String str) {
        return str.length() >= HTTP_URL_SPECIFICATION_PREFIX_LENGTH &&
                str.substring(0, HTTP_URL_SPECIFICATION_PREFIX_LENGTH).equalsIgnoreCase(HTTP_URL_SPECIFICATION_PREFIX);
    }

    /**
     * Must only be called with a string that has been null checked.
     */
    private static boolean hasHttpsUrlSpecificationPrefixInternal(String str) {
        return str.length() >= HTTPS_URL_SPECIFICATION_PREFIX_LENGTH &&
                str.substring(0, HTTPS_URL_SPECIFICATION_PREFIX_LENGTH).equalsIgnoreCase(HTTPS_URL_SPECIFICATION_PREFIX);
    }

    public static String generateHexEncodingMD5Hash(String str) {
        String hashVal;
        // Null or empty input returns null, not a hash.
        if (isEmpty(str)) {
            hashVal = null;
        } else {
            try {
                MessageDigest mdEnc;
                mdEnc = MessageDigest.getInstance("MD5");
                byte[] barray = str.getBytes("UTF-8");
                mdEnc.update(barray, 0, barray.length);
                byte[] hashBytes = mdEnc.digest();
                // Output is uppercase hex, unlike byteArrayToHexString, which produces lowercase;
                // compare hashes accordingly.
                hashVal = DatatypeConverter.printHexBinary(hashBytes);
            } catch (Exception ex) {
                throw new RuntimeException("Failed to generate MD5 hash!", ex);
            }
        }
        return hashVal;
    }

    public static Map<String, String> convertPropertiesStringToMap(String paymentProperties) {
        // A null argument makes StringTokenizer throw. Empty items between commas are skipped by
        // the tokenizer.
        StringTokenizer stok = new StringTokenizer(paymentProperties, ",");
        Map<String, String> propertiesMap = new HashMap<String, String>();
        while (stok.hasMoreTokens()) {
            try {
                // "a=1,b,c=2" gives {a=1, c=2}: "b" has no value, so nextToken throws and the item
                // is dropped. In "a=1=2" only "1" is kept, and a repeated key keeps its last
                // value.
                StringTokenizer stokOnEqual = new StringTokenizer(stok.nextToken(), "=");
                propertiesMap.put(stokOnEqual.nextToken(), stokOnEqual.nextToken());
            } catch (Exception e) {
                // Malformed entries are skipped
            }
        }
        return propertiesMap;
    }

    /**
     * "1234567890" with 4 gives "*****7890"; if the string is not longer than the count, only
     * "*****" is returned. Null and empty input come back unchanged.
     */
    public static String showOnlyTail(String str, int showLastSymbols) {
        if (!isEmpty(str)) {
            final String prefix = "*****";
            int len = str.length();
            if (len > showLastSymbols) {
                str = prefix + str.substring(len-showLastSymbols);
            } else {
                str = prefix;
            }
        }
        return str;
    }
}
