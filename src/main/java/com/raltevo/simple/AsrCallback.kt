package com.raltevo.simple

/**
 * What the speech recognizer tells a screen, on the main thread. The simultaneous screen takes the
 * onAsr* names, the voice screen the short ones; each of the former hands on to the latter.
 */
interface AsrCallback {
    /** Recording has begun. */
    fun onAsrBegin() = onReady()

    /**
     * The running sentence so far: its text and its translation; isDrop tells that the sentence is
     * finished, so the next result starts a new one.
     */
    fun onAsrPartialResult(srcLng: String, dstLng: String, isDrop: Boolean) = onResult(srcLng, dstLng, isDrop)

    /** A finished sentence and the service's action for it. */
    fun onAsrFinalResult(text: String, action: String?) = onComplete(text, action)

    /** The stream is over (stopped, ended by the service, or failed). */
    fun onAsrStop()

    fun onReady() {}

    fun onResult(text: String?, json: String?, end: Boolean) {}

    fun onComplete(text: String?, json: String?) {}
}

/** A screen's handle on speech recognition. */
interface VoiceManager {
    /** The source and target language codes of the next recording. */
    fun setLanguages(languages: Array<String>)

    fun startRecording()

    fun stopRecording()

    fun start() = startRecording()

    fun stop() = stopRecording()

    /** The permissions are in: the recognizer keeps each recording's audio in the app's files. */
    fun start(activity: android.app.Activity)

    fun saveRecord(activity: android.app.Activity) = start(activity)

    fun onStoragePermissionGranted(activity: android.app.Activity) = start(activity)

    fun onDestroy()
}
