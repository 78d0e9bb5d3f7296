package com.raltevo.simple;

/** An entry of TaskQueue2. */
public class Request2 {
}
