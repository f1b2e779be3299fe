package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The server's verdict on a delivered purchase result. purchaseState and itemType are enum names
 * (PurchaseState, ItemType); purchaseTime is in milliseconds since the epoch.
 */
public class DeliverPurchaseResultSuccessAction extends BaseAction {

	public String purchaseState;
	public String orderId;
	public String itemType;
	public String developerPayload;
	public String developerItemId;
	public String token;
	public String sdk;
	public long purchaseTime;

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_DELIVER_PURCHASE_RESULT_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_2;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// A canceled result may leave every field but the state null, so each string carries a
		// presence flag.
		writeString(dos, this.purchaseState);
		writeString(dos, this.orderId);
		writeString(dos, this.itemType);
		writeString(dos, this.developerPayload);
		writeString(dos, this.developerItemId);
		writeString(dos, this.token);
		writeString(dos, this.sdk);
		dos.writeLong(this.purchaseTime);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.purchaseState = readString(dis);
		this.orderId = readString(dis);
		this.itemType = readString(dis);
		this.developerPayload = readString(dis);
		this.developerItemId = readString(dis);
		this.token = readString(dis);
		this.sdk = readString(dis);
		this.purchaseTime = dis.readLong();
	}
}
