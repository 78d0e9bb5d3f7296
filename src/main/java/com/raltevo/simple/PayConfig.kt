package com.raltevo.simple

/**
 * Pay settings with defaults: logging off, anti-fraud on, DefaultEnvironment, and no navigator, UI
 * bridge or push settings.
 */
data class PayConfig(
    val logEnable: Boolean = false,
    val environment: PayEnvironment? = DefaultEnvironment,
    val initAntiFraud: Boolean = true,
    val navigator: ((String) -> Unit)? = null,
    val uiBridge: (() -> Unit)? = null,
    val pushConfig: PushSettings? = null,
) {
    /** The UI hook the pay module shows its dialogs through. */
    val dialogFactory: (() -> Unit)? get() = uiBridge
}
