package com.solsalor.shared.sunshine.ui;

/**
 * The encoded bytes of a skin image (for example a PNG). A missing image is the EMPTY instance
 * itself, so callers compare with ==.
 */
public class Image {

	public static final Image EMPTY = new Image(new byte[0]);

	private final byte[] data;

	public Image(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
