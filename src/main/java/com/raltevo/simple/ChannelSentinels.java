/*
 * Holds two Symbol instances, created once at class load and shared as markers.
 */
package com.raltevo.simple;

public final class ChannelSentinels {
    public static final Symbol removedTask;
    public static final Symbol closedEmpty;
    static {
        removedTask = new Symbol("REMOVED_TASK");
        closedEmpty = new Symbol("CLOSED_EMPTY");

    }
}
