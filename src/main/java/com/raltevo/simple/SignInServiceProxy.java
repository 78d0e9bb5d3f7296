/*
 * Wraps an IBinder as a BinderWrapper tagged with the Play services sign-in service interface
 * descriptor.
 */
package com.raltevo.simple;

import android.os.IBinder;

public final class SignInServiceProxy extends BinderWrapper {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
