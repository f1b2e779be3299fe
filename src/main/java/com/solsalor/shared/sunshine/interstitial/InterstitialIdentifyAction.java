package com.solsalor.shared.sunshine.interstitial;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Identification for the interstitial; it carries no payload.
 */
public class InterstitialIdentifyAction extends ServerAction {

	@Override
	public Integer getId() {
		return IId.ACTION_INTERSTITIAL_IDENTIFY;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_21;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
	}
}
