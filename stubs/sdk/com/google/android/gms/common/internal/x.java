// Stand-in for the short-named certificate-data interface of play-services-basement that the
// project's HashedByteArray copy names (not public under that name in the served basement): a
// certificate's hash code (h) and its bytes, wrapped (j).
package com.google.android.gms.common.internal;

import android.os.RemoteException;
import com.raltevo.simple.WrappedObject;

public interface x {
    int h() throws RemoteException;

    WrappedObject j() throws RemoteException;
}
