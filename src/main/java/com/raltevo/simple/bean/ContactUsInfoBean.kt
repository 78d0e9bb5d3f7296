package com.raltevo.simple.bean

/** The customer-service contact the translator service gives: the phone number and a remark (its hours). */
data class ContactUsInfoBean(val phone: String?, val remark: String?)
