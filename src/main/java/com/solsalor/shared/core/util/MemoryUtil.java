/*
 * Turns the client's memory, a map from area id to that area's values, into bytes and back.
 * Writing flattens all areas into one list, then writes the count and, for each value, its class
 * name and its own encoding. Reading instantiates each class by name through its no-arg
 * constructor, decodes it, and files it under the area derived from its id.
 */
package com.solsalor.shared.core.util;

import com.solsalor.shared.IMemorisable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The memory format: the number of values, then each value as its class name followed by its own
 * encoding. Areas are rebuilt from the ids (bits 0xFF0000) when read.
 */
public final class MemoryUtil {

	private MemoryUtil() {
	}

	public static byte[] toByteArray(Map<Integer, Map<Integer, IMemorisable>> memory) throws IOException {
		List<IMemorisable> memorisables = new ArrayList<IMemorisable>();
		for (Map<Integer, IMemorisable> area : memory.values()) {
			memorisables.addAll(area.values());
		}
		return toByteArray(memorisables);
	}

	public static Map<Integer, Map<Integer, IMemorisable>> toMemory(byte[] bytes) throws IOException,
			ClassNotFoundException, InstantiationException, IllegalAccessException {
		Map<Integer, Map<Integer, IMemorisable>> memory = new HashMap<Integer, Map<Integer, IMemorisable>>();
		for (IMemorisable memorisable : toMemorisables(bytes)) {
			// The area is the id's middle byte kept in place: id 0x012345 lands in area 0x010000.
			// If an id appears twice, the value read last wins.
			Integer areaId = memorisable.getId() & 0xFF0000;
			Map<Integer, IMemorisable> area = memory.get(areaId);
			if (area == null) {
				area = new HashMap<Integer, IMemorisable>();
				memory.put(areaId, area);
			}
			area.put(memorisable.getId(), memorisable);
		}
		return memory;
	}

	public static byte[] toByteArray(Collection<? extends IMemorisable> memorisables) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(bytes);
		write(output, memorisables);
		output.flush();
		return bytes.toByteArray();
	}

	public static List<IMemorisable> toMemorisables(byte[] bytes) throws IOException, ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		return read(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	public static void write(DataOutputStream output, Collection<? extends IMemorisable> memorisables)
			throws IOException {
		// An empty collection yields just the four-byte count 0.
		output.writeInt(memorisables.size());
		for (IMemorisable memorisable : memorisables) {
			output.writeUTF(memorisable.getClass().getName());
			memorisable.encode(output);
		}
	}

	public static List<IMemorisable> read(DataInputStream input) throws IOException, ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		int count = input.readInt();
		// Guards the capacity against a negative count; with one, the loop never runs and the list
		// is empty.
		List<IMemorisable> memorisables = new ArrayList<IMemorisable>(Math.max(count, 0));
		for (int i = 0; i < count; i++) {
			Class<?> type = Class.forName(input.readUTF());
			// Checked before instantiation, so a class that is not memorisable is refused with
			// IOException rather than constructed.
			if (!IMemorisable.class.isAssignableFrom(type)) {
				throw new IOException("Not a memorisable: " + type.getName());
			}
			// Needs a public no-arg constructor; otherwise InstantiationException or
			// IllegalAccessException propagates.
			IMemorisable memorisable = (IMemorisable) type.newInstance();
			memorisable.decode(input);
			memorisables.add(memorisable);
		}
		return memorisables;
	}
}
