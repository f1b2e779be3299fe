/*
 * Carries the identification URL reported when operator identification starts successfully,
 * serialized as a single modified-UTF string that encode writes and decode reads back in the same
 * layout.
 */
package com.solsalor.sdk.billing.flow.operator.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StartOperatorIdentificationSuccessAction extends BaseAction
{
	public String identificationUrl;

	@Override
	public Integer getId()
	{
		return IId.ACTION_START_OPERATOR_IDENTIFICATION_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_75;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// writeUTF rejects null, so identificationUrl must be assigned before the action is
		// encoded.
		out.writeUTF(identificationUrl);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		identificationUrl = in.readUTF();
	}

}
