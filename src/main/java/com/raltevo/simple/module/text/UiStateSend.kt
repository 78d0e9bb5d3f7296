package com.raltevo.simple.module.text

import com.raltevo.simple.MutableStateValue

/** Sets the screen's next UI event. */
internal fun MutableStateValue<UiEvent>.send(value: UiEvent) = setValue(value)
