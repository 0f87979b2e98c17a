/*
 * Tests the container and the servlet stack end to end. One test checks interface resolution and
 * singleton caching. Another packs HelloController's class file into a jar, starts the application
 * from a JSON config on port 18081 and checks four HTTP replies. A third expects startup to fail
 * with a message naming a missing jar.
 */
package org.di;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

import dispatcher.DispatcherServlet;
import hello.HelloController;

import static org.junit.Assert.*;

public class MainTest {
    @Test
    public void contextResolvesInterfacesAndKeepsSingletons() {
        ApplicationContext context = Application.run(Main.class);
        assertTrue(context.getComponent(ExampleComponent.class) instanceof ExampleComponentImpl);
        // ExampleComponentImpl carries no Singleton mark, so each call builds a new instance.
        assertNotSame(context.getComponent(ExampleComponent.class), context.getComponent(ExampleComponent.class));
        // Getting the same instance here means getComponent took the cached Singleton branch for
        // this class.
        assertSame(context.getComponent(DispatcherServlet.class), context.getComponent(DispatcherServlet.class));
    }

    @Test
    public void serverDispatchesGetsToControllers() throws Exception {
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(Path.of("target/test-servlets.jar")))) {
            jar.putNextEntry(new JarEntry("hello/HelloController.class"));
            jar.write(HelloController.class.getResourceAsStream("HelloController.class").readAllBytes());
        }
        Main.main(new String[]{config("target/test-servlets.jar")});
        assertEquals("200 Hello, Ann! Hello, Ann!", send("GET", "/hello/Ann?times=2"));
        // [^/]+ cannot span the extra segment, so no mapping matches.
        assertEquals("404 Not Found", send("GET", "/hello/Ann/x"));
        // Without 'times', parseInt(null) throws inside the controller; the reflective wrapper
        // becomes SimpleServletException and so a 500.
        assertEquals("500 Internal Server Error", send("GET", "/hello/Ann"));
        assertEquals("405 Method Not Allowed", send("POST", "/hello/Ann?times=2"));
    }

    @Test
    public void missingServletsJarStopsTheStart() throws Exception {
        String config = config("target/missing.jar");
        assertTrue(assertThrows(RuntimeException.class, () -> Main.main(new String[]{config})).getMessage().contains("target/missing.jar"));
    }

    private static String config(String jar) throws Exception {
        // Both jar paths point at the same file, and the method returns the written config's path.
        return Files.writeString(Path.of("target/test-config.json"), "{\"port\": 18081, \"servletsJarPath\": \"" + jar + "\", \"servletsApiPath\": \"" + jar + "\"}").toString();
    }

    private static String send(String method, String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:18081" + path)).method(method, HttpRequest.BodyPublishers.noBody()).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        return response.statusCode() + " " + response.body();
    }
}
