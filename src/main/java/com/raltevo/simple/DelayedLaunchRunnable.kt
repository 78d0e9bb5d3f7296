package com.raltevo.simple

/**
 * Runs after a tab has opened the screen of [mode]: the tab bar goes back to the home tab, so it
 * shows home again when the user returns.
 */
class DelayedLaunchRunnable(
    private val activity: MainActivity?,
    private val mode: Int,
) : Runnable {
    override fun run() {
        val main = activity ?: return
        // This runs later, when the activity may be gone, so a destroyed activity is left alone.
        if (main.isDestroyed) return
        // The fourth tab is set and the other four cleared, so exactly one tab ends up selected.
        main.setFourthTabSelected(true)
        main.setFirstTabSelected(false)
        main.setSecondTabSelected(false)
        main.setThirdTabSelected(false)
        main.setFifthTabSelected(false)
    }
}
