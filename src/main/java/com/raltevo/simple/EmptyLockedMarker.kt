package com.raltevo.simple

/** The marks a state flow's collector slot carries, and the factory of state flows. */
object EmptyLockedMarker {
    /** The slot has a collector and no change waiting for it. */
    @JvmField
    val LOCKED = Symbol("NONE")

    /** A change is waiting for the slot's collector. */
    @JvmField
    val UNLOCKED = Symbol("PENDING")

    /** A state flow that starts with [value]. */
    fun <T> createStateFlow(value: T): MutableStateValue<T> = MutableState(value ?: NULL)
}

/** The mark a collector slot gets when it is taken: LOCKED, no change waiting. */
@JvmField
val EmptyLocked: Any = EmptyLockedMarker.LOCKED
