/*
 * Supplies the success screen's confirm checkbox state as a single Boolean event parameter, read
 * when getParams runs.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import com.solsalor.client.sunshine.ui.command.ParamsProvider;

class CheckedParamsProvider implements ParamsProvider {

	final ChildChallengeSuccessScreen screen;
	
	CheckedParamsProvider(ChildChallengeSuccessScreen screen) {
		this.screen = screen;
	}

	@Override
	public Object[] getParams() {
		return new Object[] {
				screen.confirmBox.isChecked()
		};
	}

}
