package com.solsalor.shared.flow.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.util.MemoryUtil;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Values for the client to set in its memory and persist; each travels with its class name, as in
 * the memory file.
 */
public class PersistMemoryAction extends BaseAction {

	public List<IMemorisable> memorisables = new ArrayList<IMemorisable>();

	@Override
	public Integer getId() {
		return IId.ACTION_PERSIST_MEMORY;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_1_0;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		MemoryUtil.write(output, memorisables);
	}

	@Override
	public void decode(DataInputStream input) throws IOException, ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		memorisables = MemoryUtil.read(input);
	}
}
