// Stand-in for the short-named precondition helper of play-services-basement that the project's
// code calls (the served basement names it Preconditions): each check hands on to Preconditions.
package com.google.android.gms.common.internal;

public final class g {
    private g() {
    }

    /** Throws IllegalArgumentException unless expression holds. */
    public static void a(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /** Throws IllegalStateException unless expression holds. */
    public static void f(boolean expression) {
        Preconditions.checkState(expression);
    }

    /** Throws IllegalStateException with message unless expression holds. */
    public static void g(boolean expression, Object message) {
        Preconditions.checkState(expression, message);
    }
}
