/*
 * Rebuilds a ClientIdentity from a Parcel by reading a field-tagged block: the header read gives
 * the end position, then each tagged field is read or skipped until that position, which is
 * checked before the object is built.
 */
package com.raltevo.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String packageName = null;
        int uid = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header int as the field id; the full
            // int is still passed to each reader call. Field 1 is the uid, field 2 the package
            // name, and absent fields stay 0 and null.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                uid = ParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                packageName = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed ClientIdentity array of the requested length.
        return new ClientIdentity[i];
    }
}
