package com.solsalor.shared;

/**
 * A value kept in memory under its id. Implementations have a public no-arg constructor, so that
 * MemoryUtil can rebuild them from their class name.
 */
public interface IMemorisable extends ITranscodable {

	Integer getId();
}
