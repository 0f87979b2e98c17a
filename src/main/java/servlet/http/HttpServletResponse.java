/*
 * Sends a status and a text body, and the server's version completes the exchange.
 */
package servlet.http;

import java.io.IOException;

public interface HttpServletResponse {
    void send(int status, String body) throws IOException;
}
