package com.solsalor.sdk.billing.flow.digitalwallet.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The purchase ticket for a digital wallet purchase and the properties its flow needs (for PayPal:
 * environment, client id, whether credit cards are enabled).
 */
public class DigitalWalletPreparePurchaseFlowSuccessAction extends BaseAction
{
	public int purchaseTicketId;
	public Map<String, String> purchaseFlowProperties = new HashMap<String, String>();

	@Override
	public Integer getId()
	{
		return IId.ACTION_DIGITAL_WALLET_PREPARE_PURCHASE_FLOW_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_76;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// The ticket, then the property count and each key with a nullable value. A null map
		// travels as an empty one.
		out.writeInt(purchaseTicketId);
		writeStringMap(out, purchaseFlowProperties);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		purchaseTicketId = in.readInt();
		purchaseFlowProperties = readStringMap(in);
	}

}
