/*
 * Stand-in: the marker annotation that the app's rx/ files carry (in RxJava 1.x it is an "experimental API" mark).
 * No RxJava artifact has it under this name; it only has to exist.
 */
package rx.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface b {
}
