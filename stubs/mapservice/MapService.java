/*
 * Stand-in for the app's map service (the server behind RetrofitUtils.getInstance): a small HTTP
 * server on this machine. GET /ygnmap/v1.2/index.php answers the data version and the download
 * addresses; the addresses point back at this server, which zips the files from its folders.
 * Settings (system properties): mapservice.version (default "1").
 */
package mapservice;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MapService implements HttpHandler {

    private static final String[][] ZIPS = {
            {"map", "yangon.map"}, {"map_zg", "yangon_zg.map"},
            {"search", "yangon_townships.db"}, {"route", "yangon-gh"}};

    private final File[] folders;

    private MapService(File[] folders) {
        this.folders = folders;
    }

    /**
     * Serves on the given port (0: any free one) the files found in the folders, first folder
     * first.
     */
    public static HttpServer start(int port, File... folders) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ygnmap/", new MapService(folders));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ygnmap/files/";
        if (path.equals("/ygnmap/v1.2/index.php")) {
            JsonObject download = new JsonObject();
            for (String[] zip : ZIPS) {
                download.addProperty(zip[0], base + zip[0] + ".zip");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("version", System.getProperty("mapservice.version", "1"));
            answer.add("download", download);
            send(exchange, 200, answer.toString().getBytes("UTF-8"));
            return;
        }
        for (String[] zip : ZIPS) {
            File file = find(zip[1]);
            if (path.equals("/ygnmap/files/" + zip[0] + ".zip") && file != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream out = new ZipOutputStream(bytes);
                add(out, file, file.getName());
                out.close();
                send(exchange, 200, bytes.toByteArray());
                return;
            }
        }
        send(exchange, 404, new byte[0]);
    }

    private File find(String name) {
        for (File folder : folders) {
            File file = new File(folder, name);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            for (File child : file.listFiles()) {
                add(out, child, name + "/" + child.getName());
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            out.write(Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
