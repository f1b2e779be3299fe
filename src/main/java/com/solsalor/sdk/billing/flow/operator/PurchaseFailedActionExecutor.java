/*
 * Records the outcome of a failed operator purchase by storing the action's PurchaseResult in the
 * current purchase flow's plugin parameters under "purchaseResult".
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.billing.flow.operator.client.PurchaseFailedAction;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PurchaseFailedActionExecutor extends BillingActionExecutor<PurchaseFailedAction> {

  @Override
  public List<IAction> execute(PurchaseFailedAction action) throws com.solsalor.shared.Error {

    PurchaseResult purchaseResult = action.purchaseResult;

    PurchaseFlowContext context = billingContext.getPurchaseFlowContextManager().getContext();
    Map<String, Object> pluginParameters = context.getPluginParameters();
    // PurchaseSuccessActionExecutor writes to this same key, so whichever of the two writes last
    // wins. The enum itself is stored, not its name.
    pluginParameters.put("purchaseResult", purchaseResult);

    return Collections.emptyList();
  }

}
