package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the server that the purchase with the given token was consumed through the given SDK.
 */
public class ConsumePurchaseAction extends ServerAction {

	public String purchaseToken;
	public String sdk;

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_CONSUME_PURCHASE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_0;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// Each string is preceded by a flag telling whether it is present.
		writeString(dos, this.purchaseToken);
		writeString(dos, this.sdk);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.purchaseToken = readString(dis);
		this.sdk = readString(dis);
	}
}
