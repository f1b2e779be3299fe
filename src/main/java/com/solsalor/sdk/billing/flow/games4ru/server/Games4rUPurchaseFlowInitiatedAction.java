package com.solsalor.sdk.billing.flow.games4ru.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Registered for the Games4rU purchase flow; nothing sends it and it has no payload.
 */
public class Games4rUPurchaseFlowInitiatedAction extends ServerAction
{
	@Override
	public Integer getId()
	{
		return IId.ACTION_GAMES4RU_PURCHASE_FLOW_INITIATED;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_77;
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
