/*
 * Declares the memory's life cycle (reading, persisting, clearing volatile values) alongside
 * storing and looking up memorisable values by id. Lookups come untyped, as a sequence, or as one
 * of the typed value classes. Failures while reading or persisting surface as
 * PersistenceException.
 */
package com.solsalor.shared.core;

import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.ISequence;
import com.solsalor.shared.core.type.BooleanValue;
import com.solsalor.shared.core.type.IndexerValue;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.LongValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.core.type.TranscodableHashMapValue;

import java.util.Set;

/**
 * The client's persistent key/value memory. Getters without a default return null for an absent
 * id.
 */
public interface IMemory {

	void readIfNecessary() throws PersistenceException;

	void read() throws PersistenceException;

	void persist() throws PersistenceException;

	void clearVolatiles();

	void introduceId(Integer id);

	void set(IMemorisable memorisable);

	IMemorisable get(Integer id);

	Set<IMemorisable> getAll();

	ISequence getSequence(Integer id);

	BooleanValue getBooleanValue(Integer id);

	/**
	 * Defaults such as BooleanValue.TRUE carry id 0, so a returned default does not carry the id
	 * asked for.
	 */
	BooleanValue getBooleanValue(Integer id, BooleanValue defaultValue);

	IntegerValue getIntegerValue(Integer id);

	IntegerValue getIntegerValue(Integer id, IntegerValue defaultValue);

	IndexerValue getIndexerValue(Integer id);

	IndexerValue getIndexerValue(Integer id, IndexerValue defaultValue);

	LongValue getLongValue(Integer id);

	LongValue getLongValue(Integer id, LongValue defaultValue);

	StringValue getStringValue(Integer id);

	StringValue getStringValue(Integer id, StringValue defaultValue);

	/**
	 * Unlike the other typed values, maps have only this getter with a default.
	 */
	TranscodableHashMapValue getTranscodableHashMapValue(Integer id, TranscodableHashMapValue defaultValue);
}
