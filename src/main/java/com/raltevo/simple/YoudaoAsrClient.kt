/*
 * Streams recorded audio to a speech-translation websocket service and turns its JSON replies into
 * calls on the manager callback. buildUrl assembles a signed, encrypted query string and stores
 * the full endpoint in serviceUrl, so it has to run before serviceUrl is read. Audio goes through
 * the current session only while its state is 1, and socketListener detaches itself from the
 * session on each close, failure or non-success reply before reporting an end or error.
 */
package com.raltevo.simple

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.google.gson.Gson
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import okio.ByteString.Companion.toByteString
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

class YoudaoAsrClient(val appContext: Context, managerCallback: AsrManagerCallback, val asrParams: AsrParams) : BaseAsrEngine(managerCallback, asrParams) {
    lateinit var serviceUrl: String
    var session: AsrSession? = null

    /**
     * Reply codes pick the outcome: SUCCESS forwards the result, END_MSG_MISSING counts as a
     * normal end, and any other code ends with the matching error.
     */
    val socketListener = object : AsrSocketListener {
        override fun onMessage(text: String?) {
            // Null or empty frames are skipped before JSON parsing.
            if (text.isNullOrEmpty()) return
            val result = Gson().fromJson(text, AsrResult::class.java)
            // Results are tagged with the requested source language before being forwarded.
            result.lang = asrParams.from
            if (result.errorCode == AsrResultCode.SUCCESS.code) {
                callback.onAsrResult(result)
            } else if (result.errorCode == AsrResultCode.END_MSG_MISSING.code) {
                val current = session
                current?.detach(this)
                callback.onAsrEnd()
            } else {
                val current = session
                current?.detach(this)
                callback.onAsrError(AsrResultCode.getEnumByCode(result.errorCode))
            }
        }

        // A server close is reported as a normal end, after detaching.
        override fun onClosed(code: Int, reason: String) {
            val current = session
            current?.detach(this)
            callback.onAsrEnd()
        }

        // Every transport failure maps to INTERNAL_CONNECT_FAILED, whatever the error text.
        override fun onFailure(error: String) {
            val current = session
            current?.detach(this)
            callback.onAsrError(AsrResultCode.INTERNAL_CONNECT_FAILED)
        }
    }

    fun buildUrl() {
        // Seconds since the epoch; this value goes into both the sign input and curtime, as the
        // uuid goes into both the sign input and salt.
        val timeStamp = System.currentTimeMillis() / 1000
        val uuid = UUID.randomUUID().toString()
        val appKey = asrParams.appKey
        val from = asrParams.from
        val to = asrParams.to
        val rateAudio = asrParams.recordRate
        // The sign input concatenates appKey, uuid, timestamp, package name and signature digest,
        // which is then SHA-256 hashed to hex.
        val pkgNameSignDigest =
            appKey + uuid + timeStamp + appContext.packageName + getAppPackageNameSignMd5(appContext)
        val sign = getSHA256(pkgNameSignDigest)
        // Positional arguments: sign lands in the type parameter (emitted as sign=), v4 in
        // signType and the uuid in salt.
        var paramsSortedStr = getParamsSortedStr(
            rateAudio,
            asrParams.channel,
            appKey,
            from,
            to,
            "v1",
            sign,
            "v4",
            uuid,
            timeStamp,
            asrParams.format,
            asrParams.transPattern,
            "Android"
        )
        val baseUrl = "wss://openapi.youdao.com/stream_speech_trans?"

        val salt = ""
        val IV = ""
        val key = DESKeySpec(salt.toByteArray())
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secKey = keyFactory.generateSecret(key)

        // 加密
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        val iv = IvParameterSpec(IV.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, secKey, iv)
        // The whole query string is encrypted with DES/CBC/PKCS5Padding, then Base64-encoded
        // without line breaks and URL-encoded so it can sit after the ? in the websocket URL.
        val desEncrypt = cipher.doFinal(paramsSortedStr.toByteArray())
        paramsSortedStr =
            URLEncoder.encode(Base64.encodeToString(desEncrypt, Base64.NO_WRAP), "UTF-8")
        serviceUrl = baseUrl + "" + paramsSortedStr + ""
    }

    override fun sendAudio(data: ByteArray) {
        // Audio is dropped unless a session exists and its state is 1; the array is copied so the
        // caller can reuse its buffer.
        val current = session ?: return
        if (current.state != 1) return
        current.write(data.copyOf().toByteString())
    }

    private fun getParamsSortedStr(
        rate: Int,
        channel: Int,
        appId: String,
        from: String,
        to: String,
        version: String,
        type: String,
        signType: String,
        salt: String,
        curTime: Long,
        format: String,
        transPattern: String,
        osType: String
    ): String {
        // Fields are appended in a fixed order without per-value encoding; version fills both
        // version and sdkVersion.
        val paramsBuilder = StringBuilder()
        paramsBuilder.apply {
            append("rate=").append(rate).append("")
            append("&channel=").append(channel)
            append("&appKey=").append(appId)
            append("&from=").append(from).append("")
            append("").append(to).append("")
            append("&version=").append(version).append("")
            append("&sdkVersion=").append(version).append("")
            append("&sign=").append(type).append("")
            append("&signType=").append(signType).append("")
            append("&salt=").append(salt).append("")
            append("&curtime=").append(curTime)
            append("&format=").append(format)
            append("&transPattern=").append(transPattern)
            append("&osType=").append(osType)
        }
        return paramsBuilder.toString()
    }

    /**
     * 获取 SHA256 编码
     */
    private fun getSHA256(str: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(str.toByteArray())
        // Each byte becomes two lowercase hex digits, negative bytes included (-1 gives ff), so
        // the result is 64 characters.
        return messageDigest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * 获取应用包名签名摘要
     */
    private fun getAppPackageNameSignMd5(context: Context): String {
        val str = ""
        val info = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // Throws NullPointerException when the package info has no signatures array; an empty
        // array yields an empty string.
        val signatures = info.signatures!!
        if (!signatures.isNotEmpty()) {
            return ""
        }
        // Only the first signature is digested.
        val digest = MessageDigest.getInstance(str).digest(signatures.first().toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}
