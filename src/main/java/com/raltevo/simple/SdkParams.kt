/*
 * Immutable bundle of package, version and channel values plus tk and ch, whose toString labels
 * itself Params.
 */
package com.raltevo.simple

data class SdkParams(
    val pkg: String,
    val versionCode: Int,
    val versionName: String,
    val phoneChannel: String,
    val tk: String,
    val ch: String,
) {

    override fun toString(): String =
        "Params(pkg=$pkg, versionCode=$versionCode, versionName=$versionName, phoneChannel=$phoneChannel, tk=$tk, ch=$ch)"
}
