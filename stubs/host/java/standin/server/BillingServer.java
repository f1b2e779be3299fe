package standin.server;

import com.solsalor.shared.IAction;
import com.solsalor.shared.communication.IParametersAware;
import com.solsalor.shared.flow.server.IServerAction;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the billing server (the real one can't be had): a small HTTP server on loopback
 * that reads requests as the app's ProtocolEndpoint writes them, decodes the server actions with
 * the app's own action classes and answers with client actions computed from the request and from
 * its data files (stubs/host/resources/standin). POST carries a one-byte action count, then each
 * action's id and payload; a GET on /identify carries "actionid" and the action's parameters. The
 * answer is a four-byte count, then each client action's id and payload. A GET on the
 * client-update module's updatePath fetches the update's package (a placeholder).
 */
public class BillingServer {

    /**
     * Answers one kind of server action.
     */
    public interface Handler<A extends IServerAction> {
        List<IAction> handle(A action) throws Exception;
    }

    /**
     * Decides whether a purchase is paid. The stand-in answers every purchase unpaid.
     */
    public interface Payments {
        boolean pay(String itemId);
    }

    public static final Payments UNPAID = new Payments() {
        @Override
        public boolean pay(String itemId) {
            return false;
        }
    };

    private final Map<Integer, Class<? extends IServerAction>> actionClasses = new ConcurrentHashMap<>();
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final int port;
    private HttpServer httpServer;

    public volatile Payments payments = UNPAID;

    /** Module configs, skin texts per language and other data, as read from the data files. */
    public final JSONObject modules = json("modules.json");
    public final JSONObject texts = json("texts.json");
    /** The items on sale (catalogue.json), the channel and the SDKs switched on. */
    public final JSONObject catalogue = json("catalogue.json");
    /** The operator purchase settings (operator.json): payment partner, SMS, child challenge, names. */
    public final JSONObject operator = json("operator.json");

    /**
     * The key purchases are signed with: its private half goes to the client (GetFlexionKey), its
     * public half checks the signatures.
     */
    public final KeyPair flexionKey = rsaKeyPair();

    /** The consumers and their paid purchases. */
    public final Accounts accounts = new Accounts(this);

    public BillingServer() {
        this(Integer.parseInt(settings().getProperty("port")));
    }

    public BillingServer(int port) {
        this.port = port;
        new StartupHandlers(this).register();
        new BillingHandlers(this).register();
        new WalletHandlers(this).register();
        new OperatorHandlers(this).register();
    }

    /** The catalogue's items. */
    public List<JSONObject> items() throws JSONException {
        JSONArray array = catalogue.getJSONArray("items");
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    /**
     * The catalogue item whose field ("id", the developer's, or "internalId") has this value, or
     * null.
     */
    public JSONObject item(String field, Object value) throws JSONException {
        for (JSONObject item : items()) {
            if (String.valueOf(item.get(field)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Lets the server decode actions of this class and answer them with the handler.
     */
    public <A extends IServerAction> void on(Class<A> actionClass, Handler<? super A> handler) {
        try {
            Integer id = actionClass.newInstance().getId();
            actionClasses.put(id, actionClass);
            handlers.put(id, handler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(actionClass.getName(), e);
        }
    }

    public synchronized void start() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", this::serve);
        try {
            httpServer.createContext(modules.getJSONObject("client-update").getString("updatePath"), this::serveUpdate);
        } catch (JSONException e) {
            throw new IOException("No client-update updatePath in modules.json", e);
        }
        httpServer.start();
    }

    public synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            httpServer = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * The simple names of the server actions received so far, in order.
     */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        try {
            List<IServerAction> actions = "GET".equals(exchange.getRequestMethod())
                    ? Collections.singletonList(fromQuery(exchange.getRequestURI().getRawQuery()))
                    : fromBody(exchange.getRequestBody());
            List<IAction> clientActions = new ArrayList<>();
            for (IServerAction action : actions) {
                received.add(action.getClass().getSimpleName());
                List<IAction> answered = handlers.get(action.getId()).handle(action);
                if (answered != null) {
                    clientActions.addAll(answered);
                }
            }
            answer = encode(clientActions);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, status, answer);
    }

    private void serveUpdate(HttpExchange exchange) throws IOException {
        byte[] update;
        try (InputStream in = BillingServer.class.getResourceAsStream("/standin/pvz2-update.apk")) {
            update = in.readAllBytes();
        }
        send(exchange, 200, update);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private List<IServerAction> fromBody(InputStream body) throws Exception {
        DataInputStream in = new DataInputStream(body);
        int count = in.readUnsignedByte();
        List<IServerAction> actions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            IServerAction action = newAction(in.readInt());
            action.decode(in);
            actions.add(action);
        }
        return actions;
    }

    private IServerAction fromQuery(String query) throws Exception {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                String[] keyValue = pair.split("=", 2);
                parameters.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        IServerAction action = newAction(Integer.valueOf(parameters.remove("actionid")));
        if (action instanceof IParametersAware) {
            ((IParametersAware) action).acceptParameters(parameters);
        }
        return action;
    }

    private IServerAction newAction(int id) throws ReflectiveOperationException {
        Class<? extends IServerAction> actionClass = actionClasses.get(id);
        if (actionClass == null) {
            throw new IllegalArgumentException("Unknown server action 0x" + Integer.toHexString(id));
        }
        return actionClass.newInstance();
    }

    private static byte[] encode(List<IAction> clientActions) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(clientActions.size());
        for (IAction action : clientActions) {
            out.writeInt(action.getId());
            action.encode(out);
        }
        out.flush();
        return bytes.toByteArray();
    }

    static Properties settings() {
        Properties properties = new Properties();
        try (InputStream in = BillingServer.class.getResourceAsStream("/standin/server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }

    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject json(String name) {
        try (InputStream in = BillingServer.class.getResourceAsStream("/standin/" + name);
                Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
}
