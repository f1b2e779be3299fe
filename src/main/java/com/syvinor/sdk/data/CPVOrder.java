package com.syvinor.sdk.data;

/**
 * Plain holder for a provider name and request URL; both start null.
 */
public class CPVOrder {
	private String provider;
	private String requestUrl;

	public String getProvider() {
		return provider;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
}
