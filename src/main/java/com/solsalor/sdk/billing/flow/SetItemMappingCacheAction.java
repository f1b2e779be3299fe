package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The item mapping: developer item id to a map of SDK id to that SDK's item id.
 */
public class SetItemMappingCacheAction extends BaseAction {

	public Map<String, Map<String, String>> sdkItems;

	@Override
	public Integer getId() {
		return IId.ACTION_SET_ITEM_MAPPING_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_1;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		// Entry count (-1 for a null map), then per developer item id its SDK id / SDK item id
		// map. A null inner map travels as an empty one.
		if (this.sdkItems == null) {
			dos.writeInt(-1);
			return;
		}
		dos.writeInt(this.sdkItems.size());
		for (Map.Entry<String, Map<String, String>> item : this.sdkItems.entrySet()) {
			dos.writeUTF(item.getKey());
			writeStringMap(dos, item.getValue());
		}
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		int count = dis.readInt();
		if (count < 0) {
			this.sdkItems = null;
			return;
		}
		this.sdkItems = new HashMap<String, Map<String, String>>(count);
		for (int i = 0; i < count; i++) {
			String devItemId = dis.readUTF();
			this.sdkItems.put(devItemId, readStringMap(dis));
		}
	}
}
