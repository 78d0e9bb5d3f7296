// Stand-in for the OpenID service's remote interface (the "com.heytap.openid.IOpenID" AIDL of
// the phone maker's OAID client, not served): the binder proxy OpenIdClient transacts through.
package com.raltevo.simple;

import android.os.IBinder;
import android.os.IInterface;

public interface IOpenIdService extends IInterface {
    abstract class Stub extends android.os.Binder implements IOpenIdService {
        public static class Proxy implements IOpenIdService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
