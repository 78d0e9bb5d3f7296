/*
 * Supplies a fresh DefaultSettings instance each time it is invoked.
 */
package com.raltevo.simple

object DefaultSettingsFactory : () -> DefaultSettings {
    override fun invoke() = DefaultSettings()
}
