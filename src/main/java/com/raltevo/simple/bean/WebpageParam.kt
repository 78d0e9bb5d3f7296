package com.raltevo.simple.bean

/**
 * What the webpage translation script asks the page for through jsCreator.getParams(): the
 * language pair, who is asking and which app; langTo follows the target language the user picks.
 */
data class WebpageParam(
    val from: String,
    var langTo: String,
    val openId: String?,
    val cUuid: String?,
    val appVersion: String,
    val pkgName: String,
)
