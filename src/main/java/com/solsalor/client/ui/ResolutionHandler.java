package com.solsalor.client.ui;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Turns percentages of the activity's screen into pixels, so screens scale with the display.
 */
public class ResolutionHandler {

	private final int screenWidth;
	private final int screenHeight;

	public ResolutionHandler(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
	}

	/**
	 * The given percentage of the screen width, in pixels.
	 */
	public int width(float percent) {
		return Math.round(screenWidth * percent / 100f);
	}

	/**
	 * The given percentage of the screen height, in pixels.
	 */
	public int height(float percent) {
		return Math.round(screenHeight * percent / 100f);
	}

	/**
	 * Tall enough for a header icon of width(10) with a padding of width(1) above and below.
	 */
	public int getHeaderHeight() {
		return Math.max(height(10), width(12));
	}

	public int getDialogWidth() {
		return width(90);
	}

	/**
	 * A header above a body of height(80), but no taller than the screen.
	 */
	public int getDialogHeight() {
		return Math.min(getHeaderHeight() + height(80), height(100));
	}
}
