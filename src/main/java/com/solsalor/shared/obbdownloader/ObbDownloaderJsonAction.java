package com.solsalor.shared.obbdownloader;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks for the OBB download description; it carries no payload.
 */
public class ObbDownloaderJsonAction extends ServerAction {

	@Override
	public Integer getId() {
		return IId.ACTION_OBB_DOWNLOADER_JSON;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_90;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
	}
}
