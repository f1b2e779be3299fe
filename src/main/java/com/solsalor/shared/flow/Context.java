/*
 * Immutable holder of the version and type of the product an action is sent from.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.IContext;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.ProductVersion;

public class Context implements IContext {

	private final ProductVersion productVersion;
	private final ProductType productType;

	/**
	 * Version comes first and type second; both are stored as given.
	 */
	public Context(ProductVersion productVersion, ProductType productType) {
		this.productVersion = productVersion;
		this.productType = productType;
	}

	@Override
	public ProductType getProductType() {
		return productType;
	}

	@Override
	public ProductVersion getProductVersion() {
		return productVersion;
	}
}
