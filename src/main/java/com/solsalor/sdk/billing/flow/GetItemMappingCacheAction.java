package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Asks for the mapping of developer item ids to the item ids of the active SDKs; the server
 * answers with a SetItemMappingCacheAction. activeSdks may be null.
 */
public class GetItemMappingCacheAction extends ServerAction {

	public Set<String> activeSdks;

	@Override
	public Integer getId() {
		return IId.ACTION_GET_ITEM_MAPPING_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_1;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// The count comes first; -1 stands for a null set.
		writeStrings(dos, this.activeSdks);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		this.activeSdks = readStrings(dis, new HashSet<String>());
	}
}
