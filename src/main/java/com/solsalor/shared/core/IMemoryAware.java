/*
 * Receives the memory; BaseIdentifyAction reads its channel and strings from it.
 */
package com.solsalor.shared.core;

public interface IMemoryAware {

	void acceptMemory(IMemory memory);
}
