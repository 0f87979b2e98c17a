/*
 * Serves HTTP on a port and sends every path to one servlet: POST goes to doPost and every other
 * method to doGet. Each exchange gets a response callback that writes a UTF-8 body and closes the
 * exchange, plus a request view over it. A SimpleServletException from the servlet becomes a 500
 * reply.
 */
package servlet.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import servlet.exeptions.SimpleServletException;

public class SimpleHttpServer {
    public static void start(int port, SimpleHttpServlet servlet) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            // The length comes from the UTF-8 byte count, not the string length, so multibyte
            // characters are counted in full.
            HttpServletResponse response = (status, body) -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            };
            Request request = new Request(exchange);
            try {
                if ("POST".equals(exchange.getRequestMethod())) {
                    servlet.doPost(request, response);
                } else {
                    servlet.doGet(request, response);
                }
            } catch (SimpleServletException e) {
                response.send(500, "Internal Server Error");
            }
        });
        // Returns without blocking, and requests are then handled in the background.
        server.start();
    }

    /**
     * Implements both request interfaces so the one object given to the servlet can also be passed
     * to controller methods typed against the api interface.
     */
    private static class Request implements HttpServletRequest, api.servlet.http.HttpServletRequest {
        private final HttpExchange exchange;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String getMethod() {
            return exchange.getRequestMethod();
        }

        /**
         * Splits the raw query on '&' and each pair at its first '='; names are compared undecoded
         * and values are decoded as UTF-8. For 'times=2&flag', 'times' gives "2" and 'flag' gives
         * "", while an absent name or no query gives null.
         */
        public String getParameter(String parameterName) {
            String query = getQueryString();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue[0].equals(parameterName)) {
                    return nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }

        public String getPath() {
            return exchange.getRequestURI().getPath();
        }

        public String getQueryString() {
            return exchange.getRequestURI().getRawQuery();
        }

        public Map<String, String[]> getHeaders() {
            // Case-insensitive keys let callers find a header whatever case the client sent.
            Map<String, String[]> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.toArray(new String[0])));
            return headers;
        }
    }
}
