/*
 * Request body pairing an integer unSignChannel with an agreementNo string.
 */
package com.raltevo.simple.bean

data class UnSignByAgreementRequestBody (val unSignChannel : Int,
                                         val agreementNo : String)
