// Stand-in for the app's server (https://api.service.example/): HTTPS on 127.0.0.1:443, one handler per path.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Envelope of every API reply: {"code":0,"msg":"...","data":{...}}; on failure "data" is left out and
 * code is non-zero (1 bad or missing field / wrong password ..., 2 not found, 4 unknown user: msg holds
 * "KEY" so the app logs out, 5 not logged in or stale UserAuth: the app opens its login screen).
 * Paged lists read pageStart (an item offset) and pageSize from the body. Times are epoch seconds,
 * an opus's media length "d" milliseconds (other recordings' microseconds), every media URL is {"f": url}. Unknown paths answer HTTP 404.
 *
 * One instance per JVM: a copy of this class loaded by another class loader (Robolectric's sandbox)
 * hands start() and the accessors to the copy in the system class loader, which owns port 443.
 */
public class ApiServer {
    public static final String BASE = "https://api.service.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PASS = "changeit";

    private static ApiServer instance;
    private final HttpsServer server;
    final Store store;
    private final Map<String, Api> routes = new HashMap<>();

    /** A handler: returns the reply's data (JsonElement, or null for none), or throws ApiError. */
    interface Api {
        Object handle(Call c);
    }

    /** A failed call: its code and msg go back in the envelope. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiServer() throws Exception {
        store = new Store();
        UserApi.register(routes, store);
        OpusApi.register(routes, store);
        CommentApi.register(routes, store);
        DiaryApi.register(routes, store);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
        log("listening on https://127.0.0.1:443 for " + BASE + "/");
        try {
            if (!java.net.InetAddress.getByName("api.service.example").isLoopbackAddress()) {
                throw new IOException("not 127.0.0.1");
            }
        } catch (IOException e) {
            log("api.service.example does not point at this machine (" + e.getMessage() + "); as root run: bash tools/server-env.sh");
        }
    }

    /** Starts the shared server once per JVM and returns it (a handle, when the owner is another loader's copy). */
    public static synchronized ApiServer start() {
        if (owner() != ApiServer.class) {
            call("start");
            return new ApiServer(null);
        }
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("api-server: cannot start on 127.0.0.1:443 (root, free port, "
                        + "target/server-cert from tools/server-cert.sh?): " + e, e);
            }
        }
        return instance;
    }

    private ApiServer(Void handle) {
        server = null;
        store = null;
    }

    /** The last SMS code "sent" to this phone number (register or password reset), or null. */
    public static synchronized String smsCode(String phone) {
        if (owner() != ApiServer.class) {
            return (String) call("smsCode", phone);
        }
        return instance == null ? null : instance.store.lastSms.get(phone);
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private static Class<?> owner() {
        try {
            return Class.forName(ApiServer.class.getName(), false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return ApiServer.class;
        }
    }

    private static Object call(String name, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = owner().getMethod(name, types);
            return m.invoke(null, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    static void log(String s) {
        System.out.println("[api-server] " + s);
    }

    /** Inside Robolectric's JVM the TLS must come from Conscrypt (the JDK's fails there); alone, the JDK's. */
    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("apiserver.keystore", "target/server-cert/server.p12"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/") || path.startsWith("/h5/")) {
                Store.Media m;
                synchronized (store) {
                    m = store.media(path, ex.getRequestURI().getQuery());
                }
                if (m == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, m.type, m.bytes);
                }
                return;
            }
            Api api = routes.get(path.substring(1));
            if (api == null || !"POST".equals(ex.getRequestMethod())) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 404);
                o.addProperty("msg", "接口不存在");
                sendJson(ex, 404, o);
                log(ex.getRequestMethod() + " " + path + " -> 404");
                return;
            }
            JsonObject out = new JsonObject();
            Integer uid = null;
            byte[] raw = readAll(ex.getRequestBody());
            try {
                synchronized (store) {
                    Call c = new Call(ex, raw, store);
                    uid = c.uid;
                    Object data = api.handle(c);
                    out.addProperty("code", 0);
                    out.addProperty("msg", c.msg);
                    if (data != null) {
                        out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                    }
                }
            } catch (ApiError e) {
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
            }
            log("POST " + path + " user=" + uid + " -> " + out.get("code") + " " + out.get("msg").getAsString());
            sendJson(ex, 200, out);
        } catch (Exception e) {
            log(path + " failed: " + e);
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("code", 500);
            o.addProperty("msg", "服务器内部错误");
            sendJson(ex, 500, o);
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    /** One uploaded file of a multipart body. */
    static class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * One request: the JSON body (for multipart, the JSON in field "p" plus the other text fields),
     * the uploaded files by field name, and the caller identified by the UserId/UserAuth headers.
     */
    static class Call {
        JsonObject body = new JsonObject();
        final Map<String, Part> files = new HashMap<>();
        String msg = "成功";
        Integer uid;
        String auth;
        private ApiError authError;

        Call(HttpExchange ex, byte[] raw, Store store) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            Map<String, String> fields = new HashMap<>();
            if (type.contains("multipart/form-data")) {
                multipart(raw, boundary(type), fields);
            } else if (raw.length > 0) {
                body = json(new String(raw, StandardCharsets.UTF_8));
            }
            if (fields.containsKey("p")) {
                body = json(fields.remove("p"));
            }
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (!body.has(e.getKey())) {
                    body.addProperty(e.getKey(), e.getValue());
                }
            }
            String id = ex.getRequestHeaders().getFirst("UserId");
            String auth = ex.getRequestHeaders().getFirst("UserAuth");
            if (id != null || auth != null) {
                Integer u = null;
                try {
                    u = Integer.valueOf(id == null ? "" : id.trim());
                } catch (NumberFormatException ignored) {
                }
                if (u == null || !store.users.containsKey(u) || auth == null || auth.isEmpty()) {
                    authError = new ApiError(4, "用户KEY无效，请重新登录");
                } else if (!u.equals(store.sessions.get(auth))) {
                    authError = new ApiError(5, "登录已过期，请重新登录");
                } else {
                    uid = u;
                    this.auth = auth;
                }
            }
        }

        private static JsonObject json(String s) {
            try {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(1, "参数格式错误");
        }

        private static String boundary(String type) {
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    return p.substring(9).replace("\"", "");
                }
            }
            throw new ApiError(1, "参数格式错误");
        }

        /** Splits a multipart/form-data body into text fields and files. */
        private void multipart(byte[] raw, String boundary, Map<String, String> fields) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(raw, delim, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, new Part(fileName, data));
                    } else {
                        fields.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) {
                    continue;
                }
                for (String p : line.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) {
                        return p.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The logged-in caller; without one (or with a stale UserAuth) the call fails with code 5/4. */
        int me() {
            if (authError != null) {
                throw authError;
            }
            if (uid == null) {
                throw new ApiError(5, "请先登录");
            }
            return uid;
        }

        boolean has(String k) {
            return body.has(k) && !body.get(k).isJsonNull();
        }

        String str(String k) {
            if (!has(k)) {
                return null;
            }
            JsonElement e = body.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A required non-empty text field. */
        String need(String k, String what) {
            String s = str(k);
            if (s == null || s.trim().isEmpty()) {
                throw new ApiError(1, "请输入" + what);
            }
            return s.trim();
        }

        Integer intOr(String k, Integer def) {
            String s = str(k);
            if (s == null || s.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误: " + k);
            }
        }

        /** A required number field. */
        int num(String k) {
            Integer i = intOr(k, null);
            if (i == null) {
                throw new ApiError(1, "缺少参数: " + k);
            }
            return i;
        }

        /** The pageStart/pageSize slice of a list. */
        <T> List<T> page(List<T> all) {
            int start = Math.max(0, intOr("pageStart", 0));
            int size = Math.max(0, intOr("pageSize", 20));
            return start >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
        }
    }
}
