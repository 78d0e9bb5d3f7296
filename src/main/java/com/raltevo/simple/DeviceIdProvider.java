/*
 * Reports the device identifier to a callback: false with null when DeviceCheck.enabled is off or
 * reading it throws SecurityException, otherwise true with PermissionChecker's value.
 */
package com.raltevo.simple;

import android.content.Context;

import java.util.Objects;

public class DeviceIdProvider implements IdentifierSource {
    @Override
    public void fetchIdentifier(final Context context, Callback cb) {
        // A null result from DeviceCheck.check throws NullPointerException here, before the
        // callback is called.
        Objects.requireNonNull(DeviceCheck.check(context));

        if (!DeviceCheck.enabled) {
            cb.respond(false, null);
            return;
        }

        try {

            String deviceId = PermissionChecker.getDeviceIdentifier(context);
            cb.respond(true, deviceId);
        } catch (SecurityException e) {
            // On SecurityException the callback gets false with no identifier.
            e.printStackTrace();
            cb.respond(false, null);
        }
    }
}
