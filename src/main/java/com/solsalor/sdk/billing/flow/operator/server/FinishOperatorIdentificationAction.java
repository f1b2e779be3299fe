package com.solsalor.sdk.billing.flow.operator.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.communication.IParametersAware;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sent as a GET to the identification URL the server handed out, so that the operator network
 * sees the request. It has no parameters and no payload; the server answers with nothing or a
 * WebserviceIdentificationAction.
 */
public class FinishOperatorIdentificationAction extends ServerAction implements IParametersAware
{
	public FinishOperatorIdentificationAction()
	{
		setRequiresGET(true);
	}

	@Override
	public Integer getId()
	{
		return IId.ACTION_FINISH_OPERATOR_IDENTIFICATION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_75;
	}

	@Override
	public Map<String, String> offerParameters()
	{
		return new HashMap<String, String>();
	}

	@Override
	public void acceptParameters(final Map<String, String> parameters)
	{
		// No parameters.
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
