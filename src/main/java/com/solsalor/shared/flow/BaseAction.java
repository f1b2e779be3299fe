/*
 * Base for actions that hold a context and an id and render the id as an action URL. It also gives
 * subclasses static helpers that write and read nullable strings, string collections and string
 * maps on Data streams. Each read helper must be called at the same point in the stream as its
 * write counterpart, since the format has no field markers. toString reads the concrete class's
 * own String fields by reflection and applies the DoNotLog annotation.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.IAction;
import com.solsalor.shared.IContext;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.log.DoNotLog;
import com.solsalor.util.LogUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAction implements IAction {

	/**
	 * Stays null until acceptContext is called; toString then leaves out the product part.
	 */
	private IContext context;
	
	public void acceptContext(IContext context)	{
		this.context = context;
	}

	public IContext getContext() {
		return context;
	}
	
	@Override
	public String toActionUrl() {
		return "action://" + getId().toString();
	}

	@Override
	public abstract Integer getId();

	public abstract ProductVersion getSupportedMinimumProductVersion();

	/**
	 * Writes a string that may be null: a presence flag, then the string.
	 */
	protected static void writeString(DataOutputStream output, String value) throws IOException {
		// readString reads this flag first and calls readUTF only when it is true, so a null
		// string round-trips as null.
		output.writeBoolean(value != null);
		if (value != null) {
			output.writeUTF(value);
		}
	}

	protected static String readString(DataInputStream input) throws IOException {
		return input.readBoolean() ? input.readUTF() : null;
	}

	/**
	 * Writes the count of the strings (-1 for null), then each string as writeString does.
	 */
	protected static void writeStrings(DataOutputStream output, Collection<String> values) throws IOException {
		if (values == null) {
			output.writeInt(-1);
			return;
		}
		output.writeInt(values.size());
		for (String value : values) {
			writeString(output, value);
		}
	}

	/**
	 * Reads what writeStrings wrote into the given empty collection and returns it, or null for a
	 * count of -1.
	 */
	protected static <T extends Collection<String>> T readStrings(DataInputStream input, T values) throws IOException {
		int count = input.readInt();
		// Any negative count gives null, not only -1, and the passed collection is left untouched.
		if (count < 0) {
			return null;
		}
		for (int i = 0; i < count; i++) {
			values.add(readString(input));
		}
		return values;
	}

	/**
	 * Writes the size of the map, then each key and its value as writeString does. A null map
	 * travels as an empty one.
	 */
	protected static void writeStringMap(DataOutputStream output, Map<String, String> map) throws IOException {
		if (map == null) {
			output.writeInt(0);
			return;
		}
		output.writeInt(map.size());
		for (Map.Entry<String, String> entry : map.entrySet()) {
			output.writeUTF(entry.getKey());
			writeString(output, entry.getValue());
		}
	}

	protected static Map<String, String> readStringMap(DataInputStream input) throws IOException {
		int count = input.readInt();
		Map<String, String> map = new HashMap<String, String>(count);
		for (int i = 0; i < count; i++) {
			String key = input.readUTF();
			map.put(key, readString(input));
		}
		return map;
	}
	
	@Override
	public String toString() {
		IContext context = getContext();
		
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName() + " -> ");
        // getDeclaredFields lists only the concrete subclass's own fields, so the inherited
        // context field is never printed.
        Field[] fields = getClass().getDeclaredFields();
        if (context != null) {
            // No separator comes before this part, while every field part starts with ", ". A
            // result therefore reads "Name -> product: T/V, 'a'='b'", or "Name -> , 'a'='b'" when
            // there is no context.
            stringBuilder.append("product: " + context.getProductType() + "/" + context.getProductVersion());
        }
		for (Field field : fields) {
			Class<?> type = field.getType();
			// If a field cannot be read by reflection, the IllegalAccessException is caught and
			// that field is left out.
			try {
				if (type == String.class) {
					String value;
					
					DoNotLog annotation = field.getAnnotation(DoNotLog.class);
					
					String name = field.getName();

					if (annotation != null) {
						if (annotation.Obfuscate()) {
							String fullValue = String.valueOf(field.get(this));
							
							int charactersToLog = annotation.CharactersToLog();
							
							value = LogUtil.obfuscate(fullValue, charactersToLog);
						} else {
							value = "";
						}
					} else {
						value = String.valueOf(field.get(this));
					}

					stringBuilder.append(", '" + name + "'='" + value + "'");
				}
			} catch (IllegalAccessException e) {
			}
		}
        return stringBuilder.toString();
    }
}
