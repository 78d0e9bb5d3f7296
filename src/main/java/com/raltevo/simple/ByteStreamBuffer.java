/*
 * Growable byte queue: writers reserve room with ensureCapacity and fill from writePos, readers
 * drain from readPos with read. Once every written byte has been read the array is dropped, so the
 * next ensureCapacity starts a fresh array at position 0. The ended flag only matters when no data
 * is pending, where it turns a read result of 0 into -1.
 */
package com.raltevo.simple;

public abstract class ByteStreamBuffer {
    public final int chunkSize;
    public final int chunkCount;
    public final int maxSize;

    public final int bufferSize;

    public ByteStreamBuffer(int chunkSize, int chunkCount, int maxSize, int bufferSize) {
        this.chunkSize = chunkSize;
        this.chunkCount = chunkCount;
        // rounded down to a whole multiple of chunkCount
        this.maxSize =
                maxSize > 0 && bufferSize > 0 ? maxSize / chunkCount * chunkCount : 0;
        this.bufferSize = bufferSize;
    }

    public int readPos;
    public int writePos;
    public byte[] buffer;
    public boolean ended;

    /**
     * A null buffer gets a fresh array of at least 8192 bytes and both positions are reset to 0.
     * Otherwise the array at least doubles and keeps its positions.
     */
    public void ensureCapacity(int extra) {
        if (buffer == null || buffer.length < writePos + extra) {
            if (buffer == null) {
                buffer = new byte[Math.max(8192, extra)];
                readPos = 0;
                writePos = 0;
            } else {
                // Example: length 8192, writePos 8000, extra 500 needs 8500, so the new array
                // holds max(16384, 8500) = 16384 bytes.
                byte[] newBuffer = new byte[Math.max(buffer.length * 2, writePos + extra)];
                // The whole old array is copied, so bytes before readPos are kept and both
                // positions stay valid.
                System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
                buffer = newBuffer;
            }
        }
    }

    public int unusedCount;
    public int unused;

    public int read(byte[] buff, int offset, int count) {
        // No array means nothing pending: -1 once ended is set, otherwise 0 so the caller tries
        // again later.
        if (buffer == null) {
            if (ended) {
                return -1;
            } else {
                return 0;
            }
        } else {
            // Reads at most what is pending; e.g. writePos 100, readPos 40 and count 200 copies 60
            // bytes.
            int bytesToRead = Math.min(writePos - readPos, count);
            System.arraycopy(buffer, readPos, buff, offset, bytesToRead);
            readPos += bytesToRead;
            if (readPos >= writePos) {
                // Dropping the drained array makes the next ensureCapacity reset both positions to
                // 0.
                buffer = null;
            }
            return bytesToRead;
        }
    }
}
