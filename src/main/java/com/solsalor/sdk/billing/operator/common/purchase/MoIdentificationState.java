/*
 * Identifies the operator user before the purchase. exec shows a progress dialog and disables the
 * child challenge if it was answered. For SMS purchase requests it sends an activation SMS, built
 * from the first keyword, the consumer id and the channel id, to the first destination.
 * MoSmsCallback then calls startPolling or reportError here, and polling ends in success or
 * reportError. Requests that are not SMS based go straight to MO_IDENTIFICATION_SUCCESS.
 */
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
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.flow.operator.client.PurchaseResult;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;
import com.solsalor.sdk.billing.operator.common.sms.SmsCallback;
import com.solsalor.sdk.billing.operator.common.sms.SmsSender;
import com.solsalor.sdk.billing.operator.common.sms.impl.DefaultSmsSender;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;
import com.solsalor.shared.IId;
import com.solsalor.shared.communication.sms.MoActivationSms;

/**
 * Sends a mobile originated activation sms built from the consumer id and channel id. Once it was
 * sent, the server is polled (see CheckMoIdentificationStatusAction) until the operator user was
 * identified.
 */
public class MoIdentificationState implements State {
  
  private static final long POLL_INTERVAL_MS = 5000L;
  
  private static final long MAX_POLL_ATTEMPTS = 9L;
  
  /**
   * Both contexts are package-visible so that MoIdentificationPoller can reach the purchase flow
   * context and the action executor through this state.
   */
  final IBillingContext billingContext = BillingContext.getInstance();
  
  final IClientContext clientContext = DefaultClientContext.getInstance();
  
  private SmsCallback createSmsCallback(final EventListener listener) {
    return new MoSmsCallback(this, listener);
  }
  
  /**
   * When args is non-empty, args[0] must be a Boolean telling whether the child challenge was
   * answered. With no args the config stays untouched.
   */
  private void applyChildChallenge(final Session session, final Object... args) {
    // check if the challenge was answered
    boolean challengeAnswered = false;
    if (args.length != 0) {
      challengeAnswered = (Boolean) args[0];
    }
    
    // if yes, then disable the child challenge in the config stored in the session
    if (challengeAnswered) {
      final ChildChallengeConfig childChallengeConfig =
          (ChildChallengeConfig) session.getAttribute("childChallengeConfig");
      // The session must hold a ChildChallengeConfig under "childChallengeConfig" whenever the
      // answer is true, otherwise this line throws.
      childChallengeConfig.disable();
    }
  }
  
  final void reportError(final EventListener listener) {
    final BillingError billingError = new BillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED);
    // The arguments keep the order args[0] event and args[1] BillingError, which is the order
    // DismissConfirmationState.toResultCode reads for PURCHASE_ERROR.
    listener.onEvent(PurchaseEvent.MO_IDENTIFICATION_ERROR, PurchaseEvent.PURCHASE_ERROR,
        billingError, PurchaseResult.INTERNAL_ERROR);
  }
  
  final void startPolling(final EventListener listener) {
    // Polling gets its own thread because the poller sleeps between calls, so its events reach the
    // listener from that thread.
    new Thread(new MoIdentificationPoller(this, listener)).start();
  }
  
  @Override
  public void exec(final Activity activity, final Session session,
      final ClientModuleConfig moduleConfig, final EventListener listener, final Object... args) {
    
    // show initial progress dialog
    final FlexionScreen screen =
        clientContext.getClientModuleService().createScreen(OperatorScreen.PROGRESS_DIALOG);
    clientContext.getScreenService().showScreen(screen, listener, moduleConfig, activity);
    
    // apply child challenge
    applyChildChallenge(session, args);
    
    final PurchaseRequest purchaseRequest =
        (PurchaseRequest) session.getAttribute("operatorBillingPurchaseRequest");
    // instanceof is false for null, so a missing request also takes the success branch below.
    if (purchaseRequest instanceof SmsPurchaseRequest) {
      final SmsPurchaseRequest smsPurchaseRequest = (SmsPurchaseRequest) purchaseRequest;

      final SmsSender smsSender = new DefaultSmsSender(activity);
      final SmsCallback smsCallback = createSmsCallback(listener);

      // fetch consumer id
      final String userId = clientContext.getMemory()
          .getStringValue(IId.STRING_VALUE_CONSUMER_ID).getValue();
      // fetch channel id
      final int channelId = clientContext.getMemory()
          .getIntegerValue(IId.INT_VALUE_CHANNEL_ID).getValue();
      
      // construct mo sms for identifying user
      final MoActivationSms moActivationSms =
          new MoActivationSms(smsPurchaseRequest.getKeywords()[0], userId,
              Integer.valueOf(channelId));
      final String moSms;
      // If toText fails, the error is reported and no SMS is sent, so no SMS callback follows.
      try {
        moSms = moActivationSms.toText();
      } catch (final Exception e) {
        reportError(listener);
        return;
      }
      
      // send mobile originated message
      smsSender.sendSms(smsPurchaseRequest.getDestinations()[0], moSms, smsCallback);
    }
    // no mo activation sms to send: continue with purchase promptly
    else {
      listener.onEvent(PurchaseEvent.MO_IDENTIFICATION_SUCCESS);
    }
  }
}
