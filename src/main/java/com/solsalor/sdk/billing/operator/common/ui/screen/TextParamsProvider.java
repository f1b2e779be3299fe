/*
 * Supplies the challenge screen's typed answer as a single String event parameter, read from the
 * answer field when getParams runs.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import com.solsalor.client.sunshine.ui.command.ParamsProvider;

class TextParamsProvider implements ParamsProvider {

	final ChildChallengeScreen screen;
	
	TextParamsProvider(ChildChallengeScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public Object[] getParams() {
		return new Object[] {
				screen.answerInput.getText().toString()
		};
	}

}
