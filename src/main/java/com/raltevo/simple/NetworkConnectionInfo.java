/*
 * Value object that pairs a network type with a mobile subtype, either of which may be null.
 * equals works against any NetworkInfo through its getters and treats two nulls as a match.
 * hashCode mixes both fields, so values that are equal also hash the same.
 */
package com.raltevo.simple;

import androidx.annotation.Nullable;

public final class NetworkConnectionInfo extends NetworkInfo {
   public final NetworkType networkType;
   public final MobileSubtype mobileSubtype;

   /**
    * The builder argument is not read; the object keeps only the two values.
    */
   public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype, NetworkConnectionInfoBuilder builder) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   @Override
   @Nullable
   public MobileSubtype getMobileSubtype() {
      return this.mobileSubtype;
   }

   @Override
   @Nullable
   public NetworkType getNetworkType() {
      return this.networkType;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof NetworkInfo)) {
         return false;
      } else {
         NetworkInfo other = (NetworkInfo)o;
         if (this.networkType == null) {
            if (other.getNetworkType() != null) {
               return false;
            }
         } else if (!this.networkType.equals(other.getNetworkType())) {
            return false;
         }

         // Same null-aware rule as for the type: null matches only null, and otherwise the
         // subtype's equals decides.
         if (this.mobileSubtype == null) {
            if (other.getMobileSubtype() != null) {
               return false;
            }
         } else if (!this.mobileSubtype.equals(other.getMobileSubtype())) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      int typeHash;
      if (this.networkType == null) {
         typeHash = 0;
      } else {
         typeHash = this.networkType.hashCode();
      }

      int subtypeHash;
      if (this.mobileSubtype == null) {
         subtypeHash = 0;
      } else {
         subtypeHash = this.mobileSubtype.hashCode();
      }

      // A null field contributes 0. For example, with both fields null the result is (0 ^ 1000003)
      // * 1000003 ^ 0; the multiplication overflows and wraps, as Java int arithmetic does.
      return (typeHash ^ 1000003) * 1000003 ^ subtypeHash;
   }

   @Override
   public String toString() {
      // Produces text of the form NetworkConnectionInfo{networkType=..., mobileSubtype=...}.
      return StringBuilderFactory.create("NetworkConnectionInfo{networkType=").append(this.networkType).append(", mobileSubtype=").append(this.mobileSubtype).append("}").toString();
   }
}
