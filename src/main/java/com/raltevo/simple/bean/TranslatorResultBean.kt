/*
 * Holds a list of Translation entries, each with translated text.
 */
package com.raltevo.simple.bean

data class TranslatorResultBean(val translations : List<Translation>)
