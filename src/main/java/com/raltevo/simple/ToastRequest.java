package com.raltevo.simple;

/** One toast to show; duration -1 means not chosen yet (0 short, 1 long). */
public class ToastRequest {
    public CharSequence text;
    public ShowStrategy strategy;
    public EventLogger logger;
    public ViewFactory<?> style;
    /**
     * Starts at -1 so an unset duration stays distinct from 0, which means short.
     */
    public int duration = -1;
}
