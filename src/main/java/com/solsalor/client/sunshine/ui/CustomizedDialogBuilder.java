package com.solsalor.client.sunshine.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.sunshine.ui.command.UICommand;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog drawn with the skin's gift images: "giftScreenBackground" behind the whole
 * screen, "giftDialogBackground" behind the dialog and "giftButtonBackground" behind each button.
 * The images draw the sections, so header(), body() and footer() only mark where the content that
 * follows belongs; the content is stacked in the order it is added.
 */
public class CustomizedDialogBuilder {

	private static final float TEXT_SIZE = 16;
	private static final String DEFAULT_BUTTON_TEXT = "OK";

	private final Activity activity;
	private final Skin skin;
	private final ResolutionHandler res;

	private final List<View> views = new ArrayList<View>();

	private CustomizedDialogBuilder(Activity activity, Skin skin, ResolutionHandler res) {
		this.activity = activity;
		this.skin = skin;
		this.res = res;
	}

	public static CustomizedDialogBuilder newBuilder(Activity activity, Skin skin, ResolutionHandler res) {
		return new CustomizedDialogBuilder(activity, skin, res);
	}

	public CustomizedDialogBuilder header() {
		return this;
	}

	public CustomizedDialogBuilder body() {
		return this;
	}

	public CustomizedDialogBuilder footer() {
		return this;
	}

	public CustomizedDialogBuilder withText(String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextSize(TEXT_SIZE);
		textView.setTextColor(skin.getColor("colorBodyText"));
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, res.width(1), 0, res.width(1));
		views.add(textView);
		return this;
	}

	/**
	 * A button on the gift button image, labelled in the primary button text colour; a click runs
	 * the command.
	 */
	public CustomizedDialogBuilder withButton(String text, final UICommand command) {
		Button button = new Button(activity);
		button.setText(text == null || text.length() == 0 ? DEFAULT_BUTTON_TEXT : text);
		button.setTextSize(TEXT_SIZE);
		button.setTextColor(skin.getColor("colorPrimaryButtonText"));
		button.setBackgroundDrawable(FlexionDialogBuilder.toDrawable(activity, skin.getImage("giftButtonBackground")));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				command.execute();
			}
		});
		views.add(button);
		return this;
	}

	public View build() {
		LinearLayout dialog = new LinearLayout(activity);
		dialog.setOrientation(LinearLayout.VERTICAL);
		dialog.setGravity(Gravity.CENTER);
		dialog.setBackgroundDrawable(FlexionDialogBuilder.toDrawable(activity, skin.getImage("giftDialogBackground")));
		int padding = res.width(5);
		dialog.setPadding(padding, padding, padding, padding);
		for (View view : views) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, res.width(1), 0, res.width(1));
			dialog.addView(view, params);
		}

		RelativeLayout screen = new RelativeLayout(activity);
		screen.setBackgroundDrawable(FlexionDialogBuilder.toDrawable(activity, skin.getImage("giftScreenBackground")));
		RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(res.getDialogWidth(),
				LayoutParams.WRAP_CONTENT);
		dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		screen.addView(dialog, dialogParams);
		return screen;
	}
}
