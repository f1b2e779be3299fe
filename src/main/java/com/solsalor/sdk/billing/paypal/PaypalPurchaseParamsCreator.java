/*
 * Recreates PaypalPurchaseParams from a Parcel and allocates typed arrays of them. This is the
 * CREATOR that Android unparcelling looks up.
 */
package com.solsalor.sdk.billing.paypal;

import android.os.Parcel;
import android.os.Parcelable;

final class PaypalPurchaseParamsCreator implements Parcelable.Creator {

	@Override
	public PaypalPurchaseParams createFromParcel(Parcel source) {
		return createParams(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createParamsArray(size);
	}

	public PaypalPurchaseParams createParams(Parcel in) {
		return new PaypalPurchaseParams(in);
	}

	public PaypalPurchaseParams[] createParamsArray(int size) {
		// Returns an array of nulls of the requested size; Android fills it in afterwards.
		return new PaypalPurchaseParams[size];
	}
}
