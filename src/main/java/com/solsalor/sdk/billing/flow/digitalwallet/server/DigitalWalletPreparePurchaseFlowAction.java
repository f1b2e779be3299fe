/*
 * Serialises a digital wallet purchase request as two nullable strings and then an int. decode
 * reads the fields in the same order encode writes them, so a change to one method must be
 * mirrored in the other.
 */
package com.solsalor.sdk.billing.flow.digitalwallet.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the server for a ticket to buy an item through a digital wallet SDK; it answers with a
 * DigitalWalletPreparePurchaseFlowSuccessAction.
 */
public class DigitalWalletPreparePurchaseFlowAction extends ServerAction
{
	public String sdk;
	public String developerPayload;
	public int internalItemId;

	@Override
	public Integer getId()
	{
		return IId.ACTION_DIGITAL_WALLET_PREPARE_PURCHASE_FLOW;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_76;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// Either string may be null; writeString puts a presence flag before each value.
		writeString(out, sdk);
		writeString(out, developerPayload);
		// Comes last, as a fixed four-byte int with no presence flag.
		out.writeInt(internalItemId);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		sdk = readString(in);
		developerPayload = readString(in);
		internalItemId = in.readInt();
	}

}
