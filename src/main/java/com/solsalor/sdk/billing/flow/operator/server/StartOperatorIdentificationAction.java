package com.solsalor.sdk.billing.flow.operator.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Starts the operator identification; the server answers with a StartOperatorIdentificationSuccessAction or nothing.
 */
public class StartOperatorIdentificationAction extends ServerAction
{
	@Override
	public Integer getId()
	{
		return IId.ACTION_START_OPERATOR_IDENTIFICATION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_75;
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
