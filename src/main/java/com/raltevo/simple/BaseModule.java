/*
 * Implements ModuleContract without adding or overriding any member.
 */
package com.raltevo.simple;

public class BaseModule implements ModuleContract {
}
