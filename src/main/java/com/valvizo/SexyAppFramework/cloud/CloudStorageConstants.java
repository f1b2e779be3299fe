/*
 * Integer keys for the two cloud values, plus a shared UTF-8 charset.
 */
package com.valvizo.SexyAppFramework.cloud;

import java.nio.charset.Charset;

class CloudStorageConstants {
    public static final int PCP_ID = 1;
    public static final int AGE    = 2;
    
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
