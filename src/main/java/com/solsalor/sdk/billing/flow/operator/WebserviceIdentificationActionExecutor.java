/*
 * Fetches the action's web service URL over HTTP or HTTPS and forwards the response to the
 * executor service. The response headers and body go out as a
 * WebserviceIdentificationSuccessAction tagged with provider "operator" and with the consumer and
 * channel ids from client memory. WebserviceConnection opens the connection, reads the whole body
 * and builds a WebserviceResponse, wrapping any failure in ConnectionException. On failure the
 * executor logs it and forwards nothing. It returns an empty list in every case.
 */
package com.solsalor.sdk.billing.flow.operator;

import android.util.Log;
import android.webkit.URLUtil;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.sdk.billing.flow.operator.client.WebserviceIdentificationAction;
import com.solsalor.sdk.billing.flow.operator.server.WebserviceIdentificationSuccessAction;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.core.type.IntegerValue;
import com.solsalor.shared.core.type.StringValue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class WebserviceIdentificationActionExecutor extends ClientActionExecutor<WebserviceIdentificationAction> {

  @Override
  public List<IAction> execute(WebserviceIdentificationAction action) throws com.solsalor.shared.Error {
    WebserviceConnection webserviceConnection = new WebserviceConnection(action.webserviceUrl);
    WebserviceResponse response;
    try {
      response = webserviceConnection.execute();
    } catch (Exception e) {
      Log.e(getClass().getSimpleName(), "failed to call webservice with url '" + action.webserviceUrl + "'", e);
      return Collections.emptyList();
    }

    WebserviceIdentificationSuccessAction webserviceFlowAction = new WebserviceIdentificationSuccessAction();
    webserviceFlowAction.providerId = "operator";
    webserviceFlowAction.consumerId = getConsumerId();
    webserviceFlowAction.channelId = getChannelId();
    webserviceFlowAction.headers = response.headers;
    webserviceFlowAction.body = response.body;
    // An error thrown by this dispatch is not caught here and leaves the method.
    clientContext.getActionExecutorService().execute(webserviceFlowAction);

    return Collections.emptyList();
  }

  private int getChannelId() {
    // Falls back to IntegerValue.ZERO when no channel id is stored.
    IntegerValue object = clientContext.getMemory().getIntegerValue(IId.INT_VALUE_CHANNEL_ID, IntegerValue.ZERO);
    return object.getValue();
  }

  private String getConsumerId() {
    // Falls back to StringValue.EMPTY when no consumer id is stored.
    StringValue object = clientContext.getMemory().getStringValue(IId.STRING_VALUE_CONSUMER_ID, StringValue.EMPTY);
    return object.getValue();
  }

  /**
   * Holds one fetched response: the connection's header map and the full body bytes.
   */
  private class WebserviceResponse {

    Map<String, List<String>> headers;
    byte[] body;

  }

  private class WebserviceConnection {

    /**
     * Connect timeout in milliseconds, so 10000 means 10 seconds. It bounds connection setup only,
     * not the reading of the body.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    private final String urlSpecification;

    WebserviceConnection(String urlSpecification) {
      this.urlSpecification = urlSpecification;
    }

    WebserviceResponse execute() throws ConnectionException {
      HttpURLConnection httpUrlConnection = null;
      DataInputStream inputStream = null;

      try {
        httpUrlConnection = getHttpURLConnection(urlSpecification);
        // No request method is set, so HttpURLConnection uses GET. getInputStream sends the
        // request and throws for error statuses such as 404, which surfaces as
        // ConnectionException.
        inputStream = new DataInputStream(httpUrlConnection.getInputStream());
        byte[] body = getBody(inputStream);
        return createResponse(httpUrlConnection, body);
      } catch (Exception e) {
        throw new ConnectionException(e.getMessage(), e);
      } finally {
        // Cleanup runs on both success and failure. Close and disconnect errors are ignored, so
        // they never replace the result or the original exception.
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException ignore) {
          }

        }
        if (httpUrlConnection != null) {
          try {
            httpUrlConnection.disconnect();
          } catch (Exception ignore) {
          }
        }
      }
    }

    private HttpURLConnection getHttpURLConnection(String urlSpecification) throws Exception {
      URL url = new URL(urlSpecification);
      HttpURLConnection connection = null;

      // Both branches cast the result of url.openConnection(), so this check changes only the
      // cast.
      if (URLUtil.isHttpsUrl(urlSpecification)) {
        connection = (HttpsURLConnection) url.openConnection();
      } else {
        connection = (HttpURLConnection) url.openConnection();
      }

      connection.setConnectTimeout(CONNECT_TIMEOUT);
      return connection;
    }

    private WebserviceResponse createResponse(HttpURLConnection httpUrlConnection, byte[] body) throws Exception {
      WebserviceResponse response = new WebserviceResponse();
      response.body = body;
      // getHeaderFields maps each header name to its values, and HttpURLConnection puts the status
      // line under a null key.
      response.headers = httpUrlConnection.getHeaderFields();

      return response;
    }

    private byte[] getBody(DataInputStream inputStream) throws Exception {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(output);
      int length;
      final int bufferSize = 1024;
      byte[] buffer = new byte[bufferSize];
      // Reads up to 1024 bytes per call until end of stream. A 2500-byte body takes at least three
      // reads (1024, 1024, 452), and an empty body gives a zero-length array.
      while ((length = inputStream.read(buffer)) != -1) {
        dataOutputStream.write(buffer, 0, length);
      }
      dataOutputStream.flush();
      dataOutputStream.close();
      return output.toByteArray();
    }

  }

  private class ConnectionException extends Exception {

    ConnectionException(String message, Exception cause) {
      super(message, cause);
    }

  }

}
