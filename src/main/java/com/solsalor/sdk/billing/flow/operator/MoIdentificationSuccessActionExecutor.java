/*
 * Marks the current purchase flow's operator user as identified in its plugin parameters and
 * returns no follow-up actions.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.billing.flow.operator.client.MoIdentificationSuccessAction;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MoIdentificationSuccessActionExecutor extends BillingActionExecutor<MoIdentificationSuccessAction> {

  @Override
  public List<IAction> execute(MoIdentificationSuccessAction action) throws com.solsalor.shared.Error {
    PurchaseFlowContext context = billingContext.getPurchaseFlowContextManager().getContext();
    Map<String, Object> pluginParameters = context.getPluginParameters();
    // The flag is stored as the String "true", not as a Boolean, so readers must compare against
    // that string.
    pluginParameters.put("operatorUserIdentified", "true");
    return Collections.emptyList();
  }

}
