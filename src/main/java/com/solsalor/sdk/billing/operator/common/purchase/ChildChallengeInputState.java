/*
 * Flow state that shows the child challenge input screen; ShowScreenState does the display and
 * this class only supplies the identifier.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeInputState extends ShowScreenState {

    @Override
    protected ScreenIdentifier getScreenIdentifier() {
        return OperatorScreen.CHILD_CHALLENGE;
    }
    
}
