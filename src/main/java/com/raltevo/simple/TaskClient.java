package com.raltevo.simple;

/** A client a ConfigProvider supplies. */
public final class TaskClient {
}
