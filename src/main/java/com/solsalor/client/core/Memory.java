/*
 * Holds the app's values as nested maps, with an area id taken from the id bits mapping to the
 * stored id mapping to the value, and keeps them in an encrypted file. read loads the private file
 * with the client key; if it is absent or unreadable, it loads the bundled asset with the server
 * key and saves it again under the client key. persist writes a copy without volatile ids. Indexed
 * ids are resolved on each get through an IndexerValue held in the indexer area. saveState and
 * restoreState carry seven chosen values through a Bundle.
 */
package com.solsalor.client.core;

import android.os.Bundle;

import com.solsalor.client.DebugMode;
import com.solsalor.client.IStateSavable;
import com.solsalor.shared.IId;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.ISequence;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.PersistenceException;
import com.solsalor.shared.core.encryption.Encryptor;
import com.solsalor.shared.core.type.BooleanValue;
import com.solsalor.shared.core.type.IndexerValue;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.LongValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.core.type.TranscodableHashMapValue;
import com.solsalor.shared.core.util.MemoryUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Memory implements IMemory, IStateSavable {

	// Bundle ByteArray Volatiles
	static final String BUNDLE_BYTE_ARRAY_VOLATILES = "BBA_V";

	private static final String FILE_NAME_MEMORY = "memory";

	private final String TAG = "FlexionACS-" + Memory.class.getSimpleName();

	/**
	 * Area id mapped to the stored id and then to the value. It is null until read or initialise
	 * runs, and readIfNecessary and getArea test for that null.
	 */
	private Map<Integer, Map<Integer, IMemorisable>> MEMORY;
	/**
	 * Ids with bit 0x10000000 set. Their values live only in the running process and are stripped
	 * before each save.
	 */
	private final Set<Integer> VOLATILE_IDS = new HashSet<Integer>();
	/**
	 * Maps a bare id, with bits 8 to 15 cleared, to the id of the indexer whose current value
	 * fills those bits on lookup.
	 */
	private final HashMap<Integer, Integer> INDEXERS = new HashMap<Integer, Integer>();

	private final IFileService fileService;
	private final MemorisableConverter memorisableConverter;

	private final String uniqueDeviceId;
	private final String packageName;
	private final Encryptor encryptor;

	public Memory(Provider cryptographyProvider, MemorisableConverter memorisableConverter, IFileService fileService,
			String packageName, String uniqueDeviceId) {
		this.memorisableConverter = memorisableConverter;
		this.fileService = fileService;

		this.packageName = packageName;
		this.uniqueDeviceId = uniqueDeviceId;

		this.encryptor = new Encryptor(cryptographyProvider);

		initIds();
	}

	/**
	 * Registers the ids declared in IId, skipping 0xFF00 and ids without value bits.
	 */
	private void initIds() {
		Class<IId> iId = IId.class;
		for (Field field : iId.getDeclaredFields()) {
			try {
				Integer id = (Integer) field.get(null);
				if (id != 0xFF00) {
					if ((id & 0xFFFFFFF) > 0) {
						introduceIdInternal(id);
					}
				}
			} catch (IllegalAccessException e) {
				// ignore
			}
		}
	}

	// -------- first get read, and then persist --------

	void initialise() {
		// Starts with an empty memory without reading any file; after this, readIfNecessary no
		// longer triggers a read.
		MEMORY = new HashMap<Integer, Map<Integer, IMemorisable>>();
	}

	@Override
	public synchronized void readIfNecessary() throws PersistenceException {
		if (MEMORY == null) {
			read();
		}
	}

	@Override
	public synchronized void read() throws PersistenceException {

		// The private copy wins over the bundled asset. Any PersistenceException from it falls
		// back to the asset, and an asset failure is thrown to the caller.
		boolean dynamicMemoryFilePresent = fileService.doesFileExist(FILE_NAME_MEMORY);

		if (dynamicMemoryFilePresent) {
			try {
				readMemoryFromPrivateStorage();
			} catch (PersistenceException e) {
				readMemoryFromAssets();
			}
		} else {
			readMemoryFromAssets();
		}

		if (DebugMode.isOn()) {
			for (Integer key : MEMORY.keySet()) {
				Map<Integer, IMemorisable> entry = MEMORY.get(key);
				TreeSet<Integer> keySet = new TreeSet<Integer>(entry.keySet());
				for (int valueId : keySet) {
					if (valueId == IId.STRING_VALUE_FLEXION_KEY) {
					}
				}
			}
		}
	}

	/**
	 * Read the data memory from assets
	 * 
	 * @throws PersistenceException
	 */
	private void readMemoryFromAssets() throws PersistenceException {

		byte[] fileAsBytes;
		String key = encryptor.getServerKey(packageName);

		try {
			fileAsBytes = fileService.readFromAssetFile(FILE_NAME_MEMORY);

			// The asset is decrypted with the server key but saved straight away with the client
			// key, so later starts take the private-storage path.
			MEMORY = decrypt(fileAsBytes, key);
			persistInternal(packageName, MEMORY);
			set(new BooleanValue(IId.BOOLEAN_VALUE_DYNAMIC_MEMORY_WAS_NOT_PRESENT_AT_STARTUP, true));
		} catch (Exception e) {
			throw new PersistenceException("Error during reading memory!", e);
		}
	
	}

	/**
	 * Read the data memory from private storage
	 * 
	 * @throws PersistenceException
	 */
	private void readMemoryFromPrivateStorage() throws PersistenceException {
		byte[] fileAsBytes;

		String key = encryptor.getClientKey(uniqueDeviceId, packageName);

		// Volatile values already in memory are pulled out before MEMORY is replaced and put back
		// afterwards, so a reload keeps them.
		Set<IMemorisable> volatiles = removeVolatiles(MEMORY);
		try {
			fileAsBytes = fileService.readFromFile(FILE_NAME_MEMORY);

			MEMORY = decrypt(fileAsBytes, key);
		} catch (Exception e) {
			throw new PersistenceException("Error during reading memory!", e);
		}

		set(volatiles);
	}

	@Override
	public synchronized void persist() throws PersistenceException {

		// Each area is copied one level deep so that removeVolatiles below edits only the copy.
		// The value objects themselves are shared with the live memory.
		Map<Integer, Map<Integer, IMemorisable>> memoryCopy = new HashMap<Integer, Map<Integer, IMemorisable>>(
				MEMORY.size());

		for (Map.Entry<Integer, Map<Integer, IMemorisable>> areaEntry : MEMORY.entrySet()) {
			Map<Integer, IMemorisable> area = areaEntry.getValue();
			Map<Integer, IMemorisable> areaCopy = new HashMap<Integer, IMemorisable>(area.size());
			for (Map.Entry<Integer, IMemorisable> e : area.entrySet()) {
				areaCopy.put(e.getKey(), e.getValue());
			}
			memoryCopy.put(areaEntry.getKey(), areaCopy);
		}
		removeVolatiles(memoryCopy);
		try {
			persistInternal(packageName, memoryCopy);
		} catch (Exception e) {
			throw new PersistenceException("Error during persisting memory!", e);
		}
	}

	// -------- volatiles --------

	@Override
	public synchronized void clearVolatiles() {
		if (MEMORY == null) {
			return;
		}
		// Removes the stored entry under each registered volatile id from the live memory; areas
		// that do not exist are skipped.
		for (Integer id : VOLATILE_IDS) {
			Map<Integer, IMemorisable> area = MEMORY.get(getAreaId(id));
			if (area != null) {
				area.remove(id);
			}
		}
	}

	// -------- IMemory --------

	@Override
	public void introduceId(Integer id) {
		introduceIdInternal(id);
	}

	@Override
	public void set(IMemorisable memorisable) {
		Integer id = memorisable.getId();

		// A missing area is created on demand. This needs MEMORY to be loaded, because the put on
		// a null map throws.
		Integer areaId = getAreaId(id);
		Map<Integer, IMemorisable> area = getArea(areaId);
		if (area == null) {
			area = new HashMap<Integer, IMemorisable>();
			MEMORY.put(areaId, area);
		}
		area.put(id, memorisable);
	}

	// -------- getters --------

	@Override
	public BooleanValue getBooleanValue(Integer id) {
		return (BooleanValue) get(id);
	}

	@Override
	public BooleanValue getBooleanValue(Integer id, BooleanValue defaultValue) {
		return get(id, defaultValue);
	}

	@Override
	public IntegerValue getIntegerValue(Integer id) {
		return (IntegerValue) get(id);
	}

	@Override
	public IndexerValue getIndexerValue(Integer id) {
		return (IndexerValue) get(id);
	}

	@Override
	public IndexerValue getIndexerValue(Integer id, IndexerValue defaultValue) {
		return get(id, defaultValue);
	}

	@Override
	public IntegerValue getIntegerValue(Integer id, IntegerValue defaultValue) {
		return get(id, defaultValue);
	}

	@Override
	public LongValue getLongValue(Integer id) {
		return (LongValue) get(id);
	}

	@Override
	public LongValue getLongValue(Integer id, LongValue defaultValue) {
		return get(id, defaultValue);
	}

	@Override
	public StringValue getStringValue(Integer id) {
		return (StringValue) get(id);
	}

	@Override
	public StringValue getStringValue(Integer id, StringValue defaultValue) {
		return get(id, defaultValue);
	}

	@Override
	public TranscodableHashMapValue getTranscodableHashMapValue(Integer id, TranscodableHashMapValue defaultValue) {
		return get(id, defaultValue);
	}

	@Override
	public ISequence getSequence(Integer id) {
		return (ISequence) get(id);
	}

	// return all memorysables
	@Override
	public Set<IMemorisable> getAll() {
		Set<IMemorisable> ids = new HashSet<IMemorisable>();
		for (Map.Entry<Integer, Map<Integer, IMemorisable>> areas : MEMORY.entrySet()) {
			for (IMemorisable memorisable : areas.getValue().values()) {
				ids.add(memorisable);
			}
		}
		return ids;
	}

	// -------- internal helpers --------
	private void introduceIdInternal(Integer id) {
		// For example, id 0x10050203 is volatile, sits in area 0x050000, and has index bits 0x02.
		if ((id & 0x10000000) != 0) {
			VOLATILE_IDS.add(id);
		}
		// For index bits 0x0200 the indexer id is MASK_AREA_INDEXER | 0x02, registered under the
		// bare id with bits 8 to 15 cleared.
		int indexerId = id & 0xFF00;
		if (indexerId > 0) {
			indexerId = IId.MASK_AREA_INDEXER | (indexerId >> 8);
			INDEXERS.put(toBare(id) & ~0xFF00, indexerId);
		}
	}

	private void persistInternal(String packageName, Map<Integer, Map<Integer, IMemorisable>> memory)
			throws IOException, GeneralSecurityException {
		// Saving always uses the device-bound client key, whichever key decrypted the source.
		String key = encryptor.getClientKey(uniqueDeviceId, packageName);
		byte[] encryptedBytes = encryptor.encrypt(key, MemoryUtil.toByteArray(memory));
		fileService.saveToFile(encryptedBytes, FILE_NAME_MEMORY);
	}

	private Map<Integer, Map<Integer, IMemorisable>> decrypt(byte[] bytes, String key) throws Exception {
		byte[] decryptedBytes = encryptor.decrypt(key,  bytes);
		return MemoryUtil.toMemory(decryptedBytes);
	}

	private Set<IMemorisable> removeVolatiles(Map<Integer, Map<Integer, IMemorisable>> memory) {
		Set<IMemorisable> volatiles = new HashSet<IMemorisable>(VOLATILE_IDS.size());
		if (memory == null) {
			return volatiles;
		}

		for (Integer id : VOLATILE_IDS) {
			Map<Integer, IMemorisable> area = memory.get(getAreaId(id));
			if (area != null) {
				IMemorisable memorisable = area.remove(id);
				if (memorisable != null) {
					volatiles.add(memorisable);
				}
			}
		}
		return volatiles;
	}

	private void set(Set<IMemorisable> memorisables) {
		for (IMemorisable memorisable : memorisables) {
			set(memorisable);
		}
	}

	public <I extends IMemorisable> I get(Integer id, I defaultValue) {
		@SuppressWarnings("unchecked")
		I memorisable = (I) get(id);
		if (memorisable == null) {
			memorisable = defaultValue;
		}
		return memorisable;
	}

	@Override
	public IMemorisable get(Integer id) {
		// The area comes from the raw id, and the key inside it comes from toIndexed, so an
		// indexed id reads the slot chosen by the indexer's current value.
		return get(getAreaId(id), toIndexed(id));
	}

	public IMemorisable get(Integer areaId, Integer id) {
		Map<Integer, IMemorisable> area = getArea(areaId);
		return area != null ? area.get(id) : null;
	}

	public static final Integer toBare(int id) {
		return id & ~0xFF00;
	}

	private final Integer toIndexed(int id) {
		int bareId = toBare(id);
		// Ids whose bare form has no registered indexer pass through unchanged. With an indexer
		// registered but no IndexerValue stored yet, the bare id is used, so the index byte is
		// zero.
		Integer indexerId = INDEXERS.get(bareId);
		if (indexerId != null) {
			// The indexer value is read from the area MASK_AREA_INDEXER under the indexer id with
			// the volatile bit set.
			IndexerValue indexerValue = (IndexerValue) get(IId.MASK_AREA_INDEXER,
					indexerId | 0x10000000);
			if (indexerValue != null) {
				id = toIndexed(bareId, indexerValue.getValue());
			} else {
				id = bareId;
			}
		}
		return id;
	}

	public final Integer toIndexed(Integer bareId, int index) {
		// The index fills bits 8 to 15, so only indexes 0 to 255 stay out of the area byte. For
		// example, bare 0x050003 with index 2 gives 0x050203.
		return bareId | (index << 8);
	}

	public final Integer getAreaId(int id) {
		// Only bits 16 to 23 count, so the volatile flag bit and the index bits do not change the
		// area; 0x10050203 gives 0x050000.
		return id & 0xFF0000;
	}

	public final Map<Integer, IMemorisable> getArea(Integer areaId) {
		return MEMORY != null ? MEMORY.get(areaId) : null;
	}

	// -------- state saving and restoring --------

	@Override
	public synchronized void saveState(Bundle outState) {
		Set<IMemorisable> memorisables = new HashSet<IMemorisable>();
		// Missing values are replaced by defaults, so the saved set always has an entry for each
		// of these seven ids.
		memorisables.add(getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.ZERO));
		memorisables.add(getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY));
		memorisables.add(getBooleanValue(IId.BOOLEAN_VALUE_INIT_DONE, BooleanValue.FALSE));
		memorisables.add(getBooleanValue(IId.BOOLEAN_VALUE_HAS_ACCESS, BooleanValue.FALSE));
		memorisables.add(getBooleanValue(IId.BOOLEAN_VALUE_IS_AFTER_FREE_TRIAL, BooleanValue.FALSE));
		memorisables.add(getIntegerValue(IId.INT_VALUE_FREE_TRIAL_SECONDS, IntegerValue.ZERO));
		memorisables.add(getIntegerValue(IId.INT_VALUE_OFFLINE_RETRIES, IntegerValue.ZERO));
		try {
			// Conversion errors are swallowed, so the Bundle may lack this key. restoreState then
			// fails inside its own try and restores nothing.
			outState.putByteArray(BUNDLE_BYTE_ARRAY_VOLATILES, memorisableConverter.toByteArray(memorisables));
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public synchronized void restoreState(Bundle inState) {
		try {
			// Each value goes through set, which needs MEMORY loaded. If it is not, the first set
			// throws and the remaining values are skipped without notice.
			Set<IMemorisable> memorisables = memorisableConverter.toMemorisables(inState
					.getByteArray(BUNDLE_BYTE_ARRAY_VOLATILES));
			for (IMemorisable memorisable : memorisables) {
				set(memorisable);
			}
		} catch (Exception e) {
			// ignore
		}
	}
}
