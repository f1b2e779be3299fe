package com.solsalor.shared;

/**
 * Hands a dependency to every subject that declares it wants one; other subjects are left alone.
 */
public interface DependencyInjector {

	void accept(Object subject);
}
