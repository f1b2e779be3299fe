/*
 * Collects the parts of a purchase SMS through setters and joins them in toString.
 */
package com.solsalor.shared.communication.sms;

/**
 * A purchase SMS: "keywords protocolVersion ticketId messageIndex/maxIndex".
 */
public class SdkPurchaseSms {

	private int maxIndex;
	private int messageIndex;
	private int protocolVersion;
	private int ticketId;
	private String keywords;

	public void setMaxIndex(int maxIndex) {
		this.maxIndex = maxIndex;
	}

	public void setMessageIndex(int messageIndex) {
		this.messageIndex = messageIndex;
	}

	public void setProtocolVersion(int protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	@Override
	public String toString() {
		// Ints never set print as 0 and unset keywords as "null"; keywords "BUY", version 2,
		// ticket 15, index 1 of 3 give "BUY 2 15 1/3".
		return keywords + " " + protocolVersion + " " + ticketId + " " + messageIndex + "/" + maxIndex;
	}
}
