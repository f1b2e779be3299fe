package com.solsalor.sdk.billing.flow.operator.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Polls whether the mobile originated identification has succeeded; the server answers with a MoIdentificationSuccessAction once it has.
 */
public class CheckMoIdentificationStatusAction extends ServerAction
{
	@Override
	public Integer getId()
	{
		return IId.ACTION_CHECK_MO_IDENTIFICATION_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_90;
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
