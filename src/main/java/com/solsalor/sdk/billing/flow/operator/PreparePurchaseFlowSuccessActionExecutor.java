/*
 * Copies the operator billing setup from a prepare-purchase success action into the current
 * purchase flow context. The in-app item ticket becomes the purchase ticket id, and the other
 * fields are stored as plugin parameters under fixed keys. No follow-up actions are returned.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.billing.flow.operator.client.PreparePurchaseFlowSuccessAction;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PreparePurchaseFlowSuccessActionExecutor extends BillingActionExecutor<PreparePurchaseFlowSuccessAction> {

  @Override
  public List<IAction> execute(PreparePurchaseFlowSuccessAction action) throws com.solsalor.shared.Error {
    PurchaseFlowContext purchaseFlowContext = billingContext.getPurchaseFlowContextManager().getContext();
    purchaseFlowContext.setPurchaseTicketId(action.inAppItemTicketId);
    
    Map<String, Object> pluginParameters = purchaseFlowContext.getPluginParameters();
    pluginParameters.put("paymentPartnerId", action.paymentPartnerId);
    pluginParameters.put("keywords", action.keywords);
    pluginParameters.put("shortcodes", action.shortcodes);
    // The purchase method is stored by its enum name. A null purchaseMethod throws
    // NullPointerException here, after the ticket id and the two earlier parameters are already
    // set.
    pluginParameters.put("purchaseMethod", action.purchaseMethod.name());
    pluginParameters.put("childChallengeEnabled", action.childChallengeEnabled);
    pluginParameters.put("purchasesPerChildChallenge", action.purchasesPerChildChallenge);
    pluginParameters.put("applicationName", action.applicationName);
    pluginParameters.put("publisherName", action.publisherName);

    return Collections.emptyList();
  }

}
