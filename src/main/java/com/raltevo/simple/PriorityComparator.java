package com.raltevo.simple;

import java.util.Comparator;

/** Orders delegate creators from the highest priority to the lowest. */
public enum PriorityComparator implements Comparator<DelegateCreator> {
    BY_PRIORITY;

    @Override
    public int compare(DelegateCreator first, DelegateCreator second) {
        // Arguments swapped so a higher priority comes first, e.g. 5 before 1.
        return Integer.compare(second.getPriority(), first.getPriority());
    }
}
