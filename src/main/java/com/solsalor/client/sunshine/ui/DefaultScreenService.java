package com.solsalor.client.sunshine.ui;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.ui.ResolutionHandler;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Shows each screen as the activity's whole content. Must run on the UI thread (the client context
 * hands it out behind a RunOnUIThreadInvocationHandler proxy).
 */
public class DefaultScreenService implements ScreenService {

	@Override
	public void showScreen(FlexionScreen screen, EventListener eventListener, ClientModuleConfig moduleConfig,
			Activity activity, Object... params) {
		activity.setContentView(screen.getView(activity, moduleConfig, eventListener, new ResolutionHandler(activity),
				params));
	}

	/**
	 * A spinning progress indicator on a box in the centre of the screen, in the skin's progress
	 * dialog colours.
	 */
	@Override
	public void showProgressDialog(Activity activity, Skin skin) {
		ResolutionHandler res = new ResolutionHandler(activity);

		LinearLayout screen = new LinearLayout(activity);
		screen.setGravity(Gravity.CENTER);
		screen.setBackgroundColor(skin.getColor("colorProgressDialogScreenBackground"));

		LinearLayout box = new LinearLayout(activity);
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(skin.getColor("colorProgressDialogBackground"));
		box.setPadding(res.width(5), res.width(5), res.width(5), res.width(5));

		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setIndeterminate(true);
		progressBar.getIndeterminateDrawable().mutate().setColorFilter(skin.getColor("colorProgressDialogForeground"),
				PorterDuff.Mode.SRC_IN);
		box.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		screen.addView(box, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		activity.setContentView(screen);
	}
}
