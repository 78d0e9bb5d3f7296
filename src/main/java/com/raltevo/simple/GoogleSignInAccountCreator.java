/*
 * Rebuilds a GoogleSignInAccount from a parcel written as tagged fields. readHeader gives the
 * object's end position, and each field header is then read and dispatched by its id. Fields may
 * therefore arrive in any order, and absent ones keep their defaults of null, 0 or 0L. After the
 * loop, finishHeader is given the end position, and the twelve collected values go to the account
 * constructor.
 */
package com.raltevo.simple;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
  @Override
  public final GoogleSignInAccount createFromParcel(Parcel parcel) {
    int end =  ParcelReader.readHeader(parcel);
    String id = null;
    String idToken = null;
    String email = null;
    String displayName = null;
    Uri photoUrl = null;
    String serverAuthCode = null;
    String obfuscatedIdentifier = null;
    ArrayList<Scope> scopes = null;
    String givenName = null;
    String familyName = null;
    int versionCode = 0;
    long expirationTime = 0L;
    // Each pass reads one header and hands that field to a reader call, which must consume it or
    // the loop would not reach end.
    while(parcel.dataPosition() < end){
      int header = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header as the field id. The full header is
      // still passed to every read call.
      switch ((char) header){
        case 1:
          versionCode =  ParcelReader.readInt(parcel,header);
          break;
        case 2:
          id =  ParcelReader.readString(parcel,header);
          break;
        case 3:
          idToken =   ParcelReader.readString(parcel,header);
          break;
        case 4:
          email =   ParcelReader.readString(parcel,header);
          break;
        case 5:
          displayName =   ParcelReader.readString(parcel,header);
          break;
        case 6:
          photoUrl = (Uri)  ParcelReader.readParcelable(parcel,header,Uri.CREATOR);
          break;
        case 7:
          serverAuthCode =   ParcelReader.readString(parcel,header);
          break;
        case 8:
          expirationTime = ParcelReader.readLong(parcel,header);
          break;
        case 9:
          obfuscatedIdentifier = ParcelReader.readString(parcel,header);
          break;
        case 10:
          scopes = ParcelReader.readTypedList(parcel,header,Scope.CREATOR);
          break;
        case 11:
          givenName =   ParcelReader.readString(parcel,header);
          break;
        case 12:
          familyName =  ParcelReader.readString(parcel,header);
          break;
        // Unknown ids are skipped rather than rejected, so a parcel with extra fields still
        // decodes.
        default:
          ParcelReader.skipUnknown(parcel,header);
          break;
      }
    }
    ParcelReader.finishHeader(parcel,end);
    return new GoogleSignInAccount(versionCode,id,idToken,email,displayName,photoUrl,serverAuthCode,expirationTime,obfuscatedIdentifier,scopes,givenName,familyName);
  }

  @Override
  public final GoogleSignInAccount[] newArray(int size) {
    return new GoogleSignInAccount[size];
  }

}
