/*
 * Runs the protocol endpoint against a loopback HTTP server that logs each request into seen. The
 * server always answers with a count, one encoded dispatch-event action and one unregistered id.
 * setUp registers only the dispatch-event executor and reads an encrypted memory asset holding the
 * server URL, the identify URL and the language. It then wires the endpoint to that memory and the
 * registry. The tests check the POST body layout, the URL used by an action that requires GET, and
 * that a failing status becomes an Error.
 */
package com.solsalor.client.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.core.Memory;
import com.solsalor.client.core.MemorisableConverter;
import com.solsalor.client.core.MemoryTest;
import com.solsalor.client.flow.ClientRegistry;
import com.solsalor.client.spi.Service;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.shared.Error;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IId;
import com.solsalor.shared.ProductType;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.core.type.StringValue;
import com.solsalor.shared.flow.Context;
import com.solsalor.shared.flow.server.LocalizationAction;
import com.solsalor.client.sunshine.flow.DispatchEventActionExecutor;
import com.solsalor.shared.sunshine.flow.DispatchEventAction;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProtocolEndpointTest {

    /**
     * Bound to port 0, so the system picks a free port, which the server URL below takes from
     * getAddress.
     */
    private HttpServer server;
    /**
     * Filled by the handler and read after accept returns. It holds the method, the URI and the
     * product-type header, space-separated, plus the decoded body for a POST.
     */
    private final StringBuilder seen = new StringBuilder();
    /**
     * The status the handler sends; a test changes it before calling accept.
     */
    private int status = 200;
    private ProtocolEndpoint endpoint;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI()).append(' ')
                    .append(exchange.getRequestHeaders().getFirst("X-Acc-Product-Type")).append(' ');
            if ("POST".equals(exchange.getRequestMethod())) {
                DataInputStream in = new DataInputStream(exchange.getRequestBody());
                // The POST body is read as an unsigned byte action count, an int action id, then a
                // modified-UTF-8 string; in the first test these print as "1 true de".
                int count = in.readUnsignedByte();
                int id = in.readInt();
                seen.append(count).append(' ').append(id == IId.ACTION_LOCALIZATION).append(' ').append(in.readUTF());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            // The count of 2 covers both entries below, but only the first can be decoded, so the
            // endpoint's answer must hold one action.
            out.writeInt(2);
            DispatchEventAction event = new DispatchEventAction();
            event.eventId = "selectSupported";
            out.writeInt(event.getId());
            event.encode(out);
            out.writeInt(0x7E0000FF); // not registered: skipped, and it carries no payload
            // The body length is sent up front, so the response has a fixed length.
            exchange.sendResponseHeaders(status, body.size());
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body.toByteArray());
            }
        });
        server.start();

        ClientRegistry registry = ClientRegistry.getInstance();
        registry.associate(IId.ACTION_DISPATCH_EVENT, DispatchEventAction.class, new DispatchEventActionExecutor());
        registry.setContext(new Context(ProductVersion.CURRENT, ProductType.ANDROID));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
        MemoryTest.MapFileService files = new MemoryTest.MapFileService();
        // The identify URL already carries a query, so GET parameters have to be joined to it with
        // an ampersand, as the second test checks.
        files.assets.put("memory", MemoryTest.asset("pkg", new StringValue(IId.STRING_VALUE_SERVER_URL, url),
                new StringValue(IId.STRING_VALUE_IDENTIFY_SERVER_URL, url + "?v=1"),
                new StringValue(IId.STRING_VALUE_LANGUAGE_CODE, "de")));
        Memory memory = new Memory(new BouncyCastleProvider(), new MemorisableConverter(registry), files, "pkg", "device");
        memory.read();
        endpoint = new ProtocolEndpoint(new EndpointConfig(memory), registry,
                new FlexionAnalytics(RuntimeEnvironment.getApplication(), new NoServices()));
        this.memory = memory;
    }

    private Memory memory;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsActionsAndDecodesTheRegisteredAnswers() throws Error {
        LocalizationAction action = new LocalizationAction();
        action.acceptMemory(memory);
        List<IAction> answer = endpoint.accept(action);

        assertEquals("POST /server ANDROID 1 true de", seen.toString());
        assertEquals(1, answer.size());
        assertEquals("selectSupported", ((DispatchEventAction) answer.get(0)).eventId);
    }

    @Test
    public void aGetActionGoesToTheIdentifyUrlWithItsParameters() throws Error {
        com.solsalor.shared.flow.server.IdentifyAction action = new com.solsalor.shared.flow.server.IdentifyAction();
        action.setRequiresGET(true);
        action.acceptMemory(memory);
        endpoint.accept(action);
        String request = seen.toString();
        // The existing "?v=1" is kept and the action id comes first after it; language=de comes
        // from the memory read in setUp.
        assertTrue(request, request.startsWith("GET /server?v=1&actionid=" + IId.ACTION_IDENTIFY + "&"));
        assertTrue(request, request.contains("language=de"));
    }

    @Test
    public void aNonOkAnswerIsAnInteractionFailure() {
        // A 500 status must surface as an Error carrying the interaction-failed code, not as
        // decoded actions.
        status = 500;
        try {
            endpoint.accept(new LocalizationAction());
            fail();
        } catch (Error e) {
            assertEquals(Error.CODE_CLIENT_SERVER_INTERACTION_FAILED, e.getCode());
        }
    }

    /**
     * A service loader with no providers, given to the analytics in setUp; load answers null.
     */
    static class NoServices implements ServiceLoader {
        @Override
        public Map getAllProviders() {
            return Collections.emptyMap();
        }

        @Override
        public Set getProviders(String serviceType) {
            return Collections.emptySet();
        }

        @Override
        public Service load(String serviceType, String provider) {
            return null;
        }

        @Override
        public Set loadAll(String serviceType) {
            return Collections.emptySet();
        }
    }
}
