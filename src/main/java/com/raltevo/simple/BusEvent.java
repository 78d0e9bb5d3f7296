/*
 * Event carrying one string value that puts itself into a shared pool of at most 24 instances when
 * recycled or finalized.
 */
package com.raltevo.simple;

import java.util.LinkedList;
import java.util.List;

public class BusEvent {
    public static final List<BusEvent> POOL = new LinkedList<>();
    public boolean recycled = false;
    public String value;

    public synchronized void recycle() {
        List<BusEvent> list = POOL;
        synchronized (list) {
            // Locks the shared list itself, because each instance's synchronized guards only that
            // instance.
            if (list.size() < 24) {
                list.add(list.size(), this);
            }
        }
        this.recycled = true;
        this.value = null;
    }

    @Override
    public synchronized void finalize() throws Throwable {
        if (!this.recycled) {
            recycle();
        }
        super.finalize();
    }
}
