package com.raltevo.simple;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Named query parameter of a request.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryParam {
    /**
     * The query parameter name.
     */
    String value();

    /**
     * Specifies whether the parameter <strong>name</strong> and value are already URL encoded.
     */
    boolean encoded() default false;
}
