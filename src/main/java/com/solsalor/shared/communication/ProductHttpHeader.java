/*
 * HTTP header fields carrying a product's type and version; getFieldName gives the exact header
 * name.
 */
package com.solsalor.shared.communication;

public enum ProductHttpHeader {
	X_ACC_PRODUCT_TYPE("X-Acc-Product-Type"),
	X_ACC_PRODUCT_VERSION("X-Acc-Product-Version");

	private final String fieldName;

	ProductHttpHeader(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}
}
