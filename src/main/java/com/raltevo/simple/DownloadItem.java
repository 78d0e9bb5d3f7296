package com.raltevo.simple;

/** A notify task's download: whether it is a Java archive, where it is cached, whether it is done. */
public class DownloadItem {
    public boolean javaArchive;
    public boolean completed;
    /**
     * Null until set, so check it before reading its flags.
     */
    public CacheConfig cacheConfig;

    public boolean isJavaArchive() {
        return javaArchive;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Both flags are false until set.
     */
    public static class CacheConfig {
        public boolean enabled;
        public boolean external;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isExternal() {
            return external;
        }
    }
}
