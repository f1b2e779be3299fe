/*
 * Decides when a child challenge is due: only while the feature is on, not disabled, and fewer
 * than one purchase remains; reset refills the count, consume lowers it.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

public class ChildChallengeConfig {
	
	private boolean challengeEnabled;
	private int purchasesPerChallenge;
	
	private boolean enabled = true;
	/**
	 * Zero means a new config is due at once.
	 */
	private int remaining = 0;
	
	public ChildChallengeConfig(boolean challengeEnabled, int purchasesPerChallenge) {
		this.challengeEnabled = challengeEnabled;
		this.purchasesPerChallenge = purchasesPerChallenge;
	}
	
	public boolean isChallengeDue() {
		return challengeEnabled && enabled && remaining < 1;
	}
	
	public void reset() {
		remaining = purchasesPerChallenge;
	}
	
	public void consume() {
		remaining--;
	}
	
	public void disable() {
		enabled = false;
	}

}
