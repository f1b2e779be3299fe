/*
 * Rebuilds FortumoPurchaseParams from a Parcel for Android's Parcelable machinery; the raw Creator
 * methods delegate to typed helpers that call the Parcel constructor or allocate an array of the
 * requested size.
 */
package com.solsalor.sdk.billing.fortumo;

import android.os.Parcel;
import android.os.Parcelable;

final class FortumoPurchaseParamsCreator implements Parcelable.Creator
{

	public FortumoPurchaseParams createParams(final Parcel source)
	{
		return new FortumoPurchaseParams(source);
	}

	public FortumoPurchaseParams[] createParamsArray(final int size)
	{
		return new FortumoPurchaseParams[size];
	}

	@Override
	public Object createFromParcel(final Parcel source)
	{
		return createParams(source);
	}

	@Override
	public Object[] newArray(final int size)
	{
		return createParamsArray(size);
	}
}
