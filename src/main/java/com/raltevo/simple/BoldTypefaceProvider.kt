/*
 * Returns the default bold typeface for any font path, including null.
 */
package com.raltevo.simple

import android.graphics.Typeface

class BoldTypefaceProvider : TypefaceProvider() {
    override fun getTypeface(fontPath: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
