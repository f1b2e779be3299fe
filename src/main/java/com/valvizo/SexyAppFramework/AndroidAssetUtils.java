/*
 * Maps a game file name to an Android asset path. It drops an optional ASSET: prefix, converts
 * backslashes to slashes, and appends .smf unless the name already ends in .smf or .rton.
 */
package com.valvizo.SexyAppFramework;

import android.util.Log;

public class AndroidAssetUtils {
    private static final String sAssetPrefix = "ASSET:";

    public static String GetAssetNameFromFileName(String filename) {
        String assetFileName;
        try {
            assetFileName = filename;

            if(assetFileName.startsWith(sAssetPrefix))
                assetFileName = filename.substring(sAssetPrefix.length());

            assetFileName = assetFileName.replace('\\', '/');

            // The check is case-sensitive, so "a.SMF" becomes "a.SMF.smf".
            if(!assetFileName.endsWith(".smf") && !assetFileName.endsWith(".rton")) {
                assetFileName += ".smf";
            }

            return assetFileName;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.toString());
            assetFileName = "";
        }

        return assetFileName;
    }
}
