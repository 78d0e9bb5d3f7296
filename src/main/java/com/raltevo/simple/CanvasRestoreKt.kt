package com.raltevo.simple

import android.graphics.Canvas

// The first and last arguments only mark the start and end of an inlined finally block
fun restoreCanvas(finallyStartDepth: Int, canvas: Canvas, saveCount: Int, finallyEndDepth: Int) {
    // Pops every save made after saveCount; the other two arguments are never read.
    canvas.restoreToCount(saveCount)
}
