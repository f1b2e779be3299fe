/*
 * The kinds of product a context can name as sender.
 */
package com.solsalor.shared;

public enum ProductType {
	FLEXION_SDK,
	ANDROID
}
