/*
 * Marks memorisable values that IMemory.getSequence returns by id.
 */
package com.solsalor.shared;

public interface ISequence extends IMemorisable {
}
