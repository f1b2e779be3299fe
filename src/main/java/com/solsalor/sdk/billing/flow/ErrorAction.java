package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reports that the server could not carry out a request. ErrorActionExecutor turns it into a
 * com.solsalor.shared.Error with this code and message.
 */
public class ErrorAction extends BaseAction {

	public int code;
	public String message;

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_ERROR;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_0;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		dos.writeInt(this.code);
		writeString(dos, this.message);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.code = dis.readInt();
		this.message = readString(dis);
	}
}
