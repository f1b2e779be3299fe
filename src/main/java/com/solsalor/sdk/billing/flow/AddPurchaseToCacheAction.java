/*
 * Carries one purchase record as a flow action that can be written to and read from a data stream,
 * for AddPurchaseToCacheActionExecutor to add to the purchase cache. encode and decode handle the
 * fields in the same fixed order. The provider field travels only when the context's product
 * version is at least V_3_4_78. Both sides must therefore agree on that version.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AddPurchaseToCacheAction extends BaseAction {

	private String itemType;
	private String orderId;
	private String itemId;
	private long purchaseTime;
	private String purchaseState;
	private String developerPayload;
	private String token;
	private String provider;

	/**
	 * Every field stays null or zero until decode or the other constructor sets it.
	 */
	public AddPurchaseToCacheAction() {
		
	}

	public AddPurchaseToCacheAction(String itemType, String orderId,
			String itemId, long purchaseTime, String purchaseState,
			String developerPayload, String token, String provider) {
		this.itemType = itemType;
		this.orderId = orderId;
		this.itemId = itemId;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
		this.token = token;
		this.provider = provider;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// writeUTF throws NullPointerException on a null string, so every string field written
		// here must be set before encoding. Each string goes out with a two-byte length prefix.
		dos.writeUTF(this.itemType);
		dos.writeUTF(this.orderId);
		dos.writeUTF(this.itemId);
		dos.writeLong(this.purchaseTime);
		dos.writeUTF(this.purchaseState);
		dos.writeUTF(this.developerPayload);
		dos.writeUTF(this.token);

		// If the writer and the reader see different product versions, one side handles one string
		// more than the other and the stream falls out of step for whatever follows.
		if (getContext().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_78)) {
			dos.writeUTF(this.provider);
		}
	}

	@Override
	public void decode(DataInputStream dis) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		this.itemType = dis.readUTF();
		this.orderId = dis.readUTF();
		this.itemId = dis.readUTF();
		this.purchaseTime = dis.readLong();
		this.purchaseState = dis.readUTF();
		this.developerPayload = dis.readUTF();
		this.token = dis.readUTF();

		// Below that version provider is not read and keeps its current value, which is null on an
		// instance made with the no-argument constructor.
		if (getContext().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_78)) {
			this.provider = dis.readUTF();
		}
	}

	@Override
	public Integer getId() {
		return IId.ACTION_ADD_PURCHASE_TO_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		// This minimum is lower than the version that gates provider, so the action also runs on
		// versions whose records carry no provider.
		return ProductVersion.V_3_4_2;
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public String getPurchaseState() {
		return purchaseState;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public String getProvider() {
		return provider;
	}
}
