package com.raltevo.simple;

/** The contract BaseModule stands for; it asks for nothing. */
public interface ModuleContract {
}
