/*
 * Rebuilds a BitmapTeleporter from a Parcel laid out as a header-framed object of tagged fields.
 * Field 1 is the version code, field 2 a ParcelFileDescriptor and field 3 a type int. Any other
 * tag is skipped, so unknown fields do not stop the read.
 */
package com.raltevo.simple;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ParcelFileDescriptor parcelFileDescriptor = null;
        int type = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int, but the whole int is still passed
            // to each ParcelReader call.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                versionCode = ParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                parcelFileDescriptor = ParcelReader.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                type = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel keep their defaults, 0 for the ints and null for the
        // descriptor.
        return new BitmapTeleporter(versionCode, parcelFileDescriptor, type);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BitmapTeleporter[i];
    }
}
