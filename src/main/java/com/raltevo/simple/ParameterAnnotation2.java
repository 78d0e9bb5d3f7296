/*
 * Marker annotation allowed only on parameters. It is retained at runtime for reflection and
 * included in generated documentation.
 */
package com.raltevo.simple;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( {
        ElementType.PARAMETER // 参数
})

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParameterAnnotation2 {
}
