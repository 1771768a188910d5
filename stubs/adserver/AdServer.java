package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import adsigning.SignedRequest;
import app.proto.AdRequest;
import app.proto.AdResponse;
import app.proto.ConfigResponse;
import app.proto.MessageBuilder;
import app.proto.PingRequest;
import app.proto.PingResponse;
import app.proto.ProtoMessage;
import app.proto.SettingEntry;
import app.proto.SettingsResponse;
import stats.Stats;

/**
 * Stand-in for the ad SDK's server (an ad service, not rebuilt here): a small local HTTP server
 * that decodes the SDK's request envelopes with the SDK's own message classes and answers the
 * config call (POST /ai), the ping (POST /up), the ad call (POST /ba) and the mediation call
 * (POST /me), plus the offerwall page
 * (GET /offerwall?data=...). Its answers come from the request and from its own small settings:
 * settings are the remote settings it hands out, apps the ads it serves. Start it with
 * AdServer.start(port) from a test or launcher, or `main` (port argument, default 8765); the SDK
 * finds it through the system property "ads.server" (default http://127.0.0.1:8765).
 */
public final class AdServer {
    public static final Map<String, String> settings = new LinkedHashMap<>();
    public static final List<String> apps = new ArrayList<>(List.of("Drum Kit", "Piano Notes", "Rain Sounds"));
    /** Every request message received, in order, for tests to look at. */
    public static final List<ProtoMessage> received = new ArrayList<>();
    static String base;

    public static HttpServer start(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AdServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ad-server stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "8765"));
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/offerwall")) {
                String query = String.valueOf(exchange.getRequestURI().getRawQuery());
                String data = query.contains("data=") ? query.substring(query.indexOf("data=") + 5).split("&")[0] : "";
                byte[] envelope = new GZIPInputStream(new ByteArrayInputStream(Base64.getUrlDecoder().decode(data))).readAllBytes();
                reply(exchange, 200, "text/html; charset=utf-8", offerwallPage((Stats) open(envelope, Stats.DEFAULT_INSTANCE)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer;
            switch (path) {
                case "/ai": {
                    open(body, Stats.DEFAULT_INSTANCE);
                    answer = ConfigResponse.DEFAULT_INSTANCE.createBuilder().set("remoteConfig", settingsFor(null)).build().toBytes();
                    break;
                }
                case "/up": {
                    PingRequest ping = (PingRequest) open(body, PingRequest.DEFAULT_INSTANCE);
                    answer = PingResponse.DEFAULT_INSTANCE.createBuilder().set("config", settingsFor(ping)).build().toBytes();
                    break;
                }
                case "/ba":
                    answer = ads((AdRequest) open(body, AdRequest.DEFAULT_INSTANCE)).toBytes();
                    break;
                case "/me":
                    answer = mediation((AdRequest) open(body, AdRequest.DEFAULT_INSTANCE)).toBytes();
                    break;
                default:
                    reply(exchange, 404, "text/plain", new byte[0]);
                    return;
            }
            reply(exchange, 200, "application/x-protobuf", answer);
        } catch (Exception e) {
            reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Decodes an envelope and the request message it carries. */
    static ProtoMessage open(byte[] envelope, ProtoMessage type) throws IOException {
        SignedRequest request = (SignedRequest) ProtoMessage.parseFrom(SignedRequest.DEFAULT_INSTANCE, envelope);
        ProtoMessage message = ProtoMessage.parseFrom(type, request.payload);
        synchronized (received) {
            received.add(message);
        }
        return message;
    }

    /**
     * The remote settings: every entry of settings; a ping also learns how many of its events
     * were received ("srv_events") and when ("srv_time", ms).
     */
    static SettingsResponse settingsFor(PingRequest ping) {
        MessageBuilder response = SettingsResponse.DEFAULT_INSTANCE.createBuilder().set("updated", true);
        Map<String, String> values = new LinkedHashMap<>(settings);
        if (!mediation.isEmpty()) {
            values.put("medint", String.join(",", mediation.keySet()));
        }
        if (ping != null) {
            values.put("srv_events", String.valueOf(ping.events.size()));
            values.put("srv_time", String.valueOf(System.currentTimeMillis()));
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            response.set("internalEntries", new SettingEntry().createBuilder().set("key", entry.getKey()).set("value", entry.getValue()).build());
        }
        return (SettingsResponse) response.build();
    }

    /** One ad per app for layout type 0, else at most two; the tag is echoed, and untagged answers are not cached. */
    static AdResponse ads(AdRequest request) {
        MessageBuilder response = AdResponse.defaultInstance.createBuilder().set("enabled", true).set("tag", request.tag);
        response.set("noCache", request.tag.isEmpty());
        int count = request.layoutType == 0 ? apps.size() : Math.min(2, apps.size());
        for (int i = 0; i < count; i++) {
            String title = apps.get(i);
            response.set("titles", title).set("urls", base + "/app/" + i).set("labels", "Install")
                    .set("descriptions", title + (request.clientInfo == null ? "" : " for " + request.clientInfo.packageName)).set("imageUrls", "/img/" + i + ".png")
                    .set("clickUrls", base + "/click/" + i).set("weights", count - i).set("ratings", 4.0f);
        }
        return (AdResponse) response.build();
    }

    /**
     * Mediation configs by ad id for the mediation call (POST /me), each "network:weight:adUnitId"
     * (network 2 is the SDK's own ads, see app.network.AdapterType); the listed ids are handed out
     * as the "medint" setting, and an id not listed gets no configs.
     */
    public static final Map<String, List<String>> mediation = new LinkedHashMap<>();

    static app.model.AdResponse mediation(AdRequest request) {
        MessageBuilder response = app.model.AdResponse.DEFAULT_INSTANCE.createBuilder().set("id", "med-" + System.nanoTime());
        for (String config : mediation.getOrDefault(request.tag, List.of())) {
            String[] parts = config.split(":", 3);
            response.set("ads", new app.model.AdConfig().createBuilder().set("network", Integer.parseInt(parts[0]))
                    .set("adUnitId", parts[2]).set("info", new app.stats.AdInfo().createBuilder().set("id", config).build()).build());
            response.set("weights", Float.parseFloat(parts[1]));
        }
        return (app.model.AdResponse) response.build();
    }

    static String offerwallPage(Stats request) {
        StringBuilder page = new StringBuilder("<html><body><h3>Offerwall</h3><p>placement ").append(request.placement)
                .append(", mode ").append(request.mode).append(", orientation ").append(request.orientation).append("</p><ul>");
        for (String app : apps) {
            page.append("<li>").append(app.replace("<", "&lt;")).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
