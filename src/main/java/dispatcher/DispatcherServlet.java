/*
 * Servlet registered under the name Dispatcher and marked as a singleton component, so Main can
 * fetch it from the context. Its init, doGet and doPost overrides only pass the call to the
 * SimpleHttpServlet parent, so all request handling is inherited. Main gives it the loaded classes
 * through setClasses, calls init, and then hands it to the server.
 */
package dispatcher;

import java.io.IOException;

import org.di.annotations.Component;
import org.di.annotations.Singleton;

import servlet.annotations.SimpleWebServlet;
import servlet.exeptions.SimpleServletException;
import servlet.http.HttpServletRequest;
import servlet.http.HttpServletResponse;
import servlet.http.SimpleHttpServlet;

@Singleton
@Component
@SimpleWebServlet(name = "Dispatcher")
public class DispatcherServlet extends SimpleHttpServlet {

    @Override
    public void init() throws SimpleServletException {
        super.init();
    }

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws SimpleServletException, IOException {
        super.doGet(request, response);
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws SimpleServletException, IOException {
        super.doPost(request, response);
    }
}
