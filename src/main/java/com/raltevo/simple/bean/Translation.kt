/*
 * Holds one translated text string, as listed in TranslatorResultBean.
 */
package com.raltevo.simple.bean

data class Translation(val translatedText : String)
