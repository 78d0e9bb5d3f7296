package com.raltevo.simple

/** The pay server a build talks to. */
interface PayEnvironment

object DefaultEnvironment : PayEnvironment

enum class DebugEnvironment : PayEnvironment {
    LOCAL, DEBUG;

    companion object {
        /**
         * The same constant as DEBUG.
         */
        val debug = DEBUG
    }
}

/** Push settings a PayConfig may carry. */
class PushSettings

object DebugFlags {
    var isDebugged = false
}
