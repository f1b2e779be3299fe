package com.solsalor.client.sunshine.ui;

/**
 * Names a screen within its module.
 */
public interface ScreenIdentifier {

	String getId();

	String getModule();
}
