package com.raltevo.simple

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.universal.translator.R

/** Base of the app's own dialogs: an AppCompat dialog with the app's dialog theme. */
open class ThemedDialog(context: Context, themeResId: Int = R.style.CustomDialog) : AppCompatDialog(context, themeResId)
