/*
 * Builds a dialog with the skin's success text, a confirm checkbox and a single continue button.
 * getView takes the purchase skin from the billing context and assembles a header, a body from
 * buildLayout and a footer. buildLayout stores the checkbox in confirmBox. The continue button
 * fires DO_MO_IDENTIFICATION with a CheckedParamsProvider that reads confirmBox when the command
 * runs, so the event carries the checkbox state at click time. Unlike the challenge screen, the
 * footer has only a right button.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.ui.FlexionDialogBuilder;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.client.sunshine.ui.ScreenIdentifier;
import com.solsalor.client.sunshine.ui.command.HideKeyboardCommandDecorator;
import com.solsalor.client.sunshine.ui.command.ParamsProvider;
import com.solsalor.client.sunshine.ui.command.TriggerEventCommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.operator.common.purchase.PurchaseEvent;
import com.solsalor.sdk.billing.operator.common.skin.PurchaseSkin;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeSuccessScreen implements FlexionScreen {

	/**
	 * Package-visible for CheckedParamsProvider. Each buildLayout call reassigns it, so the
	 * provider sees the checkbox of the most recently built view.
	 */
	CheckBox confirmBox;

	@Override
	public ScreenIdentifier getIdentifier() {
		return OperatorScreen.CHILD_CAHLLENGE_SUCCESS;
	}

	/**
	 * The description sits above a horizontally padded row that holds only the checkbox. Here the
	 * description uses wrap-content width, not the fill-parent width used on the challenge screen.
	 */
	private LinearLayout buildLayout(Activity activity,
			EventListener eventListener, PurchaseSkin skin,
			ResolutionHandler resolutionHandler) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setBackgroundColor(skin.getBackgroundColor());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(resolutionHandler.width(5), 0,
				resolutionHandler.width(5), 0);
		/* child challenge */
		LinearLayout challengeLayout = new LinearLayout(activity);
		challengeLayout.setBackgroundColor(skin.getBackgroundColor());
		challengeLayout.setOrientation(LinearLayout.HORIZONTAL);
		challengeLayout.setGravity(Gravity.CENTER);
		TextView description = new TextView(activity);
		description.setPadding(0, resolutionHandler.width(2), 0,
				resolutionHandler.width(5));
		description.setText(skin.getChildChallengeSuccessText());
		description.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		description.setGravity(Gravity.CENTER);
		description.setTextSize(15);
		description.setTextColor(skin.getTextColor());
		layout.addView(description, new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		confirmBox = new CheckBox(activity);
		confirmBox.setText(skin.getConfirmCheckboxText());
		confirmBox.setGravity(Gravity.CENTER);
		confirmBox.setTextSize(15);
		// Passing a null typeface with ITALIC makes Android derive the italic style from the
		// default typeface.
		confirmBox.setTypeface(null, Typeface.ITALIC);
		confirmBox.setTextColor(skin.getTextColor());
		challengeLayout.addView(confirmBox, new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		challengeLayout.setPadding(resolutionHandler.width(2), 0,
				resolutionHandler.width(2), 0);

		layout.addView(challengeLayout);

		return layout;
	}

	@Override
	public View getView(Activity activity, ClientModuleConfig moduleConfig,
			EventListener eventListener, ResolutionHandler resolutionHandler,
			Object... params) {
		// The skin is fetched per call from the purchase flow context, and the cast requires that
		// skin to be a PurchaseSkin.
		PurchaseSkin skin = (PurchaseSkin) BillingContext.getInstance()
				.getPurchaseFlowContextManager().getContext().getSkin();
		return FlexionDialogBuilder
				.newBuilder(activity, skin, resolutionHandler)
				.header()
				.withBurger(
						DefaultClientContext.getInstance()
								.getMenuItemProvider())
				.withTitle(
						new BitmapDrawable(activity.getResources(), skin.getTitleImage()))
				.withRightText(skin.getHeaderRightText()).body()
				.withView(buildLayout(activity, eventListener, skin, resolutionHandler))
				.footer()
				.withRightButton(
						skin.getContinueButtonText(),
						new HideKeyboardCommandDecorator(
								new TriggerEventCommand(eventListener,
										PurchaseEvent.DO_MO_IDENTIFICATION,
										confirmParams()), activity)).build();
	}

	/**
	 * The provider is bound to this screen, not to the current checkbox. The Boolean it yields is
	 * taken from confirmBox when the continue command requests parameters.
	 */
	private ParamsProvider confirmParams() {
		return new CheckedParamsProvider(this);
	}
}
