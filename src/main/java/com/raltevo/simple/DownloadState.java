/*
 * A single process-wide instance holds the map. A ConcurrentHashMap lets tasks on different
 * threads add and read entries without extra locking.
 */
package com.raltevo.simple;

import java.util.concurrent.ConcurrentHashMap;

/** The notify tasks' downloads by task id. */
public final class DownloadState {
    private static final DownloadState INSTANCE = new DownloadState();
    public final ConcurrentHashMap<String, DownloadItem> items = new ConcurrentHashMap<>();

    public static DownloadState getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when no entry exists for id; a null id throws, since ConcurrentHashMap rejects
     * null keys.
     */
    public DownloadItem getDownloadTask(String id) {
        return items.get(id);
    }
}
