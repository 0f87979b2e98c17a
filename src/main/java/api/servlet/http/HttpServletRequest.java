/*
 * Read-only view of an HTTP request, where each header name maps to an array of values.
 */
package api.servlet.http;

import java.util.Map;

public interface HttpServletRequest {
    String getMethod();
    String getParameter(String parameterName);
    String getPath();
    String getQueryString();
    Map<String, String[]> getHeaders();
}
