// Stand-in for the app maker's app-link server: answers <style><apiSuffix> (GET, or POST as Volley's
// JsonObjectRequest with a body sends it) with the apps listed in stubs/server/data/<style name>.txt,
// and serves the icons and the privacy page in that folder. Run: java stubs/server/java/server/AppLinkServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppLinkServer {
    static final Path DATA = Paths.get("stubs/server/data");
    // /app_link/<style name>/<api suffix>, or a file of the data folder
    static final Pattern LIST = Pattern.compile("/app_link/(\\w+)/[\\w.]*");
    static final Pattern FILE = Pattern.compile("/(\\w+\\.(png|html))");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppLinkServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18093;
        start(port);
        System.out.println("app-link server on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
        Matcher list = LIST.matcher(path);
        Matcher file = FILE.matcher(path);
        if (list.matches() && Files.isRegularFile(DATA.resolve(list.group(1) + ".txt"))) {
            StringBuilder data = new StringBuilder();
            for (String line : Files.readAllLines(DATA.resolve(list.group(1) + ".txt"))) {
                String[] f = line.split("\\|");
                if (line.startsWith("#") || f.length != 3) continue;
                data.append(data.length() == 0 ? "" : ",").append(String.format(
                        "{\"application_name\":%s,\"application_link\":%s,\"icon_link\":%s}",
                        quote(f[0].trim()), quote(f[1].trim()), quote(base + "/" + f[2].trim())));
            }
            String json = String.format("{\"status\":true,\"privacy_link\":%s,\"ac_link\":%s,\"data\":[%s]}",
                    quote(base + "/privacy.html"),
                    quote("https://play.google.com/store/apps/developer?id=Best+App+Tool"), data);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (file.matches() && Files.isRegularFile(DATA.resolve(file.group(1)))) {
            send(exchange, 200, file.group(2).equals("png") ? "image/png" : "text/html; charset=utf-8",
                    Files.readAllBytes(DATA.resolve(file.group(1))));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
