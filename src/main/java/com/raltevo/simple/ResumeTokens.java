/*
 * Holds one shared Symbol constant labelled RESUME_TOKEN as a plain static field.
 */
package com.raltevo.simple;

import kotlin.jvm.JvmField;

public final class ResumeTokens {
    @JvmField
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
