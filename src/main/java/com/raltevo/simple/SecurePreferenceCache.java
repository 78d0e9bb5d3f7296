/*
 * Caches preference values in memory, queues changes, and writes them encrypted to a SQLite-backed
 * store in batches run on the main thread's handler. get looks in memoryCache, then the pending
 * queue, then decrypts from the store; put updates memoryCache, queues a CacheEntry and schedules
 * FlushTask. Each FlushTask run drains up to 200 pending entries, encodes and encrypts them
 * outside the lock, then writes them in one transaction. flush appends a completion command to the
 * queue and blocks until it has run. get and put wait in awaitReady first and give up unless the
 * cache is open.
 */
package com.raltevo.simple;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

public final class SecurePreferenceCache extends CacheBase {
    
    // Timing of flush task runs.
    public static final ElapsedTimeStats tracer = new ElapsedTimeStats(1);
    /**
     * Running total of entries handed to storage by flushBatch, whether or not the write
     * succeeded.
     */
    public static int flushCount = 0;
    
    
    public String keyPrefix;
    public AesCipherHelper cipher;
    
    public StoreConfig config;
    /**
     * Holds the latest value per key; a null lookup means no entry, while UNSET makes get return
     * the default value.
     */
    public MemoryCache memoryCache = new MemoryCache();
    /**
     * Insertion-ordered queue of unwritten changes, one entry per key; the null key holds the
     * flush completion command.
     */
    public HashMap<String,CacheEntry> pending = new LinkedHashMap<>();
    public SqliteStore store;
    
    // Each cache operation needs to acquire this lock. Flush tries
    // to acquire it for only very short duration.
    public Object lock = new Object();
    
    /**
     * Posted to MainThread.handler; its running flag is changed under flushLock.
     */
    public FlushTask flushTask = new FlushTask();
    public Object flushLock = new Object();
    
    /**
     * awaitReady waits until ready is true, after which open decides whether get and put proceed.
     */
    public boolean ready = false;
    public boolean open = false;
    
    public SecurePreferenceCache(
            AppContext2 context, StoreConfig config, String keyPrefix) {
        
        new LinkedHashMap<>();
        this.config = config;
        this.keyPrefix = keyPrefix;
        
        store = new SqliteStore(context, config.storeName, keyPrefix);

    }
    
    /**
     * Returns a value from memoryCache, else from pending, else decrypted and decoded from the
     * store; UNSET at either in-memory level yields defValue, as does a closed cache.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue, Decoder<?> decoder) {
        if (!awaitReady())
            return defValue;
        checkNotClosed();
        
        T value;
        synchronized (lock) {
            value = (T) memoryCache.lookup(key);
            if (value == UNSET) {
                return defValue;
            }
            else if (value != null) {
                return value;
            }
            // memoryCache had no entry, so an unflushed change in pending still takes priority
            // over the store.
            CacheEntry pendingEntry = pending.get(key);
            if (pendingEntry != null) {
                value = (T) pendingEntry.value;
                if (value == UNSET) {
                    return defValue;
                }
                else if (value != null) {
                    return value;
                }
            }
        }
        
        // Disk I/O happens outside the locks. Afterwards memoryCache and
        // the pending entries are checked again; a value found there wins
        // and the one read from disk is then not cached.
        String hashedKey = hashKey(key);
        // Decryption uses key material from the entry's own hashed key, matching how flushBatch
        // encrypted it.
        byte[] readFromDisk = cipher.decrypt(
                store.read(hashedKey),
                keyBytes(hashedKey));
        // A null result from decryption is treated as a miss, so the decoder is only called with
        // bytes.
        value = (T) (
                readFromDisk != null ? decoder.decode(readFromDisk) : null);
        
        // This block holds lock, like put, so memoryCache and pending do not change while it
        // runs.
        synchronized (lock) {
            T value2 = (T) memoryCache.lookup(key);
            if (value2 == UNSET) {
                return defValue;
            }
            else if (value2 != null) {
                return value2;
            }
            CacheEntry pendingEntry = pending.get(key);
            if (pendingEntry != null) {
                value2 = (T) pendingEntry.value;
                if (value2 == UNSET) {
                    return defValue;
                }
                else if (value2 != null) {
                    return value2;
                }
            }
            // Only a value read from disk reaches memoryCache here, so later gets for this key
            // skip the store.
            if (value != null) {
                memoryCache.put(key, value);
                return value;
            }
            return defValue;
        }
    }
    
    /**
     * Records the change in memoryCache at once so gets see it before it is written, and queues it
     * for a delayed flush. A value equal to the cached one returns true without queuing; false is
     * returned only when the cache is not open.
     */
    @Override
    public <T> boolean put(String key, T value, Encoder<?> encoder) {
        if (!awaitReady())
            return false;
        checkNotClosed();
        
        synchronized (lock) {
            Object lastValue = memoryCache.lookup(key);
            if (lastValue != null && lastValue.equals(value)) {
                return true;
            }
            memoryCache.put(key, value);
            
            CacheEntry newEntry = CacheEntry.obtain();
            newEntry.key = key;
            newEntry.value = value;
            newEntry.encoder = encoder;
            // A second put for the same key replaces the queued entry, so only the newest value is
            // written; LinkedHashMap keeps the key's original position.
            pending.put(key, newEntry);
        }
        scheduleFlush(false, false);
        return true;
    }
    
