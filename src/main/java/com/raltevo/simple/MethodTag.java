/*
 * Method annotation that holds an optional string, empty by default. It is kept at run time so
 * reflection can read it, and it appears in generated docs.
 */
package com.raltevo.simple;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTag {
    String value() default "";
}
