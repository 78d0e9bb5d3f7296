/*
 * Builds a simple dialog view in code. The setters store the message, button text and listener,
 * and onCreate lays them out in a vertical LinearLayout when the dialog is created. A click on the
 * button goes through DialogButtonClickListener, which is given this dialog.
 */
package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The pay module's message dialog: a message and one button; the button runs its listener, if
 * any, and closes the dialog.
 */
class AlertDialogBuilder(context: Context) : ThemedDialog(context) {
    private var message: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var buttonListener: View.OnClickListener? = null

    /**
     * Returns this so calls can chain. Values set after onCreate has run do not reach the views,
     * which were built from the earlier values.
     */
    fun setMessage(message: CharSequence?): AlertDialogBuilder {
        this.message = message
        return this
    }

    fun setDescription(description: CharSequence?): AlertDialogBuilder = setMessage(description)

    /**
     * A null text falls back to the pay module's ok string in onCreate.
     */
    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener?): AlertDialogBuilder {
        buttonText = text
        buttonListener = listener
        return this
    }

    fun setOkButton(text: CharSequence?, listener: View.OnClickListener?) = setPositiveButton(text, listener)

    fun setActionButton(text: CharSequence?, listener: View.OnClickListener?) = setPositiveButton(text, listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One padding value is used on all four sides of the layout and as the gap above the
        // button.
        val padding = ScreenUtils.dpToPx(20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { text = message })
        root.addView(TextView(context).apply {
            text = buttonText ?: context.getString(com.tools.pay.R.string.ok)
            gravity = Gravity.END
            setPadding(0, padding, 0, 0)
            setOnClickListener(DialogButtonClickListener(buttonListener, this@AlertDialogBuilder, 0))
        })
        setContentView(root)
    }

    companion object {
        /**
         * Lets Java call the setter as a static method that takes the dialog.
         */
        @JvmStatic
        fun setMessage(dialog: AlertDialogBuilder, message: CharSequence?): AlertDialogBuilder = dialog.setMessage(message)
    }
}
