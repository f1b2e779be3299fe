/*
 * Runnable that polls the server until the operator user is marked as identified. Every five
 * seconds, up to nine times, it runs CheckMoIdentificationStatusAction and reads
 * "operatorUserIdentified" from the current flow context's plugin parameters. On a positive answer
 * it fires MO_IDENTIFICATION_SUCCESS. Otherwise it hands the failure to the owning state's
 * reportError.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.util.Log;

import com.solsalor.client.flow.IActionExecutorService;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.sdk.billing.flow.operator.server.CheckMoIdentificationStatusAction;
import com.solsalor.sdk.billing.spi.PurchaseFlowContext;
import com.solsalor.util.LogTag;

import java.util.Map;

class MoIdentificationPoller implements Runnable {
  
  final MoIdentificationState state;
  
  final EventListener listener;
  
  MoIdentificationPoller(final MoIdentificationState state, final EventListener listener) {
    this.state = state;
    this.listener = listener;
  }
  
  @Override
  public void run() {
    
    final CheckMoIdentificationStatusAction action = new CheckMoIdentificationStatusAction();
    
    final PurchaseFlowContext purchaseFlowContext =
        state.billingContext.getPurchaseFlowContextManager().getContext();
    final Map<String, Object> pluginData = purchaseFlowContext.getPluginParameters();
    
    final IActionExecutorService actionExecutorService = state.clientContext.getActionExecutorService();
    
    long counter = 0;
    boolean identified = false;
    
    // poll every 5 seconds while not yet identified, at most 9 times
    try {
      // The comparison uses counter's value before the increment, so the values 0 to 8 pass and
      // there are at most nine rounds, roughly 45 seconds in all. The sleep comes first, so the
      // first check runs five seconds after start.
      while ((!identified && counter++ < 9L)) {
        Thread.sleep(5000L);
        try {
          // do server call to check if operator user was identified
          actionExecutorService.execute(action);
          
          // parse from plugin data
          final String stringValue = (String) pluginData.get("operatorUserIdentified");
          // Only the exact string "true" counts. A missing key, another value or a server error
          // logged below keeps the loop going.
          identified = "true".equals(stringValue);
        } catch (final com.solsalor.shared.Error e) {
          Log.e(LogTag.SDK.getTag(getClass()),
              "failed to send mo identification check to the server", e);
        }
      }
      
      // user was identified: go to next screen
      if (identified) {
        listener.onEvent(PurchaseEvent.MO_IDENTIFICATION_SUCCESS);
        return;
      }
    } catch (final InterruptedException e) {
      Log.e(getClass().getSimpleName(), "failed to check purchase status", e);
      // swallow
    }
    
    // this was unsuccessful, report up the chain
    state.reportError(listener);
  };
};
