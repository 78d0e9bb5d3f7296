/*
 * Fetches an identifier string from a bound system service over Binder IPC. The ServiceConnection
 * callback stores the service interface and notifies a waiter on connectionLock. getOpenId then
 * writes the package name, a SHA1 hex fingerprint of the first signing certificate and a client id
 * into a Parcel, and makes transaction 1 on the remote binder. Because getOpenId requires a
 * connected service, callers must bind the service and wait for onServiceConnected before calling
 * it. The package name and fingerprint are computed once and cached in fields, and one shared
 * instance is created by InstanceHolder when that holder is first used.
 */
package com.raltevo.simple;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class OpenIdClient {

    public IOpenIdService openIdService = null;

    public String packageName = null;
    public String appSignature = null;

    public final Object connectionLock = new Object();

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            IOpenIdService service;
            if (iBinder == null) {
                service = null;
            } else {
                // Uses the in-process implementation when the binder belongs to this process;
                // otherwise it wraps the binder in a proxy that marshals calls.
                IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                service = localInterface instanceof IOpenIdService
                        ? (IOpenIdService) localInterface
                        : new IOpenIdService.Stub.Proxy(iBinder);
            }
            // The service is stored before notify, so a thread woken on connectionLock finds it
            // already set.
            openIdService = service;
            synchronized (connectionLock) {
                // notify wakes at most one thread waiting on the lock.
                connectionLock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            openIdService = null;
        }
    };

    public static class InstanceHolder {
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

    public final String getOpenId(Context context, String clientId) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(appSignature)) {
            // If the fingerprint cannot be computed, it stays null, so the next call tries again
            // and this call writes null into the parcel.
            appSignature = getAppSignatureSHA1(context, packageName);
        }
        // Calls the remote service directly through its binder proxy
        IOpenIdService.Stub.Proxy proxy = (IOpenIdService.Stub.Proxy) openIdService;
        // Throws NullPointerException when no service is connected, before any parcel is obtained.
        Objects.requireNonNull(proxy);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            // Values must be written in the order the remote side reads them: interface token,
            // package name, signature, then client id.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(appSignature);
            data.writeString(clientId);
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows an exception reported by the remote side before the result string is read.
            reply.readException();
            openId = reply.readString();
        } finally {
            // Both parcels go back to the pool even when the transaction or readException throws.
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes "", so callers never receive null.
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    private String getAppSignatureSHA1(Context context, String str) {
        String sb;
        Signature[] signatureArr;
        try {
            signatureArr = context.getPackageManager().getPackageInfo(str, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signatureArr = null;
        }
        // Only the first signature is hashed. An unknown package or an empty signature list gives
        // null.
        if (signatureArr != null && signatureArr.length > 0) {
            byte[] byteArray = signatureArr[0].toByteArray();
            try {
                sb = null;
                MessageDigest instance = MessageDigest.getInstance("SHA1");
                if (instance != null) {
                    byte[] digest = instance.digest(byteArray);
                    StringBuilder sb2 = new StringBuilder();
                    for (byte b : digest) {
                        // OR-ing with 256 forces a three-digit hex string, so substring(1, 3)
                        // keeps two digits including a leading zero. For example, byte 0x0A
                        // becomes 0x10A, written "10a", which is cut to "0a".
                        sb2.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                    }
                    sb = sb2.toString();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                sb = null;
            }
        } else {
            sb = null;
        }
        return sb;
    }
}
