/*
 * Splits the app's memory budget between a memory cache, a bitmap pool and a byte array pool.
 * Builder gathers the ActivityManager, the display metrics and a screens factor that depends on
 * the API level. The constructor takes a share of the memory class as the budget and sizes the
 * cache and pool in whole screens of 4-byte pixels. When cache plus pool exceed the budget minus
 * the array pool, it scales both down in proportion.
 */
package com.raltevo.simple;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int memoryCacheSize;
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final Context context;

    public MemorySizeCalculator(MemorySizeCalculator.Builder builder) {
        this.context = builder.context;
        // 2 MB byte array pool on low-RAM devices, otherwise 4 MB
        int arrayPoolBytes = builder.activityManager.isLowRamDevice() ? 2097152 : 4194304;
        this.arrayPoolSize = arrayPoolBytes;
        int maxSize = getMaxSize(builder.activityManager);
        // The cast requires screenMetricsProvider to be a DisplayMetricsHolder; any other provider
        // throws ClassCastException.
        DisplayMetrics displayMetrics = ((MemorySizeCalculator.DisplayMetricsHolder)builder.screenMetricsProvider).displayMetrics;
        // One screen at 4 bytes per pixel; a 1080×1920 display gives 8,294,400 bytes.
        float bytes = (float)(displayMetrics.widthPixels * displayMetrics.heightPixels * 4);
        int memoryCacheSize = Math.round(builder.memoryCacheScreens * bytes);
        int bitmapPoolSize = Math.round(bytes * 2.0F);
        bytes = (float)(maxSize - arrayPoolBytes);
        int targetSize = memoryCacheSize + bitmapPoolSize;
        // Worked case: a memory class of 256 MB gives 268,435,456 × 0.40 ≈ 107,374,182, and minus
        // the 4 MB array pool the limit is 103,179,878. With 4 screens, the cache is 33,177,600
        // and the pool 16,588,800, totalling 49,766,400, which fits, so both are kept.
        if(targetSize <= maxSize - arrayPoolBytes) {
            this.bitmapPoolSize = bitmapPoolSize;
            this.memoryCacheSize = memoryCacheSize;
        } else {
            // The remaining budget is cut into memoryCacheScreens + 2 equal parts, two for the
            // pool and the rest for the cache. A 40,000,000 budget with 4 screens gives about
            // 6,666,667 per part: pool 13,333,333, cache 26,666,667. With 0 screens, the pool
            // takes everything.
            bytes /= builder.memoryCacheScreens + 2.0F;
            this.bitmapPoolSize = Math.round(2.0F * bytes);
            this.memoryCacheSize = Math.round(bytes * builder.memoryCacheScreens);
        }

        if(Log.isLoggable("MemorySizeCalculator", 3)) {
            this.formatFileSize(this.bitmapPoolSize);
            this.formatFileSize(this.memoryCacheSize);
            this.formatFileSize(arrayPoolBytes);
            this.formatFileSize(maxSize);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }

    }

    public final String formatFileSize(int size) {
        return Formatter.formatFileSize(this.context, (long)size);
    }

    private static int getMaxSize(ActivityManager activityManager) {
        int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
        // The budget is 33% of the memory class on low-RAM devices and 40% otherwise.
        float memoryClassConstrainedMemoryCache = (float)(activityManager.isLowRamDevice() ? 33 : 40) / 100.0F;
        return Math.round((float)memoryClassBytes * memoryClassConstrainedMemoryCache);
    }

    public static final class DisplayMetricsHolder implements DisplayMetricsProvider {

       public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public static final class Builder {
        public static final int memoryCategoryFactor;
        public final Context context;
        public MemorySizeCalculator.DisplayMetricsProvider screenMetricsProvider;
        public float memoryCacheScreens;
        public ActivityManager activityManager;

        public Builder(Context context) {
            // The default is 4 screens below API 26 and 1 screen from API 26 on. Low-RAM devices
            // on API 26 and later drop to 0, which gives the memory cache no space.
            this.memoryCacheScreens = (float)memoryCategoryFactor;
            this.context = context;
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            this.activityManager = (ActivityManager)context.getSystemService("activity");
            this.screenMetricsProvider = new MemorySizeCalculator.DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            if(Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
                this.memoryCacheScreens = 0.0F;
            }

        }

        static {
            byte factor;
            if(Build.VERSION.SDK_INT < 26) {
                factor = 4;
            } else {
                factor = 1;
            }

            memoryCategoryFactor = factor;
        }
    }

    public interface DisplayMetricsProvider {
    }
}
