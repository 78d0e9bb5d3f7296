/*
 * Collects timing statistics per slot. recordElapsed measures uptime milliseconds since a slot's
 * startTime and adds the sample to its total, min, max and count.
 */
package com.raltevo.simple;

import android.os.SystemClock;

public class ElapsedTimeStats {
    /**
     * Only index 0 is filled by the constructor; every other entry stays null.
     */
    public Slot[] slots;

    public ElapsedTimeStats(int slotCount) {
        this.slots = new Slot[slotCount];
        // only the first slot is ever created and tracked
        for(int i = 0; i < 1; ++i) {
            this.slots[i] = new Slot();
        }
    }

    public long recordElapsed(int slotNumber) {
        long et = 0L;
        // Only slot 0 is recorded. A higher number returns 0 without touching any state, and a
        // negative one makes the array access throw.
        if(slotNumber < 1) {
            Slot slot = this.slots[slotNumber];
            et = SystemClock.uptimeMillis() - slot.startTime;
            slot.totalTime += et;
            // Zero is the unset marker for min and max, so a zero sample is replaced by the next
            // one: samples 0 then 5 leave minTime at 5 and maxTime at 5.
            if(slot.minTime == 0l || et < slot.minTime) slot.minTime = et;
            if(slot.maxTime == 0l || et > slot.maxTime) slot.maxTime = et;
            ++slot.count;
        }
        return et;
    }

    public class Slot {
        public long slotIndex;
        public long startTime;
        /** When the slot was first started. */
        public long firstStartMs;
        public long totalTime;
        public long minTime;
        public long maxTime;
        public long count;
    }
}
