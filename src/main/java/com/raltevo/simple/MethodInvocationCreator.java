package com.raltevo.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;

/**
 * Parcelable creator that rebuilds a MethodInvocation from a field-tagged parcel.
 * ParcelReader.readHeader gives the end position, and each field header is read in turn until that
 * end is reached. The low bits of each header pick the field, and ParcelReader reads the value or
 * skips unknown fields.
 */
public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int methodKey = 0;
        int resultStatusCode = 0;
        int connectionResultStatusCode = 0;
        long startTimeMillis = 0L;
        long endTimeMillis = 0L;
        String callingModuleId = null;
        String callingEntryPoint = null;
        int serviceId = 0;
        // Fields that are absent keep these defaults, which are 0, 0L or null, except
        // latencyMillis, which stays -1.
        int latencyMillis = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits choose the field. For example, a header of 0x00040002 has field
            // id 2 and is read into resultStatusCode. The whole header is passed on so the reader
            // can use its other bits.
            char fieldId = (char) (header & '\uffff');
            switch (fieldId) {
                case 1: {
                    methodKey = ParcelReader.readIntField(parcel, header);
                    break;
                }
                case 2: {
                    resultStatusCode = ParcelReader.readIntField(parcel, header);
                    break;
                }
                case 3: {
                    connectionResultStatusCode = ParcelReader.readIntField(parcel, header);
                    break;
                }
                case 4: {
                    startTimeMillis = ParcelReader.readLongField(parcel, header);
                    break;
                }
                case 5: {
                    endTimeMillis = ParcelReader.readLongField(parcel, header);
                    break;
                }
                case 6: {
                    callingModuleId = ParcelReader.readStringField(parcel, header);
                    break;
                }
                case 7: {
                    callingEntryPoint = ParcelReader.readStringField(parcel, header);
                    break;
                }
                case 8: {
                    serviceId = ParcelReader.readIntField(parcel, header);
                    break;
                }
                case 9: {
                    latencyMillis = ParcelReader.readIntField(parcel, header);
                    break;
                }
                // Unknown ids are skipped rather than rejected, so parcels with extra fields still
                // decode.
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }
        // This checks that reading ended at the end position computed by readHeader.
        ParcelReader.finishHeader(parcel, end);
        return new MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MethodInvocation[size];
    }
}
