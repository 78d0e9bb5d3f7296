package com.raltevo.simple

/** Stands for null where a slot must tell a null value from "nothing yet". */
@JvmField
val NULL = Symbol("NULL")

/** The same marker where a flow operator waits for its first value. */
@JvmField
val NullSentinel = NULL
