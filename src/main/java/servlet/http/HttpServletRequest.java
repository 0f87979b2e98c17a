/*
 * Request type passed to the servlet doGet and doPost methods, where each header maps to an array
 * of values.
 */
package servlet.http;

import java.util.Map;

public interface HttpServletRequest {
    String getMethod();

    String getParameter(String parameterName);

    String getPath();

    String getQueryString();

    Map<String, String[]> getHeaders();
}
