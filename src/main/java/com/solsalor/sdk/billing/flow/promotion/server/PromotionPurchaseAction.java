/*
 * Sends one string, the id of the item being claimed, and restores it on decode; the id and
 * version tag the message.
 */
package com.solsalor.sdk.billing.flow.promotion.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Claims the promoted (free) item; the server answers with a PromotionPurchaseSuccessAction.
 */
public class PromotionPurchaseAction extends ServerAction
{
	public String itemId;

	@Override
	public Integer getId()
	{
		return IId.ACTION_PROMOTION_PURCHASE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_80;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// This is the only payload, and decode reads exactly this one string, so the two methods
		// must change together.
		writeString(out, itemId);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		itemId = readString(in);
	}

}
