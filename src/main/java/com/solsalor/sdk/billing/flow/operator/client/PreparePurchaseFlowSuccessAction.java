package com.solsalor.sdk.billing.flow.operator.client;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's settings for one operator purchase: the ticket, the payment partner, where and what
 * to send (shortcodes and keywords, one SMS per shortcode), the child challenge settings and the
 * names the purchase screens show.
 */
public class PreparePurchaseFlowSuccessAction extends BaseAction
{
	public Integer inAppItemTicketId;
	public String paymentPartnerId;
	public String[] keywords;
	public String[] shortcodes;
	public PurchaseMethod purchaseMethod;
	public Boolean childChallengeEnabled = Boolean.FALSE;
	/**
	 * Never null: readers unbox it.
	 */
	public Integer purchasesPerChildChallenge = Integer.valueOf(0);
	public String applicationName;
	public String publisherName;

	@Override
	public Integer getId()
	{
		return IId.ACTION_PREPARE_PURCHASE_FLOW_SUCCESS;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_75;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		// Nullable values carry a presence flag; arrays carry their length (-1 for null). The
		// child challenge flag and count are read back unboxed, so null travels as false and 0.
		out.writeBoolean(inAppItemTicketId != null);
		if (inAppItemTicketId != null)
		{
			out.writeInt(inAppItemTicketId);
		}
		writeString(out, paymentPartnerId);
		writeStrings(out, asList(keywords));
		writeStrings(out, asList(shortcodes));
		writeString(out, purchaseMethod != null ? purchaseMethod.name() : null);
		out.writeBoolean(childChallengeEnabled != null && childChallengeEnabled.booleanValue());
		out.writeInt(purchasesPerChildChallenge != null ? purchasesPerChildChallenge.intValue() : 0);
		writeString(out, applicationName);
		writeString(out, publisherName);
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		inAppItemTicketId = in.readBoolean() ? Integer.valueOf(in.readInt()) : null;
		paymentPartnerId = readString(in);
		keywords = toArray(readStrings(in, new ArrayList<String>()));
		shortcodes = toArray(readStrings(in, new ArrayList<String>()));
		String method = readString(in);
		purchaseMethod = method != null ? PurchaseMethod.valueOf(method) : null;
		childChallengeEnabled = Boolean.valueOf(in.readBoolean());
		purchasesPerChildChallenge = Integer.valueOf(in.readInt());
		applicationName = readString(in);
		publisherName = readString(in);
	}

	private static List<String> asList(final String[] values)
	{
		return values != null ? Arrays.asList(values) : null;
	}

	private static String[] toArray(final List<String> values)
	{
		return values != null ? values.toArray(new String[values.size()]) : null;
	}

}
