package com.raltevo.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

/**
 * {@link Parcelable.Creator Creator} for {@link zal}.
 *
 */
public final class ZalCreator implements Parcelable.Creator {
    public ZalCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = ParcelReader.readHeader(parcel);
        int i = 0;
        String str = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < endPos) {
            int num = parcel.readInt();
            switch ((char) num) {
                case '\u0001' /*1*/:
                    i = ParcelReader.readInt(parcel, num);
                    break;
                case '\u0002' /*2*/:
                    str = ParcelReader.readString(parcel, num);
                    break;
                case '\u0003' /*3*/:
                    arrayList = ParcelReader.readTypedList(parcel, num, zam.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, num);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, endPos);
        return new zal(i, str, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zal[size];
    }
}
