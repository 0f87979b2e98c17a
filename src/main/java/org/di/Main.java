/*
 * Starts the DI context and prints the ExampleComponent it resolves. It then reads a JSON config
 * from the first argument, or from the default path when no argument is given. The config supplies
 * a servlets jar, an API jar and a port. Every .class entry in the servlets jar is loaded through
 * a class loader that spans both jars. The loaded classes go to the dispatcher servlet before init
 * is called and the server is started on the configured port.
 */
package org.di;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dispatcher.DispatcherServlet;
import servlet.exeptions.SimpleServletException;
import servlet.http.SimpleHttpServer;
import utils.ServletConfigPath;

public class Main {
    public static void main(String[] args) throws ClassNotFoundException, IOException, SimpleServletException {
        ApplicationContext context = Application.run(Main.class);
        ExampleComponent component = context.getComponent(ExampleComponent.class);
        System.out.println(component);

        // The config must be a JSON object with the members servletsJarPath, servletsApiPath and
        // port; for a missing member, Gson's get returns null, so the chained getAs call throws.
        JsonObject config = JsonParser.parseString(Files.readString(Path.of(args.length > 0 ? args[0] : ServletConfigPath.CONFIG_PATH))).getAsJsonObject();
        DispatcherServlet servlet = context.getComponent(DispatcherServlet.class);
        servlet.setClasses(classesFromJar(config.get("servletsJarPath").getAsString(), config.get("servletsApiPath").getAsString()));
        servlet.init();
        SimpleHttpServer.start(config.get("port").getAsInt(), servlet);
    }

    /**
     * Both jars go on one loader, so classes in the servlets jar can resolve types defined in the
     * API jar. Any IOException, such as a missing servlets jar, is rethrown unchecked.
     */
    private static URLClassLoader getJarClassloader(String servletsJarPath, String servletsApiPath) {
        try (final JarFile jarFile = new JarFile(servletsJarPath)) {
            // The jar:file:<path>!/ form points at a jar's root, so a path such as /opt/s.jar
            // becomes jar:file:/opt/s.jar!/.
            final URL servletsJar = new URL("jar:file:" + servletsJarPath + "!/");
            final URL servletsApiJar = new URL("jar:file:" + servletsApiPath + "!/");
            return URLClassLoader.newInstance(new URL[]{servletsJar, servletsApiJar});
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Walks every entry of the servlets jar, skipping directories and anything that does not end
     * in .class. A class the loader cannot find surfaces as ClassNotFoundException.
     */
    private static List<Class<?>> classesFromJar(String servletsJarPath, String servletsApiPath) throws ClassNotFoundException {
        List<Class<?>> classesFromJar = new ArrayList<>();
        try (final JarFile jarFile = new JarFile(servletsJarPath)) {
            Enumeration<JarEntry> jarEntries = jarFile.entries();
            URLClassLoader cl = getJarClassloader(servletsJarPath, servletsApiPath);

            while (jarEntries.hasMoreElements())
            {
                final JarEntry jarEntry = jarEntries.nextElement();
                if (!jarEntry.isDirectory() && jarEntry.getName().endsWith(".class"))
                {
                    // Entry names use slashes, so com/x/Foo.class loses its six-character suffix
                    // and becomes com.x.Foo.
                    String className = jarEntry.getName().substring(0, jarEntry.getName().length() - ".class".length())
                            .replace('/', '.');
                    classesFromJar.add(cl.loadClass(className));
                }
            }
            cl.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return classesFromJar;
    }
}
