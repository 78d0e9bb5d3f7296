/*
 * Event carrying an integer code and an optional untyped payload, null unless given.
 */
package com.raltevo.simple.event

data class MsgAnyEvent(val code: Int, val any: Any? = null)
