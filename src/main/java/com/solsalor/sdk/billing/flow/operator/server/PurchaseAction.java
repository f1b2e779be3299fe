/*
 * Describes a purchase request that is filled in from several sources and then serialized for the
 * server. The memory, telephony and device callbacks populate consumer, channel, locale and
 * network codes, while payment partner, item, payload and ticket are assigned directly by callers.
 * encode writes every field in a fixed order and decode reads them back in exactly that order, so
 * the two methods must always change together.
 */
package com.solsalor.sdk.billing.flow.operator.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.IDeviceInfo;
import com.solsalor.shared.core.IDeviceInfoAware;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.IMemoryAware;
import com.solsalor.shared.core.ITelephonyInfoAware;
import com.solsalor.shared.core.TelephonyInfo;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.flow.server.ServerAction;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseAction extends ServerAction implements IMemoryAware, ITelephonyInfoAware, IDeviceInfoAware
{
	public String consumerId;
	public Integer channelId;
	public String paymentPartnerId;
	public Integer inAppItemId;
	public String country;
	public String language;
	public String developerPayload;
	public String mcc;
	public String mnc;
	/**
	 * Primitive int, so it encodes as 0 when never assigned, unlike the boxed channelId and
	 * inAppItemId.
	 */
	public int ticketId;

	@Override
	public Integer getId()
	{
		return IId.ACTION_PURCHASE_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_88;
	}

	@Override
	public void acceptMemory(IMemory memory)
	{
		// Each lookup falls back to an empty or zero default when memory has no entry for that id,
		// and any values set earlier are overwritten on every call.
		consumerId = memory.getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY).getValue();
		channelId = memory.getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.ZERO).getValue();
		country = memory.getStringValue(IId.STRING_VALUE_COUNTRY, StringValue.EMPTY).getValue();
		language = memory.getStringValue(IId.STRING_VALUE_LANGUAGE_CODE, StringValue.EMPTY).getValue();
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// writeUTF throws on null and writeInt unboxes the Integer fields, so every field except
		// mcc and mnc has to be set before encoding.
		out.writeUTF(consumerId);
		out.writeInt(channelId);
		out.writeUTF(paymentPartnerId);
		out.writeInt(inAppItemId);
		out.writeUTF(country);
		out.writeUTF(language);
		out.writeUTF(developerPayload);
		// mcc and mnc stay unset when no telephony info was accepted, so they are written as empty
		// strings and come back empty rather than null after a round trip.
		out.writeUTF(StringUtil.coerceToEmptyIfNull(mcc));
		out.writeUTF(StringUtil.coerceToEmptyIfNull(mnc));
		out.writeInt(ticketId);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		consumerId = in.readUTF();
		channelId = in.readInt();
		paymentPartnerId = in.readUTF();
		inAppItemId = in.readInt();
		country = in.readUTF();
		language = in.readUTF();
		developerPayload = in.readUTF();
		mcc = in.readUTF();
		mnc = in.readUTF();
		ticketId = in.readInt();
	}

	@Override
	public void acceptTelephonyInfo(final TelephonyInfo info)
	{
		mcc = info.getMcc();
		mnc = info.getMnc();
	}

	@Override
	public void acceptDeviceInfo(final IDeviceInfo deviceInfo)
	{
		// Fills the language only while nothing else has set it, so a value from acceptMemory or a
		// caller wins over the device locale whichever order the callbacks run in.
		if(language == null)
		{
			language = deviceInfo.getLocaleLanguageCode();
		}
	}

}
