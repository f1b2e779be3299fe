package com.solsalor.client.core;

import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.core.util.MemoryUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns memorisables into bytes and back, in MemoryUtil's format: each value carries its class
 * name, so no lookup in the registry is needed to rebuild it.
 */
public class MemorisableConverter {

	public MemorisableConverter(IRegistry registry) {
	}

	public byte[] toByteArray(Set<IMemorisable> memorisables) throws IOException {
		return MemoryUtil.toByteArray(memorisables);
	}

	public Set<IMemorisable> toMemorisables(byte[] bytes) throws IOException, ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		return new HashSet<IMemorisable>(MemoryUtil.toMemorisables(bytes));
	}
}
