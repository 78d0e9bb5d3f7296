/*
 * Top-level helpers published under one JVM class name: a reflective main-Looper probe, a
 * null-tolerant sum of set hash codes, drawing a Drawable into given bounds, coroutine-context job
 * checks, a cached ANDROID_ID lookup, an MD5 hex digest and a guarded submit of an OAID fetch task
 * to a shared executor. The only state they share is the ANDROID_ID value kept in DeviceIdCache.
 */
@file:JvmName("AnalyticsHelper")

package com.raltevo.simple

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.provider.Settings
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job as CoroutineJob

/**
 * Returns true only when getMainLooper is found and returns a non-null Looper.
 */
fun hasMainLooper(): Boolean {
    try {
        return Class.forName("android.os.Looper")
            .getDeclaredMethod("getMainLooper")
            .invoke(null) != null
    } catch (e: ClassNotFoundException) {
    } catch (e: NoSuchMethodException) {
    } catch (e: IllegalAccessException) {
    } catch (e: InvocationTargetException) {
    }

    // 反射失败时视为没有主线程 Looper
    return false
}

/**
 * 若集合中没有元素时，返回结果默认为0
 */
fun hashSetSum(list: Set<*>): Int {
    // Null elements add 0, and the Int sum wraps around on overflow.
    return list.sumBy { it?.hashCode() ?: 0 }
}

fun Drawable.drawWithBounds(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
    // Bounds are set before drawing because a Drawable draws within its current bounds.
    setBounds(left, top, right, bottom)
    draw(canvas)
}

/**
 * 若 [CoroutineContext] 中的 Job 已不再活跃，抛出它的 [CancellationException]
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
public fun CoroutineContext.ensureActive() {
    val job = get(CoroutineJob.Key)
    // A context with no Job counts as active, so nothing is thrown.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

/**
 * 取消 [CoroutineContext] 中的 Job
 */
public fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    get(CoroutineJob.Key)?.cancel(cause)
}

/**
 * Reads through DeviceIdCache.androidId. A null context or a failed or null read caches the empty
 * string, so every later call returns "" without querying Settings again, even with a valid
 * context.
 */
fun getAndroidId(context: Context?): String? {
    var androidId = DeviceIdCache.androidId
    if (androidId == null) {
        if (context != null) {
            try {
                DeviceIdCache.androidId =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (DeviceIdCache.androidId == null) {
            DeviceIdCache.androidId = ""
        }
        androidId = DeviceIdCache.androidId
    }
    return androidId
}

fun String.md5(): String {
    try {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        // Kotlin's toByteArray encodes as UTF-8 by default.
        instance.update(this.toByteArray())
        val digest: ByteArray = instance.digest()
        val sb = StringBuilder()
        for (byte in digest) {
            // OR with -0x100 forces eight hex digits, so substring(6) keeps exactly two,
            // zero-padded; e.g. byte 0x0A gives ffffff0a, then 0a, and byte -1 gives ffffffff,
            // then ff.
            sb.append(Integer.toHexString((byte.toInt() and 0xFF) or -0x100).substring(6))
        }
        val str = sb.toString()
        return str
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    // Reached only when MD5 is unavailable.
    return ""
}

@Synchronized
fun runOnExecutor(
    context: Context?,
    listener: OaidListener?,
) {
    // With a null context or listener nothing is submitted and the listener is never called.
    if (context == null || listener == null) {
        return
    }
    ThreadPools.executor.execute(OaidFetchTask(context, listener))
}

fun tagPrefixed(tag: String): String = "TransportRuntime.$tag"

fun formatLog(tag: String, format: String, arg: Any?) {
    tagPrefixed(tag)
    String.format(format, arg)
}
