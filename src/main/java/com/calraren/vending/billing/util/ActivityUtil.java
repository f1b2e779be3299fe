package com.calraren.vending.billing.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    /**
     * The class is looked up by name at runtime, so a wrong name only fails when
     * getMediatorActivity is called.
     */
    private final static String MEDIATOR_ACTIVITY = "com.solsalor.sdk.mediator.MediatorActivity";

    /**
     * Helper method to instantiate the Intent to launch the MediatorActivity. Fails if the MediatorActivity class is not available.
     *
     * @param context    Context used to find the MediatorActivity class.
     *
     * @exception IllegalStateException if the activity could not be instantiated.
     *
     * @return The Intent to start the MediatorActivity.
     */
    public static Intent getMediatorActivity(Context context) {
        try {
            return new Intent(context, Class.forName(MEDIATOR_ACTIVITY));
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked one, so callers do not have to declare
            // it.
            throw new IllegalStateException("Could not instantiate class with name " + MEDIATOR_ACTIVITY);
        }
    }
}
