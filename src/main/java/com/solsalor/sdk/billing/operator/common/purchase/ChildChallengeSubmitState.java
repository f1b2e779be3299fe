/*
 * Compares the number passed as the first argument with the answer held in
 * ChildChallengeGenerator.challengeAnswer and sends DO_CHILD_CHALLENGE_SUCCESS or
 * DO_CHILD_CHALLENGE_FAILURE to the listener. Input that cannot be read as a number also ends in
 * failure.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.sdk.billing.operator.common.ui.screen.ChildChallengeGenerator;
import com.solsalor.util.LogTag;

/**
 * State that checks the answer entered for the child challenge against the expected one.
 */
public class ChildChallengeSubmitState implements State {
  
  @Override
  public void exec(final Activity activity, final Session session,
      final ClientModuleConfig moduleConfig, final EventListener listener, final Object... args) {
    
    try {
      final String enteredValueStr = (String) args[0];
      // Integer.parseInt throws on null, blank or non-numeric text such as "12a". A missing
      // args[0] or a non-String value also throws, and all of these land in the catch below as a
      // failure.
      final int enteredValue = Integer.parseInt(enteredValueStr);
      
      if (enteredValue == ChildChallengeGenerator.challengeAnswer) {
        listener.onEvent(PurchaseEvent.DO_CHILD_CHALLENGE_SUCCESS);
      }
      else {
        listener.onEvent(PurchaseEvent.DO_CHILD_CHALLENGE_FAILURE);
      }
    }
    catch (final Exception e) {
      // log error
      Log.e(LogTag.SDK.getTag(getClass()), "Exception occurred in evauating child challenge.\n"
          + "The exception message was: " + e.getMessage());
      listener.onEvent(PurchaseEvent.DO_CHILD_CHALLENGE_FAILURE);
    }
  }
}
