package com.raltevo.simple;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface AsrManagerCallback{
}
