/*
 * The constructor seeds the Store and lets each *Api class fill the open and signedIn route maps.
 * serve strips /api/, answers GET Files/ from the stored bytes, and otherwise looks up the
 * handler. For a path not in open, it resolves the __requestverificationtoken header through
 * store.tokens to a user. Token check and handler run while holding the store's monitor, as do
 * lastCode and wechatCode, so calls touch the Store one at a time. Call.Fail yields success false
 * with status 200, an unknown path 404, and any other exception 500. In settings, system
 * properties override the file when their key starts with backend. or is already there.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: an HTTP server under /api/ that answers {success, message, data}
 * envelopes computed from the in-memory {@link Store}. Settings come from backend.properties (the
 * file named by -Dbackend.config, else the one on the class path); system properties override them.
 * Each controller area (the *Api classes) registers its paths in the route map.
 */
public class Backend {
    /** What a path does: returns the answer's data (or throws Call.Fail). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Path prefix under /api/ of stored uploads, served back by GET. */
    static final String FILES = "Files/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Map<String, Handler> open = new HashMap<>();
    final Map<String, Handler> signedIn = new HashMap<>();
    final Properties settings;
    final Store store;
    private HttpServer server;
    private ExecutorService executor;

    Backend(Properties settings) {
        this.settings = settings;
        this.store = new Store(settings);
        store.seed();
        AppApi.register(this);
        AccountApi.register(this);
        TenantApi.register(this);
        WorkApi.register(this);
        PayApi.register(this);
        MemberApi.register(this);
        InspectionApi.register(this);
        EquipmentApi.register(this);
        SpareApi.register(this);
        BillApi.register(this);
        AttachmentApi.register(this);
        RepairApi.register(this);
        CheckTaskV1Api.register(this);
        CheckTaskApi.register(this);
    }

    /** Registers a path anyone may call. */
    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    /** Registers a path that needs the login token. */
    void user(String path, Handler handler) {
        signedIn.put(path, handler);
    }

    /** Starts a backend from the settings on the port (0 = any free port). */
    public static Backend start(int port) throws Exception {
        Backend backend = new Backend(settings());
        backend.listen(port);
        return backend;
    }

    void listen(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/api/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS / e-mail code sent to the phone or address, or null. */
    public String lastCode(String target) {
        synchronized (store) {
            return store.codes.get(target);
        }
    }

    /** WeChat stand-in: a one-time authorization code for the WeChat user, for AccountV2/Login type 7. */
    public String wechatCode(String openId) {
        synchronized (store) {
            String code = Long.toHexString(store.random.nextLong());
            store.wechatCodes.put(code, openId);
            return code;
        }
    }

    static Properties settings() throws Exception {
        Properties p = new Properties();
        String file = System.getProperty("backend.config");
        try (InputStream in = file != null ? new FileInputStream(file) : Backend.class.getResourceAsStream("/backend.properties")) {
            if (in != null) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("backend.") || p.containsKey(key)) {
                p.setProperty(key, System.getProperty(key));
            }
        }
        return p;
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            if (path.startsWith(FILES) && "GET".equals(exchange.getRequestMethod())) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(FILES.length()));
                }
                String ext = path.substring(path.lastIndexOf('.') + 1);
                send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : "image/" + ext.replace("jpg", "jpeg"),
                        file == null ? "not found".getBytes(StandardCharsets.UTF_8) : file);
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            Handler handler = open.containsKey(path) ? open.get(path) : signedIn.get(path);
            int status = 200;
            try {
                if (handler == null) {
                    status = 404;
                    throw Call.fail("接口不存在: " + path);
                }
                Call call = new Call(store, exchange);
                synchronized (store) {
                    if (!open.containsKey(path)) {
                        call.token = exchange.getRequestHeaders().getFirst("__requestverificationtoken");
                        call.user = call.token == null ? null : store.users.get(store.tokens.get(call.token));
                        if (call.user == null) {
                            throw Call.fail("请先登录");
                        }
                    }
                    Object data = handler.handle(call);
                    answer.put("success", true);
                    answer.put("message", call.message);
                    answer.put("data", data);
                }
            } catch (Call.Fail e) {
                answer.put("success", false);
                answer.put("message", e.getMessage());
                answer.put("data", null);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer.put("success", false);
                answer.put("message", "服务器错误: " + e);
                answer.put("data", null);
            }
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(settings());
        backend.listen(Integer.parseInt(backend.settings.getProperty("backend.port", "8080")));
        System.out.println("Backend running at http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + backend.port() + "/api/");
    }
}
