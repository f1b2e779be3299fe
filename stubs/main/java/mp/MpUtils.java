package mp;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for the Fortumo payment SDK's MpUtils (outside code that no registry serves). It only
 * remembers, in the app's shared preferences, that payment broadcasts were enabled and with which
 * permission; the stand-in sends no broadcasts.
 */
public class MpUtils {

    private static final String PREFERENCES = "mp";
    private static final String BROADCAST_PERMISSION = "paymentBroadcastPermission";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isPaymentBroadcastEnabled(Context context) {
        return preferences(context).contains(BROADCAST_PERMISSION);
    }

    public static void enablePaymentBroadcast(Context context, String permission) {
        preferences(context).edit().putString(BROADCAST_PERMISSION, permission).apply();
    }
}
