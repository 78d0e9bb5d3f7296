/*
 * Passes each call straight to play-services' SafeParcelReader. Several pairs do the same thing
 * under two names: validateHeader and readHeader, ensureAtEnd and finishHeader, readInt and
 * readIntField, readString and readStringField. A read opens with the header call, reads each
 * field with its own field header, then closes with ensureAtEnd on the returned end.
 */
package com.raltevo.simple;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads the fields of a safe-parcelled object; hands on to play-services' SafeParcelReader. */
public final class ParcelReader {
    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private ParcelReader() {
    }

    /** Reads the object header; returns where the object's data ends. */
    public static int validateHeader(Parcel parcel) {
        // The returned end offset must be kept and passed to ensureAtEnd or finishHeader once all
        // fields are read.
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** Fails unless the parcel is exactly at end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void finishHeader(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * header is the field header read just before this field, and it gives the field's size.
     */
    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int readIntField(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLongField(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String readStringField(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    /**
     * Moves past a field with an unrecognised id by the size in its header, so reading resumes at
     * the next field.
     */
    public static void skipField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }
}
