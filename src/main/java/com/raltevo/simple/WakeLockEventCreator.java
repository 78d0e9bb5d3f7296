/*
 * Rebuilds a WakeLockEvent from a Parcel by reading a field-tagged block: the header gives the end
 * position, each field's id selects which local receives the value, unknown ids are skipped, and
 * the end position is checked before the event is built.
 */
package com.raltevo.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int i = 0;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        boolean z = false;
        String str = null;
        ArrayList<String> arrayList = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // Any field absent from the parcel keeps its default here: zero, false or null.
        float f = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of each header int. Ids 3, 7 and 9 have no case and
            // are skipped like any other unknown id.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    j = ParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    // Field 6 is read as a list of strings and stays null when absent.
                    arrayList = ParcelReader.readStringList(parcel, readInt);
                    break;
                case 8:
                    j3 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 10:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 11:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 13:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 14:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 15:
                    f = ParcelReader.readFloat(parcel, readInt);
                    break;
                // Field 16 lands in j2, which is passed thirteenth, after the float from field 15.
                case 16:
                    j2 = ParcelReader.readLong(parcel, readInt);
                    break;
                case 17:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 18:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Skipping an unknown field moves the position past it, so the loop reaches
                    // the next field header.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: field 11 is the third argument, field 12 the
        // seventh and field 10 the tenth, so a new case must be wired into its matching position.
        return new WakeLockEvent(i, j, i3, str, i2, arrayList, str2, j3, i4, str3, str4, f, j2, str5, z);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed WakeLockEvent array of the requested length.
        return new WakeLockEvent[i];
    }
}
