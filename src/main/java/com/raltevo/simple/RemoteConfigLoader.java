/*
 * Holds one static CoroutineScope, created by AppScopeKt.create when the class initializes.
 */
package com.raltevo.simple;

import kotlinx.coroutines.CoroutineScope;

public final class RemoteConfigLoader {
    public static final RemoteConfigLoader INSTANCE = null;
    public static final CoroutineScope SCOPE = AppScopeKt.create();
}
