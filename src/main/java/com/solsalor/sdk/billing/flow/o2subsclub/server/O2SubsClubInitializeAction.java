package com.solsalor.sdk.billing.flow.o2subsclub.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Registered for the O2 subscription club initialisation; nothing sends it and it has no payload.
 */
public class O2SubsClubInitializeAction extends ServerAction
{
	@Override
	public Integer getId()
	{
		return IId.ACTION_O2_SUBS_CLUB_INITIALIZE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_92;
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
