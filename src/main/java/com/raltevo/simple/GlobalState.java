package com.raltevo.simple;

/**
 * Two static fields shared process-wide, with no locking around them.
 */
public class GlobalState {

    public static SharedComponent sharedInstance;
    public static boolean initialized;

}
