// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): one request and its body.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The request a handler gets: method, path, body as JSON or multipart parts, and the reply status. */
public final class Req {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Charset UTF8 = StandardCharsets.UTF_8;

    public final HttpExchange exchange;
    public final String method;
    public final String path;
    /** Status of the reply; 200 unless a handler sets another. */
    public int status = 200;
    private byte[] body;
    private List<Multipart.Part> parts;

    Req(HttpExchange ex) {
        exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
    }

    public byte[] body() throws IOException {
        if (body == null) body = exchange.getRequestBody().readAllBytes();
        return body;
    }

    /** The body as a JSON object. */
    public JsonObject json() throws IOException {
        return JsonParser.parseString(new String(body(), UTF8)).getAsJsonObject();
    }

    /** The body as a JSON array. */
    public JsonArray array() throws IOException {
        return JsonParser.parseString(new String(body(), UTF8)).getAsJsonArray();
    }

    /** The parts of a multipart/form-data body, in order. */
    public List<Multipart.Part> parts() throws IOException {
        if (parts == null) parts = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body());
        return parts;
    }

    /** The first part with this name, or null. */
    public Multipart.Part part(String name) throws IOException {
        for (Multipart.Part p : parts()) {
            if (p.name().equals(name)) return p;
        }
        return null;
    }

    /** The JSON object sent in the multipart part "jsonData". */
    public JsonObject jsonData() throws IOException {
        return JsonParser.parseString(part("jsonData").text()).getAsJsonObject();
    }
}
