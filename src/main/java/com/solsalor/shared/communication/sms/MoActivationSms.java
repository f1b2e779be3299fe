/*
 * Holds the three parts of the activation SMS and joins them with single spaces.
 */
package com.solsalor.shared.communication.sms;

/**
 * The mobile originated SMS that identifies a user: "keyword userId channelId".
 */
public class MoActivationSms {

	private final String keyword;
	private final String userId;
	private final Integer channelId;

	public MoActivationSms(String keyword, String userId, Integer channelId) {
		this.keyword = keyword;
		this.userId = userId;
		this.channelId = channelId;
	}

	public String toText() throws Exception {
		// An empty keyword passes this check but an empty user id does not; keyword "k", user "u1"
		// and channel 7 give "k u1 7".
		if (keyword == null || userId == null || userId.isEmpty() || channelId == null) {
			throw new IllegalStateException("Keyword, user id and channel id are needed");
		}
		return keyword + " " + userId + " " + channelId;
	}
}
