package com.solsalor.sdk.billing.flow.promotion.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the client that the promotion purchase went through, so the item cache is stale.
 */
public class PromotionPurchaseSuccessAction extends BaseAction
{
	@Override
	public Integer getId()
	{
		return IId.ACTION_PROMOTION_PURCHASE_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_80;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// No payload.
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		// No payload.
	}

}
