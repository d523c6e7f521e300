// Stands in for the app's server, which cannot be had: answers POST <base>/Adapter?ADAPTER=<code> from data in memory.
package backend;

import com.allebex.fgoods.login.HttpRequester;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {
    /** Codes that need no logged-in user; USERID is not looked at. */
    private static final String[] PUBLIC = {HttpRequester.SUBMIT_DEVICE_INFO, HttpRequester.CHECK_VERSION,
            HttpRequester.HOME_DATA, Accounts.LOGIN, HttpRequester.SEND_SMS_CODE, HttpRequester.REGISTER,
            HttpRequester.RESET_PASSWORD, HttpRequester.BIND_PHONE};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, Map<String, Object>>> handlers = new HashMap<>();
    private Store store;
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.url());
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 = a free port). */
    public BackendServer start(int port) throws Exception {
        store = Store.load();
        handlers.clear();
        new Accounts(store).register(handlers);
        new Trade(store).register(handlers);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fgoods/Adapter", this::adapter);
        server.createContext("/fgoods/apk/", this::apk);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        store.base = url();
        return this;
    }

    /** The base for FGoodsApp.apiUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fgoods";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void adapter(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        synchronized (store) {
            Req req = new Req(store);
            try {
                parse(ex, req);
                reply = dispatch(req);
            } catch (Req.Fail f) {
                reply = Req.ok();
                reply.put("STATE", f.state);
                reply.put("MSG", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Req.ok();
                reply.put("STATE", "101");
                reply.put("MSG", "服务器错误：" + e);
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> dispatch(Req req) {
        String query = req.adapter;
        req.adapter = query != null && query.startsWith("ADAPTER=") ? query.substring(8) : req.get("ADAPTER");
        Function<Req, Map<String, Object>> handler = handlers.get(req.adapter);
        if (handler == null) {
            throw new Req.Fail("101", "未知接口" + req.adapter);
        }
        if (!HttpRequester.SUBMIT_DEVICE_INFO.equals(req.adapter) && !store.devices.containsValue(req.get("SIGNATURE"))) {
            throw new Req.Fail("102", "设备签名错误，请重启App.");
        }
        boolean open = false;
        for (String code : PUBLIC) {
            open |= code.equals(req.adapter);
        }
        if (!open && !req.get("USERID").isEmpty()) {
            Store.User u = store.users.get(req.get("USERID"));
            if (u == null || u.session == null) {
                throw new Req.Fail("201", "登录超时，请重新登录");
            }
            if (u.CANCELLED) {
                throw new Req.Fail("113", "帐号已注销，请重新登录！");
            }
            if (!u.session.equals(req.get("SIGNATURE"))) {
                throw new Req.Fail("108", "当前用户在其他终端登录");
            }
            req.user = u;
        }
        return handler.apply(req);
    }

    private void apk(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/fgoods/apk/".length());
        byte[] apk = null;
        synchronized (store) {
            for (Store.Version v : store.versions) {
                if (name.equals(Accounts.apkName(v)) && v.apk != null) {
                    apk = v.apk;
                }
            }
        }
        if (apk == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/vnd.android.package-archive", apk);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the query (ADAPTER=...) and the body: urlencoded, or multipart with fields and files. */
    private static void parse(HttpExchange ex, Req req) throws IOException {
        req.adapter = ex.getRequestURI().getRawQuery();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), req);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static void parseMultipart(byte[] body, byte[] delimiter, Req req) {
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, Math.max(0, next - 2 - headerEnd - 4));
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    req.files.put(name, content.toByteArray());
                    req.fileNames.put(name, fileName);
                } else if (name != null) {
                    req.fields.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
