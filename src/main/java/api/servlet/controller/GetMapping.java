/*
 * Class-level annotation kept at runtime that carries one required string value, which reflection
 * on the annotated type can read.
 */
package api.servlet.controller;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GetMapping {
    String value();
}
