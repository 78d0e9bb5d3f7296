/*
 * A named LinkedList of Request2 items that adds no behavior.
 */
package com.raltevo.simple;

import java.util.LinkedList;

public class TaskQueue2 extends LinkedList<Request2> {
}