    /**
     * Blocks until ready is true, rechecking at least once a second because wait has a 1000 ms
     * timeout; an interrupt is printed and waiting continues.
     */
    public final boolean awaitReady() {
        synchronized (this) {
            while (!ready) {
                try {
                    this.wait(1000);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return open;
    }
    
    
    /**
     * A non-urgent call is dropped while a run is already scheduled, so many puts share one flush;
     * urgent calls always post. Delay is 1000 ms normally, 100 ms when urgent, none when
     * frontOfQueue. Always returns true.
     */
    public boolean scheduleFlush(boolean urgent, boolean frontOfQueue) {
        synchronized (flushLock) {
            if (!urgent && flushTask.running) {
                return true;
            }
            flushTask.running = true;
            if (frontOfQueue) {
                MainThread.handler.postAtFrontOfQueue(flushTask);
            }
            else {
                final int delayMs = urgent ? 100 : 1000;
                MainThread.handler.postDelayed(flushTask, delayMs);
            }
            return true;
        }
    }
    
    
    /**
     * Prefixing keeps entries of caches with different prefixes apart within the same store.
     */
    public String hashKey(String keyName) {
        return HashUtil.hash(keyPrefix + keyName);
    }
    
    public final void checkNotClosed() {
        if (config.isClosed()) {
            throw new RuntimeException(
                    "SecurePreferences "+
                            config.storeName +" is closed.");
        }
    }
    
    /**
     * get and flushBatch must both derive cipher key material this way, or stored values cannot be
     * decrypted.
     */
    public final byte[] keyBytes(String hashedKey) {
        return HashUtil.toBytes(hashedKey, 16);
    }
    
    /**
     * Encrypts the int 1 under a fixed key and writes it; true only if encryption produced bytes
     * and the store write returned a positive count.
     */
    public final boolean verifyIntegrity() {
        String verifyKey = hashKey("t26a26ebfab9b4e5f9f39784402706fd6efdf7081");
        byte[] verifyArray = cipher.encrypt(
                CryptoUtils.intToBytes(1), keyBytes(verifyKey));
        if (verifyArray == null) {
            return false;
        }
        if (store.write(verifyKey, verifyArray) <= 0) {
            return false;
        }
        return true;
    }
    
    
    /**
     * Queues a completion command behind all pending changes and blocks until the latch is
     * released. When not ready or not open the latch is released at once and the call returns
     * without flushing.
     */
    public void flush() {
        
        final CountDownLatch latch = new CountDownLatch(1);
        if (!ready || !open) {
            latch.countDown();
        }
        else {
            Runnable previousCommand = null;
            synchronized (lock) {
                // An earlier completion command is handed to the new one.
                if (pending.containsKey(null)) {
                    CacheEntry oldEntry = pending.remove(null);
                    previousCommand = (Runnable) oldEntry.value;
                    oldEntry.recycle();
                }
                
                FlushCompletion completion =
                        new FlushCompletion(this, previousCommand, latch);
                CacheEntry lastCommand = CacheEntry.obtain();
                lastCommand.key = null;
                lastCommand.value = completion;
                lastCommand.encoder = null;
                // Removing and reinserting the null key moves the command to the end of the queue,
                // after any changes queued since.
                pending.put(null, lastCommand);
            }
            
            // Process it immediately.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The posted task could not run while this thread waits, so it runs here.
                while (latch.getCount() > 0) {
                    // Each run writes at most 200 entries and collects the command only once
                    // everything before it fits; with 450 queued changes, the third run writes the
                    // last 50 and runs the completion.
                    flushTask.run();
                }
            }
            else {
                // Urgent and at the front of the queue, so this flush skips the usual delay.
                scheduleFlush(true, true);
            }
        }
        
        try {
            // Blocks the caller until the completion runs; on the main thread it has already run
            // above.
            latch.await();
        }
        catch (InterruptedException ex) {
        }
    }
    
    public class FlushTask implements Runnable {
        public volatile boolean running = false;
        public volatile CacheEntry[] batch = new CacheEntry[200];
        
        /**
         * Records the start time in tracer slot 0, keeping the time of the very first run in
         * firstStartMs, where 0 means none yet.
         */
        @Override
        public void run() {
            try {
                ElapsedTimeStats.Slot interval = tracer.slots[0];
                long now = interval.startTime = SystemClock.uptimeMillis();
                long firstStart = interval.firstStartMs;
                interval.firstStartMs = firstStart != 0L ? firstStart : now;
                
                synchronized (flushLock) {
                    // Cleared before writing so puts arriving during this run post a further flush
                    // instead of being dropped by scheduleFlush.
                    running = false;
                }
                
                if (ready && open) {
                    flushBatch();
                }
            }
            catch (Throwable ex) {
                ex.printStackTrace();
            }
            finally {
                running = false;
                tracer.recordElapsed(0);
            }
        }
        
        /**
         * Returns how many entries were taken from pending, whether or not storage accepted them.
         */
        public <T> int flushBatch() {
            int count = 0;
            CacheEntry command = null;
            boolean more = false;
            
            synchronized (lock) {
                if (pending.isEmpty()) {
                    // Nothing to do.
                    return count;
                }
                // Clears slots left from the previous run so no stale entry is reused.
                for (int i = 0; i < batch.length; i++) {
                    batch[i] = null;
                }
                
                // Collect up to 200 entries; a key-less Runnable entry is
                // the pending completion command.
                for (CacheEntry entry : pending.values()) {
                    if (entry.key == null &&
                            entry.encoder == null &&
                            entry.value instanceof Runnable) {
                            command = entry;
                    }
                    else if (count < 200) {
                        batch[count++] = entry;
                    }
                    else {
                        // Once 200 entries are taken the loop stops, so a command queued after
                        // them waits for a later run.
                        break;
                    }
                }
                if (command != null) {
                    pending.remove(null);
                }
                // Remove the collected entries from the pending map.
                for (int i = 0; i < count; i++) {
                    if (batch[i] != null) {
                        pending.remove(batch[i].key);
                    }
                }
                // Anything left over, such as entries beyond the first 200, triggers an urgent
                // follow-up run at the end.
                more = !pending.isEmpty();
            }
            
            // Encode and encrypt outside the lock.
            for (int i = 0; i < count; i++) {
                if (batch[i] != null) {
                    final String hashedKey = hashKey(batch[i].key);
                    batch[i].hashedKey = hashedKey;
                    Object value = batch[i].value;
                    // An UNSET value gets null encrypted bytes instead of being encoded, and
                    // writeBatch receives it that way.
                    if (value != UNSET) {
                        byte[] unE = ((Encoder) batch[i].encoder)
                                .encode(value);
                        batch[i].encrypted = cipher.encrypt(unE, keyBytes(hashedKey));
                    }
                    else {
                        batch[i].encrypted = null;
                    }
                }
            }

            flushCount += count;
            
            // Send to storage; a failed write is tried a second time.
            SQLiteDatabase database = store.getDatabase();
            int attempt = 0;
            boolean ok = true;
            do {
                attempt++;
                try {
                    // Statements are compiled lazily and kept on the store for reuse; the catch
                    // below clears them so a retry compiles fresh ones.
                    if (store.replaceStatement == null) {
                        store.replaceStatement = database.compileStatement(
                                "REPLACE INTO \"" + store.tableName + "\" ("
                                        + store.keyColumn + "," + store.valueColumn + ") VALUES(?, ?);");
                    }
                    if (store.deleteStatement == null) {
                        store.deleteStatement = database.compileStatement(
                                "DELETE FROM \"" + store.tableName + "\" WHERE "
                                        + store.keyColumn + "=?");
                    }
                    // All entries go in one transaction; ending it without
                    // setTransactionSuccessful rolls the whole batch back.
                    database.beginTransaction();
                    ok = store.writeBatch(batch, count, database);
                    if (ok) {
                        database.setTransactionSuccessful();
                    }
                }
                catch (Exception ex) {
                    ok = false;
                    store.replaceStatement = null;
                    store.deleteStatement = null;
                    if (attempt >= 2) {
                        break;
                    }
                }
                finally {
                    if (database != null && database.inTransaction()) {
                        database.endTransaction();
                    }
                }
            } while (!ok && attempt < 2);
            
            // The completion runs after the write attempts whatever their outcome; its exceptions
            // are ignored so they cannot block the follow-up flush.
            if (command != null) {
                try {
                    ((Runnable) command.value).run();
                }
                catch (Throwable ignore) { }
            }
            if (more) {
                scheduleFlush(true, false);
            }
            return count;
        }
    }
    
}
