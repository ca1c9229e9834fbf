/*
 * Stand-in for the Facebook Graph places search (the server behind RetrofitUtils.getFBInstance):
 * a small HTTP server on this machine. GET /v2.9/search?type=place&q=..&center=lat,lon&distance=m
 * answers the places of places.tsv (id, name, latitude, longitude) whose name contains q and that
 * lie within distance of center; each place's picture is the placeholder place.png, served here.
 */
package fbplaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlacesSearch implements HttpHandler {

    private final File folder;

    private PlacesSearch(File folder) {
        this.folder = folder;
    }

    /**
     * Serves on the given port (0: any free one) the places of the folder's places.tsv.
     */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2.9/", new PlacesSearch(folder));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Every picture path returns the same place.png, unlike the Graph API, which serves each
        // place's own picture.
        if (path.startsWith("/v2.9/picture/")) {
            send(exchange, Files.readAllBytes(new File(folder, "place.png").toPath()));
            return;
        }
        // Only q, center and distance are read. No access token is checked, unlike the Graph API,
        // which refuses requests without one, and the answer has data but no paging.
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String q = query.containsKey("q") ? query.get("q").toLowerCase(Locale.ROOT) : "";
        String[] center = query.containsKey("center") ? query.get("center").split(",") : new String[]{"0", "0"};
        double distance = query.containsKey("distance") ? Double.parseDouble(query.get("distance")) : Double.MAX_VALUE;
        String picture = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/v2.9/picture/";

        JsonArray data = new JsonArray();
        for (String line : Files.readAllLines(new File(folder, "places.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            double lat = Double.parseDouble(f[2]);
            double lon = Double.parseDouble(f[3]);
            if (!f[1].toLowerCase(Locale.ROOT).contains(q)
                    || metres(Double.parseDouble(center[0]), Double.parseDouble(center[1]), lat, lon) > distance) {
                continue;
            }
            JsonObject location = new JsonObject();
            location.addProperty("latitude", lat);
            location.addProperty("longitude", lon);
            JsonObject url = new JsonObject();
            url.addProperty("url", picture + f[0]);
            JsonObject pictureData = new JsonObject();
            pictureData.add("data", url);
            JsonObject place = new JsonObject();
            place.addProperty("id", f[0]);
            place.addProperty("name", f[1]);
            place.add("location", location);
            place.add("picture", pictureData);
            data.add(place);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(exchange, answer.toString().getBytes("UTF-8"));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
