package com.solsalor.shared.sunshine.ui;

/**
 * The texts, colours and images screens are drawn with, by name.
 */
public interface Skin {

	String getText(String name);

	int getColor(String name);

	Image getImage(String name);
}
