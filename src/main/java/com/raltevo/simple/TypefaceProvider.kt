package com.raltevo.simple

import android.graphics.Typeface

/** Gives the typeface for a font path. */
abstract class TypefaceProvider {
    /**
     * The result is non-null, so a typeface must be returned even for a null path.
     */
    abstract fun getTypeface(fontPath: String?): Typeface
}
