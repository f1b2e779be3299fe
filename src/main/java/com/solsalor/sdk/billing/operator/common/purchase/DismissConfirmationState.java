/*
 * Ends the purchase flow. It turns the last purchase event into a result code and packs that code
 * into an Intent with the item id and type from the current purchase flow context. It then clears
 * the pending request from the session and finishes the activity with RESULT_OK. The outcome
 * therefore travels in the response code, not in the activity result.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.EndState;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.operator.common.request.BillingErrorMapper;
import com.solsalor.sdk.billing.operator.common.request.PurchaseResponse;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;

/**
 * Wraps up the purchase flow.
 */
public class DismissConfirmationState implements EndState {
  
  /**
   * Expects args[0] to be the last PurchaseEvent. Only for PURCHASE_ERROR is args[1] read, and it
   * must be a BillingError. Any event without its own case maps to CODE_ERROR.
   */
  private int toResultCode(final Object[] args) {
    final PurchaseEvent lastEvent = (PurchaseEvent) args[0];
    
    int resultCode;
    switch (lastEvent) {
      case PURCHASE_SUCCESS:
        resultCode = BillingErrorMapper.CODE_NONE;
        break;
      case PURCHASE_ERROR:
        final BillingError billingError = (BillingError) args[1];
        resultCode = BillingErrorMapper.toErrorCode(billingError);
        break;
      case PURCHASE_PENDING:
        resultCode = 8;
        break;
      default:
        resultCode = BillingErrorMapper.CODE_ERROR;
        break;
    }
    return resultCode;
  }
  
  @Override
  public void exec(final Activity activity, final Session session,
      final ClientModuleConfig moduleConfig, final EventListener listener, final Object... args) {
    // fetch purchase flow context from singleton
    final IBillingContext billingContext = BillingContext.getInstance();
    final PurchaseFlowContext purchaseFlowContext =
        billingContext.getPurchaseFlowContextManager().getContext();
    
    // construct return response using context information and event
    final ItemType itemType = purchaseFlowContext.getItemType();
    final String itemId = purchaseFlowContext.getItemId();
    
    // write to intent and return to caller activity with RESULT_OK
    final Intent intent = new Intent();
    // toResultCode throws if args is empty or args[0] is not a PurchaseEvent, and that happens
    // before any result is set.
    final PurchaseResponse response =
        new PurchaseResponse(toResultCode(args), itemId, itemType);
    response.writeToIntent(intent);
    
    // clear current request
    session.setAttribute("operatorBillingPurchaseRequest", null);
    
    // setResult has to run before finish so the intent reaches the calling activity.
    activity.setResult(Activity.RESULT_OK, intent);
    
    // close the activity
    activity.finish();
  }
}
