/*
 * Contract for objects offering a no-argument initialize step.
 */
package com.raltevo.simple;

public interface Initializable {
    void initialize();
}
