package com.raltevo.simple

/** The camera and storage permission-denied dialogs' callback: open the settings or leave. */
typealias CameraDialogListener = FragmentDismissCallback
/**
 * The same type as CameraDialogListener, so one listener can serve both dialogs.
 */
typealias StorageDialogListener = FragmentDismissCallback

/** Binds the camera once the camera provider is ready, as ActionRunnable's camera case does. */
typealias CameraProviderListener = ActionRunnable
