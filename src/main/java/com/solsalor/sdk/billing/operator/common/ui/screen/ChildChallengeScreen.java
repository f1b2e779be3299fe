/*
 * Builds a dialog that shows a generated question and collects a numeric answer. getView fetches
 * the purchase skin from the billing context, then assembles a header, a body from buildLayout and
 * a footer with back and submit buttons. buildLayout stores the answer field in answerInput. The
 * submit button's TextParamsProvider reads that field from this screen only when the command
 * fires, so the text typed at click time becomes the event parameter. The back button fires
 * SHOW_PURCHASE_DETAILS with no parameters.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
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

public class ChildChallengeScreen implements FlexionScreen {

	/**
	 * Package-visible so TextParamsProvider can read it. Each buildLayout call reassigns it, so it
	 * refers to the answer field of the most recently built view.
	 */
	EditText answerInput;

	@Override
	public ScreenIdentifier getIdentifier() {
		return OperatorScreen.CHILD_CHALLENGE;
	}

	/**
	 * Puts the bold description above a horizontal row that holds the question and the answer
	 * field. The outer layout gets padding of resolutionHandler.width(5) on its left and right
	 * sides.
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
		description.setText(skin.getChildChallengeText());
		description.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		description.setGravity(Gravity.CENTER);
		description.setTextSize(15);
		description.setTextColor(skin.getTextColor());
		layout.addView(description, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		TextView challengeText = new TextView(activity);
		// generate() runs before challengeQuestion is read, so the question shown is whatever that
		// call left in the static field. Every build of the view calls it again.
		ChildChallengeGenerator.generate();
		challengeText.setText(ChildChallengeGenerator.challengeQuestion);
		challengeText.setGravity(Gravity.CENTER);
		challengeText.setTextSize(15);
		challengeText.setTextColor(skin.getTextColor());
		challengeLayout.addView(challengeText, new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		answerInput = new EditText(activity);
		answerInput.setGravity(Gravity.CENTER);
		answerInput.setTextSize(15);
		answerInput.setTextColor(skin.getTextColor());
		answerInput.setWidth(resolutionHandler.width(15));
		// The field uses the numeric input type, but TextParamsProvider still hands on its value
		// as text, a String.
		answerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		challengeLayout.addView(answerInput, new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout.addView(challengeLayout);

		return layout;
	}

	@Override
	public View getView(Activity activity, ClientModuleConfig moduleConfig,
			EventListener eventListener, ResolutionHandler resolutionHandler,
			Object... params) {
		// The skin is looked up from the current purchase flow context on each call, and it must
		// be a PurchaseSkin for the cast to succeed.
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
				.withLeftButton(
						skin.getBackButtonText(),
						new HideKeyboardCommandDecorator(
								new TriggerEventCommand(eventListener,
										PurchaseEvent.SHOW_PURCHASE_DETAILS),
								activity))
				.withRightButton(
						skin.getSubmitButtonText(),
						new HideKeyboardCommandDecorator(
								new TriggerEventCommand(eventListener,
										PurchaseEvent.DO_CHILD_CHALLENGE_SUBMIT,
										answerParams()), activity))
				.build();
	}

	/**
	 * The new provider is bound to this screen, not to the current field. It therefore reads
	 * answerInput when the submit command asks for parameters, not when the dialog is built.
	 */
	private ParamsProvider answerParams() {
		return new TextParamsProvider(this);
	}
}
