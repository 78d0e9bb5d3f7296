package com.raltevo.simple;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import javax.crypto.KeyGenerator;

public final class CryptoCacheUtils {
   public static byte[] secretKey;
   public static String encodedKey;
   /** The key ApiConfig encrypts the report token with: the session key the server gets (RSA-wrapped) as "ci". */
   public static byte[] realKey;

   static {
      try {
         if (secretKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);
            secretKey = keyGenerator.generateKey().getEncoded();
            encodedKey = new String(Base64Encoder.encode(secretKey));
            realKey = secretKey;
         }
      } catch (Exception e) {
      }
   }

   // 10% of the free space, kept between 1 MB and 10 MB, and never more than half the free space.
   public static long calculateCacheSize(Context context) {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = (long)statFs.getBlockSize();
      long availableBytes = (long)statFs.getAvailableBlocks() * blockSize;
      // Example with 50 MB free: 10% is 5 MB, so the result is 5 MB. With 1 MB free, the 1 MB
      // floor is capped at the 0.5 MB half-free limit.
      return Math.min(Math.max(Math.min(10485760L, (long)((double)availableBytes * 0.1D)), 1048576L), (long)((double)availableBytes * 0.5D));
   }
}
