package com.raltevo.simple

import android.content.Context
import android.net.Uri
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Receives the OAID once it is known (null when the device offers none). */
interface OaidListener {
    fun onGetOaid(oaid: String?)
}

object ThreadPools {
    /**
     * Unbounded: a new thread is made when none is idle, and idle threads end after a minute.
     */
    @JvmField
    val executor: Executor = Executors.newCachedThreadPool()
}

/**
 * Looks the OAID up off the caller's thread and hands it to the listener: the OAID that vivo's
 * identifier provider holds, or null where the phone has none.
 */
class OaidFetchTask(private val context: Context, private val listener: OaidListener) : Runnable {
    override fun run() {
        val oaid = try {
            // Only the first row's "value" is read; a missing column throws and, like any failure,
            // gives null.
            context.contentResolver.query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null)
                ?.use { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("value")) else null }
        } catch (e: Exception) {
            null
        }
        // Called on this task's thread, not the caller's.
        listener.onGetOaid(oaid)
    }
}
