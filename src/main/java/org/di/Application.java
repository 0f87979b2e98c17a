/*
 * Creates a context that scans the package of the given main class.
 */
package org.di;

public class Application {
    public static ApplicationContext run(Class<?> mainClass) {
        return new ApplicationContext(mainClass.getPackageName());
    }
}
