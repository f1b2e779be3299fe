/*
 * Reads two flags from IMemory on every call, so a changed stored value shows up at the next read;
 * PurchaseTranslator uses both to decide what becomes of pending purchases.
 */
package com.solsalor.sdk.billing;

import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.BooleanValue;

public class BillingSettings {
    private final IMemory memory;

    public BillingSettings(IMemory memory) {
        this.memory = memory;
    }

    public boolean isGooglePlayIabReplacement() {
        return memory.getBooleanValue(IId.BOOLEAN_VALUE_IS_GOOGLE_PLAY_IAB_REPLACEMENT, BooleanValue.FALSE).getValue();
    }

    public boolean isFailOnPending() {
        // TRUE is passed as the fallback here, unlike the FALSE fallback used for the replacement
        // flag.
        return memory.getBooleanValue(IId.BOOLEAN_VALUE_FSDK_FAIL_ON_PENDING, BooleanValue.TRUE).getValue();
    }
}
