package com.solsalor.sdk.test.billing;

import java.util.UUID;

/**
 * Makes the order ids and purchase tokens of simulated purchases. Random UUIDs, so ids do not
 * repeat, not even across runs.
 */
public final class IDGenerator {

    private IDGenerator() {}

    public static String newOrderID() {
        return "SIM." + UUID.randomUUID().toString();
    }

    public static String newTokenID() {
        return UUID.randomUUID().toString();
    }
}
