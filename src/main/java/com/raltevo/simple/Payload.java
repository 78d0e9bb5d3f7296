package com.raltevo.simple;

/** The result a TimedResult carries. */
public class Payload {
}
