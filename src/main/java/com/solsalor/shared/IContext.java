package com.solsalor.shared;

/**
 * The product an action is sent from.
 */
public interface IContext {

	ProductType getProductType();

	ProductVersion getProductVersion();
}
