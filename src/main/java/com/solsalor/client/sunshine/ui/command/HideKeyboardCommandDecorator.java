/*
 * Wraps any UICommand, such as a button's, adding one step before it; the wrapped command and the
 * activity are fixed at construction.
 */
package com.solsalor.client.sunshine.ui.command;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of the activity's window, then runs the wrapped command.
 */
public class HideKeyboardCommandDecorator implements UICommand {

	private final UICommand command;
	private final Activity activity;

	public HideKeyboardCommandDecorator(UICommand command, Activity activity) {
		this.command = command;
		this.activity = activity;
	}

	@Override
	public void execute() {
		InputMethodManager inputMethodManager =
				(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token names the whole window, so no focused view is needed.
		inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		command.execute();
	}
}
