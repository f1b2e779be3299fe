/*
 * Stores a digital-wallet purchase ticket id on the current purchase flow context and merges the
 * action's flow properties into its plugin parameters.
 */
package com.solsalor.sdk.billing.flow.digitalwallet;

import android.util.Log;

import com.solsalor.sdk.billing.flow.digitalwallet.client.DigitalWalletPreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;
import java.util.Map;

public class DigitalWalletPreparePurchaseFlowSuccessActionExecutor extends BillingActionExecutor<DigitalWalletPreparePurchaseFlowSuccessAction> {

  @Override
  public List<IAction> execute(DigitalWalletPreparePurchaseFlowSuccessAction action) throws com.solsalor.shared.Error {
    // extract purchase ticket
    try {
      billingContext.getPurchaseFlowContextManager().getContext().setPurchaseTicketId(action.purchaseTicketId);
      Map<String, Object> parameters = billingContext.getPurchaseFlowContextManager().getContext().getPluginParameters();
      // putAll overwrites existing plugin parameters that have the same key.
      parameters.putAll(action.purchaseFlowProperties);
    } catch (IllegalStateException e) {
      // An IllegalStateException from these steps is logged and swallowed, and a ticket id that
      // was already set stays set.
      Log.i(getClass().getSimpleName(), "Unable to assign purchase flow with purchase ticket!");
    }
    return null;
  }

}
