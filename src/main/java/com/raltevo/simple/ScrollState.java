package com.raltevo.simple;

/** Whether the app bar is fully expanded or fully collapsed. */
public class ScrollState implements ScrollStateHolder {
    /**
     * Both are false while the bar sits between fully expanded and fully collapsed.
     */
    public boolean expanded;
    public boolean collapsed;
}
