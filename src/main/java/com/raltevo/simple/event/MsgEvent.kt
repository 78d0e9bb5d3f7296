/*
 * Event carrying an integer code and an account string that callers may omit.
 */
package com.raltevo.simple.event

data class MsgEvent(val code: Int, val account: String = "")
