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
		dos.writeBoolean(this.purchaseToken != null);
		if (this.purchaseToken != null) {
			dos.writeUTF(this.purchaseToken);
		}
		dos.writeBoolean(this.sdk != null);
		if (this.sdk != null) {
			dos.writeUTF(this.sdk);
		}
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.purchaseToken = dis.readBoolean() ? dis.readUTF() : null;
		this.sdk = dis.readBoolean() ? dis.readUTF() : null;
	}
}
