/*
 * Checked exception wrapping a cause, which the server turns into a 500 reply.
 */
package servlet.exeptions;

public class SimpleServletException extends Exception {
    public SimpleServletException(Throwable cause) {
        super(cause);
    }
}
