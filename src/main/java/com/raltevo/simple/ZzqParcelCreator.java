package com.raltevo.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzq;

public final class ZzqParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = ParcelReader.readHeader(parcel);
        boolean z = false;
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < j) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                z = ParcelReader.readBooleanValue(parcel, header);
            } else if (fieldId != '\u0002') {
                if (fieldId != '\u0003') {
                    ParcelReader.skipField(parcel, header);
                } else {
                    i = ParcelReader.readIntValue(parcel, header);
                }
            } else {
                str = ParcelReader.readStringValue(parcel, header);
            }
        }
        ParcelReader.finishHeader(parcel, j);
        return new zzq(z, str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
