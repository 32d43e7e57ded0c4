// Stand-in for the app's API server: serves Santa's info and route over HTTP on 127.0.0.1,
// computed from the route file beside it (route.csv) and a take-off time set relative to now.
//
// Start: java stubs/server/SantaServer.java <port> <take-off offset seconds> [tracking]
//   port                      the port to listen on (0: a free one, printed at start)
//   take-off offset seconds   take-off relative to now; negative means Santa has already taken off
//   tracking                  true (default) or false: the tracking state the info reports
//
// GET /route?fingerprint=F  the stops as a JSON array (404 unless F is the current fingerprint):
//   [{"id":1,"name":"North Pole","lat":85.0,"lng":0.0,"arrival":ms,"departure":ms,
//     "presents":0,"timestamp":0}, ...]  (timestamp: presents count reached when leaving the stop)
// GET any other path        the info as a JSON object (the query string is ignored):
//   {"now":ms,"takeoff":ms,"tracking":true,"fingerprint":"...","route":"http://host/route",
//    "refresh":ms until the next contact}
// Each request is logged as one line on stdout.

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
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in API server.
 */
public class SantaServer {

    /** ms until the app should contact the server again. */
    private static final long REFRESH_MS = 60000;

    /** The stops as read from the route file: name, lat, lng, presents, arrival, departure. */
    private static final List<String[]> stops = new ArrayList<>();

    /** Take-off time in ms. */
    private static long takeOff;

    /** Tracking state reported by the info. */
    private static boolean tracking;

    /** Fingerprint of the route: a hash of the route file and the take-off time. */
    private static String fingerprint;

    /**
     * Reads the route file and serves until stopped.
     *
     * @param args port, take-off offset in seconds, optional tracking state
     * @throws Exception when the route file cannot be read or the port cannot be bound
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        takeOff = System.currentTimeMillis() / 1000 * 1000 + Long.parseLong(args[1]) * 1000;
        tracking = args.length < 3 || Boolean.parseBoolean(args[2]);

        // The route file lies beside this source file.
        Path source = Paths.get(SantaServer.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI());
        byte[] route = Files.readAllBytes(source.resolveSibling("route.csv"));
        for (String line : new String(route, StandardCharsets.UTF_8).split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) {
                stops.add(line.trim().split(","));
            }
        }

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(route);
        digest.update(Long.toString(takeOff).getBytes(StandardCharsets.UTF_8));
        byte[] hash = digest.digest();
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            hex.append(String.format("%02x", hash[i] & 0xff));
        }
        fingerprint = hex.toString();

        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", SantaServer::handle);
        server.start();
        System.out.println("Santa server on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ take-off " + Instant.ofEpochMilli(takeOff) + " fingerprint " + fingerprint);
    }

    /**
     * Answers one request.
     *
     * @param exchange the request
     * @throws IOException when the answer cannot be sent
     */
    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        int status = 200;
        String body;
        if (path.equals("/route")) {
            if (query != null && query.equals("fingerprint=" + fingerprint)) {
                body = routeJson();
            } else {
                status = 404;
                body = "{\"error\":\"unknown route\"}";
            }
        } else {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            body = "{\"now\":" + System.currentTimeMillis() + ",\"takeoff\":" + takeOff
                    + ",\"tracking\":" + tracking + ",\"fingerprint\":\"" + fingerprint
                    + "\",\"route\":\"http://" + host + "/route\",\"refresh\":" + REFRESH_MS + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(Instant.now() + " " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + " " + status);
    }

    /**
     * Computes the stops with absolute times and the presents count reached at each.
     *
     * @return the stops as a JSON array
     */
    private static String routeJson() {
        StringBuilder json = new StringBuilder("[");
        long count = 0;
        for (int i = 0; i < stops.size(); i++) {
            String[] stop = stops.get(i);
            long presents = Long.parseLong(stop[3]);
            count += presents;
            json.append(i == 0 ? "" : ",")
                    .append("{\"id\":").append(i + 1)
                    .append(",\"name\":\"").append(stop[0].replace("\"", "\\\"")).append('"')
                    .append(",\"lat\":").append(stop[1])
                    .append(",\"lng\":").append(stop[2])
                    .append(",\"arrival\":").append(takeOff + Long.parseLong(stop[4]) * 1000)
                    .append(",\"departure\":").append(takeOff + Long.parseLong(stop[5]) * 1000)
                    .append(",\"presents\":").append(presents)
                    .append(",\"timestamp\":").append(count).append('}');
        }
        return json.append(']').toString();
    }
}
