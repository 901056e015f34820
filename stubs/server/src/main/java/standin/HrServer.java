// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): the HTTPS server and router.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import standin.api.AttendanceApi;
import standin.api.CoreApi;
import standin.api.DocsApi;
import standin.api.ExpenseApi;
import standin.api.LeaveApi;
import standin.api.LocationApi;
import standin.api.MoneyApi;
import standin.api.SupervisorApi;
import standin.api.TravelApi;

/** Serves https://erp.example/api/ on 127.0.0.1:443 from the state in {@link Store}. */
public final class HrServer {
    /** Answers one request; the reply is sent as JSON with the status {@link Req#status}. */
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private static HrServer running;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = new Store();
    private final HttpsServer http;

    private HrServer() throws Exception {
        CoreApi.register(this);
        AttendanceApi.register(this);
        SupervisorApi.register(this);
        LeaveApi.register(this);
        LocationApi.register(this);
        DocsApi.register(this);
        MoneyApi.register(this);
        ExpenseApi.register(this);
        TravelApi.register(this);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/server/https/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // Plain "TLS": under Robolectric this is Conscrypt; a SunJSSE server breaks there (https-standin.md).
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        http = bind();
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Binds 127.0.0.1:443, waiting up to 5 s for a server stopped just before to let the port go. */
    private static HttpsServer bind() throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (java.net.BindException e) {
                if (attempt == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** Starts the server, or returns the one already running in this JVM. */
    public static synchronized HrServer start() {
        if (running == null) {
            try {
                running = new HrServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in HR server did not start", e);
            }
        }
        return running;
    }

    /** Stops the server; the next {@link #start()} begins again from the seed. */
    public void stop() {
        http.stop(0);
        synchronized (HrServer.class) {
            if (running == this) running = null;
        }
    }

    public Store store() {
        return store;
    }

    /** Registers a handler for a route written "METHOD /path", e.g. "POST /api/Employee/IsValidUser". */
    public void route(String methodAndPath, Handler h) {
        routes.put(methodAndPath, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        String key = r.method + " " + r.path;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Handler h = routes.get(key);
            JsonElement reply = null;
            byte[] file = null;
            synchronized (store) {
                if (h != null) reply = h.handle(r);
                else if (r.method.equals("GET")) file = store.file(r.path);
            }
            if (h != null) {
                out = Req.GSON.toJson(reply).getBytes(Req.UTF8);
            } else if (file != null) {
                out = file;
                type = URLConnection.guessContentTypeFromName(r.path);
                if (type == null) type = "application/octet-stream";
            } else {
                r.status = 404;
                out = Req.GSON.toJson(common(false, "No such route: " + key)).getBytes(Req.UTF8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r.status = 500;
            out = Req.GSON.toJson(common(false, String.valueOf(e))).getBytes(Req.UTF8);
        }
        System.err.println("standin: " + key + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The common reply {IsSuccess, ResponseMSG}. */
    public static JsonObject common(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("ResponseMSG", msg);
        return o;
    }
}
