package com.solsalor.shared;

/**
 * A failure of the client/server interaction or of an action, identified by its code.
 */
public class Error extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT = 1;
	public static final int CODE_CLIENT_SERVER_INTERACTION_FAILED = 2;

	private final int code;

	public Error(int code) {
		this(code, "Error code " + code);
	}

	public Error(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
