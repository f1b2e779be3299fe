package com.solsalor.sdk.billing.flow.operator.server;

import com.solsalor.shared.IId;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.server.ServerAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Forwards the operator webservice's response (headers and body) to the server. The headers are
 * those of HttpURLConnection, so they include a null key for the status line.
 */
public class WebserviceIdentificationSuccessAction extends ServerAction
{
	public String providerId;
	public String consumerId;
	public int channelId;
	public Map<String, List<String>> headers;
	public byte[] body;

	@Override
	public Integer getId()
	{
		return IId.ACTION_WEBSERVICE_IDENTIFICATION_SUCCESS_ACTION;
	}

	@Override
	public ProductVersion getSupportedMinimumProductVersion()
	{
		return ProductVersion.V_3_4_90;
	}

	@Override
	public void encode(final DataOutputStream out) throws IOException
	{
		writeString(out, providerId);
		writeString(out, consumerId);
		out.writeInt(channelId);

		// Header count (-1 for null); per header a nullable name, then its value count (-1 for
		// null) and nullable values.
		if (headers == null)
		{
			out.writeInt(-1);
		}
		else
		{
			out.writeInt(headers.size());
			for (Map.Entry<String, List<String>> header : headers.entrySet())
			{
				writeString(out, header.getKey());
				writeStrings(out, header.getValue());
			}
		}

		// Body length (-1 for null), then the bytes.
		if (body == null)
		{
			out.writeInt(-1);
		}
		else
		{
			out.writeInt(body.length);
			out.write(body);
		}
	}

	@Override
	public void decode(final DataInputStream in) throws IOException
	{
		providerId = readString(in);
		consumerId = readString(in);
		channelId = in.readInt();

		int headerCount = in.readInt();
		if (headerCount < 0)
		{
			headers = null;
		}
		else
		{
			headers = new LinkedHashMap<String, List<String>>();
			for (int i = 0; i < headerCount; i++)
			{
				String name = readString(in);
				headers.put(name, readStrings(in, new ArrayList<String>()));
			}
		}

		int bodyLength = in.readInt();
		if (bodyLength < 0)
		{
			body = null;
		}
		else
		{
			body = new byte[bodyLength];
			in.readFully(body);
		}
	}

}
