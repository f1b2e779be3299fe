package com.solsalor.shared.flow.server.store;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is a wrapper class for carrying data of a Store-related in-app purchase over the wire.
 */
public class StorePurchase implements ITranscodable {

	public String purchaseToken;
	public String purchaseData;
	public String signature;

	/**
	 * Creates a new empty StorePurchase.
	 */
	public StorePurchase() {
	}

	/**
	 * Creates a new StorePurchase.
	 * 
	 * @param purchaseToken Purchase token.
	 * @param purchaseData Purchase details.
	 * @param signature Signature of the purchase data.
	 */
	public StorePurchase(String purchaseToken, String purchaseData, String signature) {
		this.purchaseToken = purchaseToken;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	/**
	 * This field order is the wire format shared with decode. writeUTF throws on a null field and
	 * on a value over 65535 encoded bytes.
	 */
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(this.purchaseToken);
		output.writeUTF(this.purchaseData);
		output.writeUTF(this.signature);
	}

	public void decode(DataInputStream input) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		this.purchaseToken = input.readUTF();
		this.purchaseData = input.readUTF();
		this.signature = input.readUTF();
	}

	/**
	 * Equality covers all three fields and treats two nulls as equal; hashCode uses the same
	 * fields, so equal purchases hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StorePurchase that = (StorePurchase) o;

		if (purchaseToken != null ? !purchaseToken.equals(that.purchaseToken) : that.purchaseToken != null) return false;
		if (purchaseData != null ? !purchaseData.equals(that.purchaseData) : that.purchaseData != null) return false;
		return signature != null ? signature.equals(that.signature) : that.signature == null;

	}

	@Override
	public int hashCode() {
		// Null fields contribute 0, and the 31 multiplier makes field order affect the result.
		int result = purchaseToken != null ? purchaseToken.hashCode() : 0;
		result = 31 * result + (purchaseData != null ? purchaseData.hashCode() : 0);
		result = 31 * result + (signature != null ? signature.hashCode() : 0);
		return result;
	}
}
