package com.solsalor.shared.flow.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.IMemoryAware;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks for the texts of the language stored in memory; "" when none is stored.
 */
public class LocalizationAction extends ServerAction implements IMemoryAware {

	public String language;

	@Override
	public Integer getId() {
		return IId.ACTION_LOCALIZATION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_4_90;
	}

	@Override
	public void acceptMemory(IMemory memory) {
		language = memory.getStringValue(IId.STRING_VALUE_LANGUAGE_CODE, StringValue.EMPTY).getValue();
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(StringUtil.coerceToEmptyIfNull(language));
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		language = input.readUTF();
	}
}
