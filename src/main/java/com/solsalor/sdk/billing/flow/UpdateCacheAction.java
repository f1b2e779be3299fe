/*
 * Describes a request to refresh the billing cache, identified by consumer and channel and
 * carrying an item type and a set of billing SDKs. Values come in through memory, a provider map
 * or string parameters. They go out either as a parameter map or through encode, and decode
 * mirrors encode field for field. SDK sets are flattened into one comma-joined string and split
 * back into a set.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.billing.IAvailableServiceProvidersAware;
import com.solsalor.shared.IId;
import com.solsalor.shared.ITimeLimited;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.flow.server.BaseIdentifyAction;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UpdateCacheAction extends BaseIdentifyAction implements ITimeLimited, IAvailableServiceProvidersAware {

	@Deprecated
	public static final String ITEM_TYPE = "itemType";

	public static final String SDKS = "sdks";
	
	private static final String SDK_DELIMITER = ",";

	/**
	 * Defaults to IN_APP until acceptParameters or decode replaces it.
	 */
	public String itemType = "IN_APP";
	public Set<String> sdks;

	/**
	 * Kept only for the ITimeLimited getter and setter, and neither encoded nor put into the
	 * parameters.
	 */
	private int timeoutInSecs;

	@Override
	public Integer getId() {
		return IId.ACTION_SDK_UPDATE_CACHE;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion() {
		return ProductVersion.V_3_3_3;
	}

	@Override
	public void acceptMemory(IMemory memory) {
		super.acceptMemory(memory);

		/*
		 * Don't override the channel from the action parameters if there is one
		 */
		if (channelId <= 0) {
			channelId = memory.getIntegerValue(
					IId.INT_VALUE_CHANNEL_ID_CACHED, IntegerValue.ZERO).getValue();
		}

		// The consumer id is always replaced from memory, falling back to StringValue.EMPTY when
		// memory holds none.
		consumerId = memory
				.getStringValue(IId.STRING_VALUE_CONSUMER_ID,
						StringValue.EMPTY).getValue();
	}
	
	@Override
	public void acceptAvailableServiceProviders(Map<String, Set<String>> availableServiceProviders) {
		// Only the billing entry is used, and the map's own set is stored by reference. When the
		// entry is missing, sdks keeps its current value.
		Set<String> billingSdks = availableServiceProviders.get("billing");
		if (billingSdks != null) {
			this.sdks = billingSdks;
		}
	}
	
	@Override
	public void acceptParameters(Map<String, String> parameters) {
		super.acceptParameters(parameters);
		this.sdks = parseSdks(valueToString(parameters.get(UpdateCacheAction.SDKS)));
		this.itemType = valueToString(parameters.get(UpdateCacheAction.ITEM_TYPE));
		this.channelId = parseChannelId(valueToString(parameters.get("channelId")));
	}
	
	private int parseChannelId(String channelIdString) {
		// An empty string gives 0, and non-numeric text such as "abc" makes Integer.valueOf throw
		// NumberFormatException.
		return StringUtil.isEmpty(channelIdString) ? 0 : Integer.valueOf(channelIdString).intValue();
	}
	
	private Set<String> parseSdks(String sdksString) {
		Set<String> parsedSdks;
		if (StringUtil.isEmpty(sdksString)) {
			// Collections.emptySet is immutable, so callers cannot add to the result in this case.
			parsedSdks = Collections.emptySet();
		} else {
			// split drops trailing empty strings, so "a,b," gives {a, b}, while "a,,b" keeps an
			// empty entry. Repeated names collapse into one, and no whitespace is trimmed.
			String[] sdksSplit = sdksString.split(SDK_DELIMITER);
			parsedSdks = new HashSet<>(sdksSplit.length);
			for (String sdk : sdksSplit) {
				parsedSdks.add(sdk);
			}
		}
		return parsedSdks;
	}

	@Override
	public Map<String, String> offerParameters() {
		Map<String, String> parameters = super.offerParameters();
		parameters.put(UpdateCacheAction.SDKS, formatSdks(this.sdks));
		parameters.put(UpdateCacheAction.ITEM_TYPE, this.itemType);
		parameters.put("channelId", String.valueOf(this.channelId));
		
		return parameters;
	}

	private String formatSdks(Set<String> sdks) {
		String sdksStr = "";
		// A null set formats as the empty string.
		if (sdks != null) {
			// <sdk>,<sdk>,...
			int sdksCount = sdks.size();
			for (String string: sdks) {
				sdksStr += string;
				
				// The count runs down so a delimiter goes between entries but not after the last
				// one: {a, b} gives "a,b", in the set's iteration order.
				if (--sdksCount > 0) {
					sdksStr += SDK_DELIMITER;
				}
			}
		}
		return sdksStr;
	}

	@Override
	public void encode(DataOutputStream dos) throws IOException {
		super.encode(dos);
		// country and language follow the base class fields and must be non-null, because writeUTF
		// rejects null.
		dos.writeUTF(this.country);
		dos.writeUTF(this.language);
		dos.writeUTF(formatSdks(this.sdks));
		dos.writeUTF(this.itemType);
		// channelId is written last as a four-byte int, matching the final readInt in decode.
		dos.writeInt(this.channelId);
	}

	@Override
	public void decode(DataInputStream dis) throws IOException {
		super.decode(dis);
		this.country = dis.readUTF();
		this.language = dis.readUTF();
		String sdksString = dis.readUTF();
		// A decoded set is always a fresh HashSet or the empty set, never a set shared with a
		// provider map.
		this.sdks = parseSdks(sdksString);
		this.itemType = dis.readUTF();
		this.channelId = dis.readInt();
	}

	@Override
	public int getTimeoutInSeconds() {
		return timeoutInSecs;
	}

	@Override
	public void setTimeoutInSeconds(int timeoutInSeconds) {
		timeoutInSecs = timeoutInSeconds;
	}
}
