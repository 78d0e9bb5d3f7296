/*
 * Marks a method parameter, readable at runtime, with an optional value string and an encoding
 * label that defaults to binary.
 */
package com.raltevo.simple;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodingParam {
   String value() default "";

   String encoding() default "binary";
}
