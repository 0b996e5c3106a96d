/*
 * A plain stand-in for the Cliq service, for running the README's example: it sends nothing on,
 * prints each request it gets and answers 204. JDK only.
 *
 * Run: java stubs/CliqServer.java <port>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CliqServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CliqServer::print);
        server.start();
        System.out.println("Cliq stand-in listening on http://127.0.0.1:" + port);
    }

    private static void print(HttpExchange exchange) throws java.io.IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (query == null ? "" : "?" + query));
        System.out.println("Authorization: " + exchange.getRequestHeaders().getFirst("Authorization"));
        System.out.println("Content-Type: " + exchange.getRequestHeaders().getFirst("Content-Type"));
        System.out.println(body);
        System.out.flush();
        // Every request gets 204 with no body, whatever its path or token, while the Cliq API
        // itself refuses a missing or invalid token.
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }
}
