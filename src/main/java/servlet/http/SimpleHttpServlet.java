/*
 * Answers GETs by matching the path against controller classes set beforehand, invoking one
 * controller method and sending its result as text; POST always gets 405.
 */
package servlet.http;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.servlet.controller.Controller;
import api.servlet.controller.GetMapping;
import api.servlet.controller.PathVariable;
import servlet.exeptions.SimpleServletException;

public abstract class SimpleHttpServlet {
    private List<Class<?>> classes;

    public void setClasses(List<Class<?>> classes) {
        this.classes = classes;
    }

    public void init() throws SimpleServletException {
    }

    /**
     * setClasses must have run first. Classes are tried in list order, and the first whose
     * GetMapping template matches the whole path handles the request; if none matches, the reply
     * is 404.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws SimpleServletException, IOException {
        for (Class<?> type : classes) {
            GetMapping mapping = type.getAnnotation(GetMapping.class);
            if (mapping == null || !type.isAnnotationPresent(Controller.class)) {
                continue;
            }
            // '/hello/{name}' becomes '/hello/(?<name>[^/]+)', so '/hello/Ann' binds name=Ann
            // while '/hello/Ann/x' fails.
            Matcher path = Pattern.compile(mapping.value().replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")).matcher(request.getPath());
            if (!path.matches()) {
                continue;
            }
            Method method = Arrays.stream(type.getDeclaredMethods()).filter(m -> Modifier.isPublic(m.getModifiers())).findFirst().get();
            // Path-variable parameters get their named group, and every other parameter gets the
            // request itself.
            Object[] arguments = Arrays.stream(method.getParameters())
                    .map(p -> p.isAnnotationPresent(PathVariable.class) ? path.group(p.getAnnotation(PathVariable.class).value()) : request).toArray();
            try {
                // A fresh controller is built per request; exceptions thrown inside the method
                // arrive as InvocationTargetException and become SimpleServletException.
                response.send(200, String.valueOf(method.invoke(type.getDeclaredConstructor().newInstance(), arguments)));
            } catch (ReflectiveOperationException e) {
                throw new SimpleServletException(e);
            }
            return;
        }
        response.send(404, "Not Found");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws SimpleServletException, IOException {
        response.send(405, "Method Not Allowed");
    }
}
