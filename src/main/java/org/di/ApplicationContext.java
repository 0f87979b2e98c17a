/*
 * Hands out instances of classes found by scanning one package, each built through its no-argument
 * constructor; Singleton-marked implementations are cached and the rest are rebuilt on each call.
 */
package org.di;

import java.util.HashMap;
import java.util.Map;

import org.di.annotations.Singleton;
import org.reflections.Reflections;

public class ApplicationContext {
    private final Reflections reflections;
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    public ApplicationContext(String packageName) {
        reflections = new Reflections(packageName);
    }

    public <T> T getComponent(Class<T> type) {
        // An interface takes whichever subtype the scan yields first, and one with no subtype
        // throws NoSuchElementException.
        Class<? extends T> implementation = type.isInterface() ? reflections.getSubTypesOf(type).iterator().next() : type;
        if (!implementation.isAnnotationPresent(Singleton.class)) {
            return create(implementation);
        }
        // The cache is keyed by implementation, so an interface and its class share one instance.
        return type.cast(singletons.computeIfAbsent(implementation, ApplicationContext::create));
    }

    private static <T> T create(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
