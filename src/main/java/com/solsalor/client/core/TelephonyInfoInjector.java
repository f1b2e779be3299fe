package com.solsalor.client.core;

import com.solsalor.shared.DependencyInjector;
import com.solsalor.shared.core.ITelephonyInfoAware;

/**
 * Hands ITelephonyInfoAware subjects the SIM operator as it is when they are injected.
 */
public class TelephonyInfoInjector implements DependencyInjector {

	private final ITelephonyService telephonyService;

	public TelephonyInfoInjector(ITelephonyService telephonyService) {
		this.telephonyService = telephonyService;
	}

	@Override
	public void accept(Object subject) {
		if (subject instanceof ITelephonyInfoAware) {
			((ITelephonyInfoAware) subject).acceptTelephonyInfo(telephonyService.getTelephonyInfo());
		}
	}
}
