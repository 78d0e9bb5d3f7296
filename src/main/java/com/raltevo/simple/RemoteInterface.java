/*
 * Marker interface extending Android's IInterface without adding methods.
 */
package com.raltevo.simple;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {

}
