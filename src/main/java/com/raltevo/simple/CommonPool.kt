package com.raltevo.simple

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The shared background pool (the old kotlinx CommonPool): Dispatchers.Default. */
val CommonPool: CoroutineDispatcher get() = Dispatchers.Default
