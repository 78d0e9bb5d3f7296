package com.raltevo.simple;

/** The task queue whose messages ResultCodeProvider maps to status codes. */
public class TaskQueue {
    /**
     * An empty message type that holds no data of its own.
     */
    public static class TaskMessage {
    }
}
