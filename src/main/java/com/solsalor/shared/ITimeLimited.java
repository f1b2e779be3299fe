/*
 * Something with a timeout, read and set in whole seconds.
 */
package com.solsalor.shared;

public interface ITimeLimited {

	int getTimeoutInSeconds();

	void setTimeoutInSeconds(int seconds);
}
