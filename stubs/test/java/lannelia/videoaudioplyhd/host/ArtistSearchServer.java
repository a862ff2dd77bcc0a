// Stands for the Last.fm web service (artist.search, as files/ArtistImageFetcher asks and parses it):
// an HTTP server on loopback answering from a folder of images named "<artist>.<ext>".
// Point the app at it with System.setProperty("lastfm.url", server.getUrl()).
package lannelia.videoaudioplyhd.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;

public class ArtistSearchServer implements HttpHandler {

    private final File imageDir;
    private final HttpServer server;

    public ArtistSearchServer(File imageDir) throws IOException {
        this.imageDir = imageDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    // the value for the "lastfm.url" setting
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/2.0/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body;
        if (path.startsWith("/images/")) {
            File image = new File(imageDir, URLDecoder.decode(path.substring(8), "UTF-8"));
            if (!image.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(image.toPath());
        } else {
            // The query's method and api_key are ignored here, unlike Last.fm, which needs both
            // and answers with an error without them; only the artist parameter is read.
            body = search(param(exchange.getRequestURI().getRawQuery(), "artist")).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String search(String artist) throws IOException {
        StringBuilder json = new StringBuilder("{\"results\":{\"artistmatches\":{\"artist\":[");
        File[] files = imageDir.listFiles();
        if (artist != null && files != null) {
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && name.substring(0, dot).equalsIgnoreCase(artist)) {
                    String url = quote(getUrl().replace("/2.0/", "/images/") + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
                    json.append("{\"name\":").append(quote(artist)).append(",\"image\":[")
                            .append("{\"#text\":").append(url).append(",\"size\":\"extralarge\"},")
                            .append("{\"#text\":").append(url).append(",\"size\":\"mega\"}]}");
                    // Last.fm returns a ranked list of partial matches, each with small to mega
                    // images; here only a file whose name before its extension equals the artist,
                    // ignoring case, gives a single entry with just the extralarge and mega sizes.
                    break;
                }
            }
        }
        return json.append("]}}}").toString();
    }

    private static String param(String query, String key) throws IOException {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
        }
        return null;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
