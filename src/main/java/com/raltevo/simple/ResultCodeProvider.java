/*
 * Supplies a status code for a task queue message, along with a name.
 */
package com.raltevo.simple;

public interface ResultCodeProvider {
    int getStatusCode(TaskQueue.TaskMessage message);
    String getName();
}
