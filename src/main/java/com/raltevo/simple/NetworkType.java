/*
 * Enumerates network-type codes 0 to 4, plus UNRECOGNIZED with code -1.
 */
package com.raltevo.simple;

import android.util.SparseArray;

public enum NetworkType {
    DEFAULT(0), UNMETERED_ONLY(1), UNMETERED_OR_DAILY(2), FAST_IF_RADIO_AWAKE(3), NEVER(4), UNRECOGNIZED(-1);

    static {
        // Maps each int code to its constant, mirroring the constructor arguments above, with -1
        // mapped to UNRECOGNIZED.
        SparseArray<NetworkType> sparseArray = new SparseArray<>();
        sparseArray.put(0, DEFAULT);
        sparseArray.put(1, UNMETERED_ONLY);
        sparseArray.put(2, UNMETERED_OR_DAILY);
        sparseArray.put(3, FAST_IF_RADIO_AWAKE);
        sparseArray.put(4, NEVER);
        sparseArray.put(-1, UNRECOGNIZED);
    }

    NetworkType(int i) {
    }


}
