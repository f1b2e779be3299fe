/*
 * Records a successful operator purchase by putting PurchaseResult.SUCCESS under "purchaseResult"
 * in the current purchase flow's plugin parameters, which replaces any earlier result.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseSuccessAction;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PurchaseSuccessActionExecutor extends BillingActionExecutor<PurchaseSuccessAction> {

  @Override
  public List<IAction> execute(PurchaseSuccessAction action) throws com.solsalor.shared.Error {
    PurchaseFlowContext context = billingContext.getPurchaseFlowContextManager().getContext();
    Map<String, Object> pluginParameters = context.getPluginParameters();
    // The stored value is a constant, and nothing from the action is read.
    pluginParameters.put("purchaseResult", PurchaseResult.SUCCESS);
    
    return Collections.emptyList();
  }

}
