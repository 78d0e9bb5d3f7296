/*
 * Rebuilds a zax object from a parcel of tagged fields. After readHeader gives the end position,
 * each header's low 16 bits select a field: 1 is the version code, 2 the button size, 3 the color
 * scheme and 4 a Scope array. Unknown ids are skipped, and absent fields stay 0 or null.
 */
package com.raltevo.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zax;

public final class ZaxParcelCreator implements Parcelable.Creator<zax> {
   @Override
   public final zax createFromParcel(Parcel parcel) {
      int end =  ParcelReader.readHeader(parcel);
      int versionCode = 0;
      int colorScheme = 0;
      Scope[] scopes = null;
      int buttonSize = 0;
      while(parcel.dataPosition() < end){
         int header = parcel.readInt();
         switch ((char) header){
            case 1:
               versionCode = ParcelReader.readInt(parcel,header);
               break;
            case 2:
               buttonSize =  ParcelReader.readInt(parcel,header);
               break;
            case 3:
               colorScheme =  ParcelReader.readInt(parcel,header);
               break;
            case 4:
               scopes = (Scope[])  ParcelReader.readTypedArray(parcel,header,Scope.CREATOR);
               break;
            default:
               ParcelReader.skipUnknown(parcel,header);
               break;
         }
      }
      ParcelReader.finishHeader(parcel,end);
      // The arguments follow field ids 1 to 4, not the order in which the locals were declared.
      return new zax(versionCode,buttonSize,colorScheme,scopes);
   }

   @Override
   public final zax[] newArray(int size) {
      return new zax[size];
   }
}
