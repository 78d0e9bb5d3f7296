/*
 * Request body whose single field is the openId string.
 */
package com.raltevo.simple.bean

data class UpdateNoticeReadAllRequestBody (val openId : String)
