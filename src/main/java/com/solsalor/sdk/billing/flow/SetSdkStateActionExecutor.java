/*
 * Copies the active SDK set carried by a SetSdkAvailabilityCacheAction into the billing context's
 * SDK availability cache and returns null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.flow.BillingActionExecutor;
import com.solsalor.shared.IAction;

import java.util.List;

public class SetSdkStateActionExecutor extends
		BillingActionExecutor<SetSdkAvailabilityCacheAction> {

	@Override
	public List<IAction> execute(SetSdkAvailabilityCacheAction setSdkAvailabilityAction)
			throws com.solsalor.shared.Error {
		billingContext.getSdkAvailabilityCache().updateActiveSdks(setSdkAvailabilityAction.activeSdks);
		return null;
		
	}

	
}
