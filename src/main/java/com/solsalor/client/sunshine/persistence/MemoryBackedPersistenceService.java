/*
 * Stores and reads two locale settings, the keys "userLang" and "lastLocaleLang", as string values
 * in an IMemory. find reads the matching memory slot, and persist writes that slot and then
 * flushes memory. The module argument is ignored by both.
 */
package com.solsalor.client.sunshine.persistence;

import com.solsalor.shared.IId;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.PersistenceException;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.util.StringUtil;

/**
 * Implements locale persistence service backed by {@code IMemory}
 */
@Deprecated
public class MemoryBackedPersistenceService implements PersistenceService {

    private final IMemory memory;

    public MemoryBackedPersistenceService(IMemory memory) {
        this.memory = memory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T find(String module, Class<T> entityClass, String key) {
        // Only the two locale keys are recognised. Any other key returns null, and so does a
        // recognised key whose stored string is empty, so callers cannot tell "unset" from
        // "unknown". The cast is unchecked against entityClass, so a caller asking for a type
        // other than String fails only where it uses the result.
        String stringValue;
        if ("userLang".equals(key)) {
            stringValue = memory.getStringValue(IId.STRING_VALUE_LANGUAGE_CODE, StringValue.EMPTY).getValue();
            if (!StringUtil.isEmpty(stringValue)) {
                return (T) stringValue;
            }
        } else if ("lastLocaleLang".equals(key)) {
            stringValue = memory.getStringValue(IId.STRING_VALUE_LAST_LOCALE_LANG, StringValue.EMPTY).getValue();
            if (!StringUtil.isEmpty(stringValue)) {
                return (T) stringValue;
            }
        }
        return null;
    }

    @Override
    public void persist(String module, String key, Object entity) {
        // A non-String entity for a recognised key throws ClassCastException, which is not caught
        // here. Flushing runs for every key, including unrecognised ones. A PersistenceException
        // is swallowed, so the caller gets no signal that the write failed.
        try {
            if ("userLang".equals(key)) {
                memory.set(new StringValue(IId.STRING_VALUE_LANGUAGE_CODE, (String) entity));
            } else if ("lastLocaleLang".equals(key)) {
                memory.set(new StringValue(IId.STRING_VALUE_LAST_LOCALE_LANG, (String) entity));
            }
            memory.persist();
        } catch (PersistenceException e) {
            // ignore the error
        }
    }
}
