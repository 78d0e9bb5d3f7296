/*
 * Groups static helpers that share no state. Color blending converts channels to linear light with
 * the sRGB transfer functions, mixes them and converts back. Prices arrive as cent strings and
 * leave as yuan strings through centsToPriceString, which format and changeF2Y both call. The
 * SQLite helpers swallow failures, giving a quiet close or a size of 0.
 */
package com.raltevo.simple;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import kotlinx.coroutines.Job;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;

public class PriceFormatter {

    /**
     * sRGB decoding uses a linear segment up to 0.04045 and a 2.4 power curve above it; e.g. 0.5
     * gives about 0.214.
     */
    public static float srgbToLinear(float val){
        if(val <= 0.04045F){
            return val / 12.92F;
        }else{
            return (float) Math.pow((val+0.055F)/1.055F, 2.4F);
        }
    }
    /**
     * Inverse of srgbToLinear, with 0.41666666 close to 1/2.4; e.g. 0.214 gives about 0.5.
     */
    public static float linearToSrgb(float val) {
        if(val <= 0.0031308F) {
            return val * 12.92F;
        } else {
            return (float) (Math.pow(val, 0.41666666F) * 1.055F - 0.055F);
        }
    }

    public static int blendColors(float progress, @ColorInt int color1, @ColorInt int color2) {
        // Equal colors return unchanged, skipping the float round trip and its rounding.
        if(color1 == color2) {
            return color1;
        } else {
            // Alpha is scaled to 0..1 but not linearized; only red, green and blue pass through
            // srgbToLinear.
            float ratio1 = (float)(color1 >> 24 & 255) / 255.0F;
            float r1 = srgbToLinear((float)(color1 >> 16 & 255) / 255.0F);
            float g1 = srgbToLinear((float)(color1 >> 8 & 255) / 255.0F);
            float b1 = srgbToLinear((float)(color1 & 255) / 255.0F);
            float r2 = srgbToLinear((float)(color2 >> 16 & 255) / 255.0F);
            float g2 = srgbToLinear((float)(color2 >> 8 & 255) / 255.0F);
            float b2 = srgbToLinear((float)(color2 & 255) / 255.0F);
            // Each channel is mixed between the two colors by progress through MathUtils.lerp.
            float ratio2 = MathUtils.lerp((float)(color2 >> 24 & 255) / 255.0F, ratio1, progress, ratio1);
            float rf = MathUtils.lerp(r2, r1, progress, r1);
            float gf = MathUtils.lerp(g2, g1, progress, g1);
            float bf = MathUtils.lerp(b2, b1, progress, b1);
            int ratio =  Math.round(linearToSrgb(rf) * 255.0F);
            int r = Math.round(linearToSrgb(gf) * 255.0F);
            int g = Math.round(linearToSrgb(bf) * 255.0F);
            int b = Math.round(ratio2 * 255.0F);
            // Packed as ARGB: b holds the mixed alpha, ratio red, r green and g blue.
            return (b << 24) | (ratio << 16) | (r << 8) | g;
        }
    }

    public static boolean isWithinSizeLimit(int width, int height) {
        // Integer.MIN_VALUE in either dimension gives false; otherwise both limits must hold, e.g.
        // 512x384 passes and 513x100 fails.
        return width != -2147483648 && height != -2147483648 ? width <= 512 && height <= 384 : false;
    }

    public static String interleaveStrings(String str1, String str2){
        int len = str1.length() - str2.length();
        // str1 must be as long as str2 or one char longer; e.g. "ace" and "bd" give "abcde".
        if (len < 0 || len > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str1.length() + str2.length());
        for (int i = 0; i < str1.length(); i++) {
            sb.append(str1.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    public static boolean isMediaContentUri(Uri uri) {
        // Null, non-content schemes and other authorities all give false.
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /** The price in cents as a yuan amount, e.g. "1290" as "12.9". */
    public static String format(String cents) {
        return centsToPriceString(cents);
    }

    public static String centsToPriceString(String cents) {
        // Null or empty input gives an empty string instead of a parse error.
        if (TextUtils.isEmpty(cents)) {
            return "";
        }
        // Dividing by 100 always ends, so the quotient is exact: "1290" gives "12.9", "1200" gives
        // "12" and "5" gives "0.05"; non-numeric text throws NumberFormatException.
        return BigDecimal.valueOf(Long.parseLong(cents))//分为单位
                .divide(new BigDecimal(100))
                .toPlainString();
    }

    public static BitmapPool emptyBitmapPool(Job job, int size) {
        // Ignores job and size and returns a fresh EmptyBitmapPool on each call.
        return  new EmptyBitmapPool(null);
    }

    public static void closeQuietly(SQLiteDatabase closeable) {
        if (closeable != null) {
            // Exceptions from close are swallowed, so this can sit in cleanup code without its own
            // try.
            try {
                closeable.close();
            } catch (Exception ignored) {
                if (ApiConfig.errorLogging) {
                }
            }
        }
    }

    public static int getAvailableBytes(SQLiteDatabase db) {
        FileInputStream fis = null;
        try {
            // Reads available() from a stream opened on the database file path; a null db or path,
            // a missing file or any other exception gives 0.
            fis = new FileInputStream(new File(db.getPath()));
            return fis.available();
        } catch (FileNotFoundException ignored) {
            if (ApiConfig.errorLogging) {
            }
            return 0;
        } catch (SecurityException ignored) {
            if (ApiConfig.errorLogging) {
            }
            return 0;
        } catch (NullPointerException ignored) {
            if (ApiConfig.errorLogging) {
            }
            return 0;
        } catch (IOException ignored) {
            if (ApiConfig.errorLogging) {
            }
            return 0;
        } catch (Exception ignored) {
            if (ApiConfig.errorLogging) {
            }
            return 0;
        } finally {
            // The stream is closed on every path, and a failing close is swallowed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                    if (ApiConfig.errorLogging) {
                    }
                }
            }
        }
    }

    public static Method cachedMethod;

    /** The price in cents (fen) as yuan, e.g. "1990" as "19.9": the name the purchase pages call. */
    public static String changeF2Y(String cents) {
        return centsToPriceString(cents);
    }
}
