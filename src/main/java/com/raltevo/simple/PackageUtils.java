package com.raltevo.simple;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** Package facts for the report module's AppInfo. */
public final class PackageUtils {
    /** The package's version name, or null when it is not installed. */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A long field of PackageInfo by name ("firstInstallTime", "lastUpdateTime"); 0 when missing. */
    public static long getPackageTimestamp(PackageInfo info, String field) {
        try {
            // Read by reflection, so a name PackageInfo has no public field for gives 0.
            return PackageInfo.class.getField(field).getLong(info);
        } catch (ReflectiveOperationException e) {
            return 0L;
        }
    }

    /** Hex SHA-1 of the package's first signing certificate, or null. */
    public static String getSignatureHash(Context context, String packageName) {
        try {
            // Only the first certificate is hashed; with several signers the others are left out.
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // SHA-1 gives 20 bytes, which toHex turns into text.
            return CryptoUtils.toHex(MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            // Any failure, a missing package or a missing algorithm, comes out as null.
            return null;
        }
    }
}
