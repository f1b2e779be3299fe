package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.sdk.billing.operator.common.flow.OperatorPurchaseLauncher;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

/**
 * A state that displays a progress dialog and launches the operator purchase flow, forwarding its
 * results to the event listener.
 */
public class PurchaseCompletionState implements State {
  
  /**
   * Results from the launcher reach the state machine only through this forwarder, which wraps
   * this state and the given listener.
   */
  private PurchaseFlowListener createFlowListener(final EventListener listener) {
    return new PurchaseEventForwarder(this, listener);
  }
  
  @Override
  public void exec(final Activity activity, final Session session,
      final ClientModuleConfig moduleConfig, final EventListener listener, final Object... args) {
    
    // show initial progress dialog
    final IClientContext clientContext = DefaultClientContext.getInstance();
    final FlexionScreen screen =
        clientContext.getClientModuleService().createScreen(OperatorScreen.PROGRESS_DIALOG);
    // The dialog is shown before launching, so it is up while the operator flow runs. Nothing in
    // this state dismisses it.
    clientContext.getScreenService().showScreen(screen, listener, moduleConfig, activity);
    
    // assemble listener and context for the launcher
    final PurchaseFlowListener purchaseFlowListener = createFlowListener(listener);
    // Both contexts are singletons, and this state keeps no fields. Each exec builds a fresh
    // launcher.
    final IBillingContext billingContext = BillingContext.getInstance();
    
    // launch: the purchase flow continues from here
    new OperatorPurchaseLauncher(clientContext, billingContext, purchaseFlowListener).launch();
  }
}
