/*
 * Carries one string, the webservice URL, from encode to decode, with the id and minimum version
 * labelling the message.
 */
package com.solsalor.sdk.billing.flow.operator.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the client to call the operator's identification webservice at the given URL.
 */
public class WebserviceIdentificationAction extends BaseAction
{
	/**
	 * Set by the sender before encode; filled by decode on the receiving side.
	 */
	public String webserviceUrl;

	@Override
	public Integer getId()
	{
		return IId.ACTION_WEBSERVICE_IDENTIFICATION_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_90;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// Decode reads this single string back, so any added field must be written and read in the
		// same order.
		writeString(out, webserviceUrl);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		webserviceUrl = readString(in);
	}

}
