package com.solsalor.client.communication;

import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.StringUtil;

/**
 * The server URLs, read from memory at each call, so that a URL set in memory for one request is
 * used by it. An empty value counts as unset.
 */
public class EndpointConfig {

	private final IMemory memory;

	public EndpointConfig(IMemory memory) {
		this.memory = memory;
	}

	/**
	 * The URL POST requests go to; null when unset.
	 */
	public String getServerUrl() {
		return read(IId.STRING_VALUE_SERVER_URL);
	}

	/**
	 * The URL GET requests go to; the server URL when unset.
	 */
	public String getIdentifyServerUrl() {
		String identifyServerUrl = read(IId.STRING_VALUE_IDENTIFY_SERVER_URL);
		return identifyServerUrl != null ? identifyServerUrl : getServerUrl();
	}

	private String read(Integer id) {
		String url = memory.getStringValue(id, StringValue.EMPTY).getValue();
		return StringUtil.isEmpty(url) ? null : url;
	}
}
