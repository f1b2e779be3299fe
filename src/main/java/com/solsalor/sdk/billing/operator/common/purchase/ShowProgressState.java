/*
 * Shows the operator progress dialog by handing its screen identifier to the shared show-screen
 * state, which does the display.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ShowProgressState extends ShowScreenState{
    @Override
    protected ScreenIdentifier getScreenIdentifier() {
        return OperatorScreen.PROGRESS_DIALOG;
    }

}
