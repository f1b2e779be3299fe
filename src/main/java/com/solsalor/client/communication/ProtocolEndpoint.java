/*
 * Sends a list of server actions to a remote endpoint over HTTP and turns the binary reply into
 * client actions. Every accept overload funnels into the list-plus-timeout variant, which picks
 * GET when the first action requires it, with its parameters placed in the identify URL, or POST
 * with a binary body otherwise. That variant then requires HTTP 200 and decodes the body using
 * action classes looked up in the registry. Each call, whether it succeeds or fails, times itself
 * in a request event and logs it to analytics. acceptAsynchronously runs the same path on an
 * AsyncTask and reports through a completion handler.
 */
package com.solsalor.client.communication;

import android.os.AsyncTask;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.RequestEvent;
import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IContext;
import com.solsalor.shared.IRegistry;
import com.solsalor.shared.communication.IParametersAware;
import com.solsalor.shared.communication.ProductHttpHeader;
import com.solsalor.shared.flow.server.IServerAction;
import com.solsalor.util.UrlUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProtocolEndpoint implements IProtocolEndpoint {

    private static final String TAG = "FlexionACS-" + ProtocolEndpoint.class.getSimpleName();

    /**
     * Used both when a caller passes no timeout and when it passes zero or a negative value.
     */
    private static final int TIMEOUT_SECONDS_DEFAULT = 60;

    private final IContext context;
    private final IRegistry registry;

    private final EndpointConfig endpointConfig;
    private final FlexionAnalytics analytics;

    public ProtocolEndpoint(EndpointConfig endpointConfig, IRegistry registry, FlexionAnalytics analytics) {
        this.endpointConfig = endpointConfig;
        // The context is taken from the registry once and later handed to every decoded client
        // action.
        this.context = registry.getContext();
        this.registry = registry;
        this.analytics = analytics;
    }

    @Override
    public List<IAction> accept(final IServerAction serverAction) throws Error {
        return accept(serverAction, TIMEOUT_SECONDS_DEFAULT);
    }

    @Override
    public List<IAction> accept(final List<IServerAction> serverActions) throws Error {
        return accept(serverActions, TIMEOUT_SECONDS_DEFAULT);
    }

    @Override
    public List<IAction> accept(final IServerAction serverAction, int timeoutSeconds) throws Error {
        // A single action is wrapped in a one-element list, so it follows the same GET-or-POST
        // decision as a batch.
        return accept(Arrays.asList(serverAction), timeoutSeconds);
    }

    @Override
    public List<IAction> accept(final List<IServerAction> serverActions, int timeoutSeconds) throws Error {
        // Normalising here means the event and the connection always see a positive timeout; for
        // example -5 becomes 60.
        if (timeoutSeconds <= 0) {
            timeoutSeconds = TIMEOUT_SECONDS_DEFAULT;
        }

        List<IAction> clientActions = Collections.emptyList();

        HttpURLConnection connection = null;

        final String productType = context.getProductType().name();
        final String productVersion = context.getProductVersion().toVersionString();

        final RequestEvent requestEvent = new RequestEvent();
        requestEvent.setProductType(productType);
        requestEvent.setProductVersion(productVersion);
        requestEvent.setConfiguredTimeout(timeoutSeconds);
        // The event is filled before the try block, so failures inside it are still reported with
        // the product, timeout and action ids.
        requestEvent.setActions(getActionIds(serverActions));

        try {
            // An empty list makes get(0) throw, and the generic catch below turns that into an
            // interaction-failed Error.
            boolean isGetNecessary = isFirstActionGet(serverActions);

            String urlSpecification;
            if (isGetNecessary) {
                IServerAction firstAction = serverActions.get(0);
                urlSpecification = getUrlSpecificationForGetRequest(firstAction);
            } else {
                urlSpecification = endpointConfig.getServerUrl();
            }

            URL url = new URL(urlSpecification);

            connection = createConnection(url);
            connection.setRequestProperty(ProductHttpHeader.X_ACC_PRODUCT_TYPE.getFieldName(), productType);
            connection.setRequestProperty(ProductHttpHeader.X_ACC_PRODUCT_VERSION.getFieldName(), productVersion);
            // Redirects are not followed, so a 3xx reply fails the status check below instead of
            // being fetched.
            connection.setInstanceFollowRedirects(false);

            // set timeout, if specified
            if (timeoutSeconds > 0) {
                // Seconds become milliseconds for both the connect and read limits; for example 30
                // becomes 30000.
                int timeoutMillis = timeoutSeconds * 1000;
                connection.setConnectTimeout(timeoutMillis);
                connection.setReadTimeout(timeoutMillis);
            }
            requestEvent.startTimer();

            if (isGetNecessary) {
                connection.setRequestMethod("GET");
            } else {
                // The body is encoded fully in memory first, so Content-Length can be set exactly
                // before the stream is opened.
                byte[] serverActionsSequence = encode(serverActions);

                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setRequestProperty("Content-Length", String.valueOf(serverActionsSequence.length));
                connection.setRequestProperty("Connection", "close");
                OutputStream out = connection.getOutputStream();
                out.write(serverActionsSequence);
                out.flush();
            }

            // check if everything went as expected
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, including redirects, is raised here and reported as
                // an interaction failure by the generic catch.
                throw new Exception("Communication error! HTTP response code: " + connection.getResponseCode());
            }

            clientActions = decode(connection.getInputStream());
            requestEvent.setResult("ok");

        } catch (SocketTimeoutException ste) {
            // A timeout is caught before the generic Exception handler so it keeps its own error
            // code; the result text is set before throwing so the finally block logs it.
            requestEvent.setResult("connection timed out");
            throw new Error(Error.CODE_CLIENT_SERVER_CONNECTION_TIMED_OUT);
        } catch (Exception e) {
            // Covers malformed URLs, I/O errors, bad status codes, decoding errors and the
            // IllegalStateException from GET URL building.
            requestEvent.setResult("failed to send request");
            throw new Error(Error.CODE_CLIENT_SERVER_INTERACTION_FAILED);
        } finally {
            // Runs on success and on both failure paths, so every request is timed, its connection
            // released and its event logged exactly once.
            requestEvent.stopTimer();
            if (connection != null) {
                connection.disconnect();
            }
            analytics.log(requestEvent);
        }

        return clientActions;
    }

    /**
     * Protected so a subclass can supply its own connection for a URL.
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }


    /**
     * Only the first action is checked; later actions in the same list do not affect the request
     * method.
     */
    private boolean isFirstActionGet(List<IServerAction> serverActions) {
        // the first action in the sequence decides whether the request is a GET or a POST
        IServerAction firstAction = serverActions.get(0);
        return firstAction.requiresGET();
    }

    @Override
    public void acceptAsynchronously(final IServerAction serverAction, final ICompletionHandler completionHandler) {
        // Each call starts a new task, and a null handler is allowed.
        new AsynchronousTask(completionHandler).execute(serverAction);
    }

    private class AsynchronousTask extends AsyncTask<IServerAction, Object, Object> {

        final ICompletionHandler completionHandler;

        private AsynchronousTask(ICompletionHandler acceptHandler) {
            this.completionHandler = acceptHandler;
        }

        @Override
        protected Object doInBackground(IServerAction... params) {
            try {
                // Runs the single-action overload with the default timeout, off the calling
                // thread.
                List<IAction> clientActions = accept(params[0]);

                if (completionHandler != null) {
                    completionHandler.onComplete(clientActions);
                }
            } catch (Error error) {
                if (completionHandler != null) {
                    completionHandler.onFailure(error);
                }
            }

            // The task has no result of its own; outcomes reach the caller only through the
            // handler.
            return null;
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    private String getUrlSpecificationForGetRequest(IServerAction action) {

        // Only actions that expose parameters can be sent by GET; any other action fails here and
        // ends up as an interaction-failed Error.
        if (!(action instanceof IParametersAware)) {
            throw new IllegalStateException();
        }

        IParametersAware parameters = (IParametersAware) action;

        String urlEncodedParameters = UrlUtil.urlEncodeUtf8(parameters.offerParameters());
        String urlSpecification = endpointConfig.getIdentifyServerUrl();

        StringBuilder url = new StringBuilder();
        url.append(urlSpecification);
        // Keeps the URL valid whether or not the identify URL already has a query: a base without
        // "?" gets "?actionid=7&" and its parameters, and one with "?" gets "&actionid=7&"
        // instead.
        url.append(urlSpecification.contains("?") ? "&" : "?");
        url.append("actionid");
        url.append("=");
        url.append(action.getId());
        url.append("&");
        url.append(urlEncodedParameters);
        return url.toString();
    }

    private byte[] encode(List<IServerAction> serverActions) throws IOException {

        // Wire format is a count followed by each action's id and payload, back to back with no
        // separators.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        /* number of actions */
        baos.write(serverActions.size());

        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the leading count
        // takes one byte; three actions give the byte 3.
        for (IAction serverAction : serverActions) {
            byte[] serverActionBytes = encode(serverAction);
            baos.write(serverActionBytes);
        }

        return baos.toByteArray();
    }

    /**
     * Each action becomes a four-byte big-endian id followed by whatever its own encode method
     * writes.
     */
    private byte[] encode(IAction serverAction) throws IOException {

        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
        DataOutputStream bufferDataOutputStream = new DataOutputStream(bufferStream);

        /* action id */
        bufferDataOutputStream.writeInt(serverAction.getId());

        /* action payload */
        serverAction.encode(bufferDataOutputStream);
        // Flushed before the bytes are read out, so nothing written through the data stream is
        // left behind.
        bufferDataOutputStream.flush();

        return bufferStream.toByteArray();
    }

    @Override
    public List<IAction> decode (InputStream inputStream) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        // The reply starts with a four-byte big-endian count of client actions, unlike the
        // one-byte count in requests.
        Integer clientActionsSequenceLength = in.readInt();

        // Caps the list size read from the network before it is used to size an ArrayList.
        if (clientActionsSequenceLength > 10000) {
            throw new IOException("Too many client actions, stop processing.");
        }

        List<IAction> clientActions;

        // A zero or negative count yields an empty list without reading further.
        if (clientActionsSequenceLength > 0) {
            // re-constitute sequence of ClientActions
            clientActions = new ArrayList<IAction>(clientActionsSequenceLength);

            for (int i = 0; i < clientActionsSequenceLength; i++) {
                try {
                    Integer clientActionId = in.readInt();
                    // Ids the registry maps to null are skipped, and no action is added for them.
                    Class<IAction> clientActionClass = registry.getActionClass(clientActionId);

                    if (clientActionClass != null) {
                        // Needs an accessible no-argument constructor; the reflection failures
                        // below abandon the whole reply.
                        IAction clientAction = clientActionClass.newInstance();
                        // Context is set before decode so an action can use it while reading its
                        // own fields.
                        clientAction.acceptContext(context);
                        clientAction.decode(in);
                        clientActions.add(clientAction);
                    }
                } catch (ClassNotFoundException e) {
                    // A reflection failure on any entry discards the actions already decoded and
                    // returns an empty list.
                    return new ArrayList<IAction>(0);
                } catch (IllegalAccessException e) {
                    return new ArrayList<IAction>(0);
                } catch (InstantiationException e) {
                    return new ArrayList<IAction>(0);
                }
            }

        } else {
            clientActions = new ArrayList<IAction>(0);
        }

        return clientActions;
    }

    /**
     * Collects ids in list order for the request event; an empty list gives an empty result rather
     * than an error.
     */
    private List<Integer> getActionIds(List<IServerAction> actions) {
        List<Integer> actionIds = new ArrayList<Integer>();
        for (IServerAction action : actions) {
            actionIds.add(action.getId());
        }
        return actionIds;
    }
}
