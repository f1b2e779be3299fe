/*
 * ShowScreenState does the displaying, and this subclass only names the screen through
 * getScreenIdentifier.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

/**
 * A state that shows the purchase details screen.
 */
public class PurchaseOverviewState extends ShowScreenState {
  
  @Override
  protected ScreenIdentifier getScreenIdentifier() {
    return OperatorScreen.PURCHASE_DETAILS;
  }
}
