/*
 * Stand-in for Amazon's and IMDB's search services, which cannot be reached from here. It
 * answers GET /?index=INDEX&title=TEXT with the lines of stubs/catalogue.txt whose
 * index matches and whose title holds the text (case ignored); each line it sends is the
 * result's fields as Field=value, separated by tabs.
 * Start from the repository root: java stubs/SearchService.java PORT
 */
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class SearchService {

    public static void main(final String[] args) throws Exception {
        Path catalogue = Path.of("stubs", "catalogue.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : (raw == null ? "" : raw).split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            String title = query.getOrDefault("title", "").toLowerCase();
            StringBuilder answer = new StringBuilder();
            for (String line : Files.readAllLines(catalogue)) {
                String[] fields = line.split("\t", 3);
                if (fields[0].equals(query.get("index")) && fields[1].substring("Title=".length()).toLowerCase().contains(title)) {
                    answer.append(line.substring(fields[0].length() + 1)).append('\n');
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Listening on http://localhost:" + args[0] + "/");
    }
}
