/*
 * Shows the operator terms screen; from there SHOW_PURCHASE_DETAILS returns to the purchase
 * overview and back ends the activity.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.state.ShowScreenState;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ShowTermsState extends ShowScreenState {

	@Override
	protected ScreenIdentifier getScreenIdentifier() {
		return OperatorScreen.TERMS;
	}

}
