/*
 * Exposes the shared identity and equality function objects as static fields for Java callers.
 */
package com.raltevo.simple

public object LambdaConstants {
    @JvmField
    public val identityFunction: Function1<Any?, Any?> = IdentityFunction.instance

    @JvmField
    public val equalsFunction: Function2<Any?, Any?, Boolean> = AreEqualFunction.instance
}
