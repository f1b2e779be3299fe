package com.solsalor.shared.flow.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.communication.IParametersAware;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.IMemoryAware;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Identifies the consumer to the server. The binary form holds only the consumer id; subclasses
 * write the channel, country and language after it, in their own order. As parameters it carries
 * consumer id, country and language.
 */
public abstract class BaseIdentifyAction extends ServerAction implements IMemoryAware, IParametersAware {

	public static final String CONSUMER_ID = "consumerId";
	public static final String COUNTRY = "country";
	public static final String LANGUAGE = "language";

	public int channelId;
	public String consumerId;
	public String country;
	public String language;

	/**
	 * A channel already set (from parameters) is kept. Absent strings become "".
	 */
	@Override
	public void acceptMemory(IMemory memory) {
		if (channelId <= 0) {
			channelId = memory.getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.ZERO).getValue();
		}
		consumerId = read(memory, IId.STRING_VALUE_CONSUMER_ID);
		country = read(memory, IId.STRING_VALUE_COUNTRY);
		language = read(memory, IId.STRING_VALUE_LANGUAGE_CODE);
	}

	private static String read(IMemory memory, Integer id) {
		return StringUtil.coerceToEmptyIfNull(memory.getStringValue(id, StringValue.EMPTY).getValue());
	}

	@Override
	public void acceptParameters(Map<String, String> parameters) {
		consumerId = valueToString(parameters.get(CONSUMER_ID));
		country = valueToString(parameters.get(COUNTRY));
		language = valueToString(parameters.get(LANGUAGE));
	}

	@Override
	public Map<String, String> offerParameters() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(CONSUMER_ID, consumerId);
		parameters.put(COUNTRY, country);
		parameters.put(LANGUAGE, language);
		return parameters;
	}

	@Override
	public void encode(DataOutputStream output) throws IOException {
		output.writeUTF(StringUtil.coerceToEmptyIfNull(consumerId));
	}

	@Override
	public void decode(DataInputStream input) throws IOException {
		consumerId = input.readUTF();
	}
}
