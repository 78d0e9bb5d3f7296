/*
 * Rebuilds a zaa from a parcel laid out as a bounded run of tagged fields. Tags 1 and 2 hold ints
 * and tag 3 holds an Intent, and they may come in any order.
 */
package com.raltevo.simple;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

public final class ZaaCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      int firstValue = 0;
      Intent intent = null;
      int secondValue = 0;

      // Reads until the end offset taken from the header; each field begins with an int whose low
      // 16 bits, kept by the char cast, give the tag.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
         case 1:
            firstValue = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            secondValue = ParcelReader.readInt(parcel, header);
            break;
         case 3:
            intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
            break;
         default:
            // Fields with any other tag are skipped, so they do not stop the read.
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.ensureEnd(parcel, end);
      // A field missing from the parcel keeps its default, 0 or null.
      return new zaa(firstValue, secondValue, intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zaa[size];
   }
}
