package com.raltevo.simple;

/** One piece of a ByteSource's content. */
public class Chunk {
}
