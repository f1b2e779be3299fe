/*
 * Runs the finish step of operator identification against the URL supplied by the start step. The
 * URL is written to client memory under the identify-server-URL id only while
 * FinishOperatorIdentificationAction executes. Afterwards the earlier value is put back, so memory
 * holds the prior URL again.
 */
package com.solsalor.sdk.billing.flow.operator;

import android.util.Log;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.sdk.billing.flow.operator.client.StartOperatorIdentificationSuccessAction;
import com.solsalor.sdk.billing.flow.operator.server.FinishOperatorIdentificationAction;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.List;

public class StartOperatorIdentificationSuccessActionExecutor extends ClientActionExecutor<StartOperatorIdentificationSuccessAction> {
  
  private static final String TAG = LogTag.SDK.getTag(StartOperatorIdentificationSuccessActionExecutor.class);

  private static final Integer MEMORY_ID = IId.STRING_VALUE_IDENTIFY_SERVER_URL;

  @Override
  public List<IAction> execute(StartOperatorIdentificationSuccessAction action) throws com.solsalor.shared.Error {
    IMemory memory = clientContext.getMemory();
    // This must be read before the overwrite, or the restore would put the new URL back.
    StringValue previousValue = getPreviousValue(memory);
    memory.set(new StringValue(MEMORY_ID, action.identificationUrl));
    try {
      clientContext.getActionExecutorService().execute(new FinishOperatorIdentificationAction());
    } catch (Exception e) {
      // The failure is logged and not propagated, and the restore still runs.
      Log.e(TAG, "request to gateway failed", e);
    }finally{
      memory.set(previousValue);
    }
    return Collections.emptyList();
  }

  private StringValue getPreviousValue(IMemory memory) {
    StringValue previousValue = memory.getStringValue(MEMORY_ID);
    if (previousValue == null) {
      // When nothing is stored, a StringValue holding an empty string is returned, so the restore
      // writes that instead of null.
      previousValue = new StringValue(MEMORY_ID, "");
    }
    return previousValue;
  }

}
