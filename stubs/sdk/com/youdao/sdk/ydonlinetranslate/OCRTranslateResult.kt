// Stand-in for the Youdao OCR translation SDK's result (com.youdao.sdk.ydonlinetranslate is not
// served by any public repository): the lines of text read in an image, each with its box in the
// image's pixels and its translation.
package com.youdao.sdk.ydonlinetranslate

import android.graphics.Rect

class OCRTranslateResult(
    val from: String,
    val to: String,
    val regions: List<Region>,
) {
    /** One line of text in the image: where it is, what it says and its translation. */
    class Region(val boundingBox: Rect, val context: String, val tranContent: String)

    /** All lines read in the image, one a line. */
    val sourceText: String get() = regions.joinToString("\n") { it.context }

    /** All translations, one a line, in the order of the lines read. */
    val translatedText: String get() = regions.joinToString("\n") { it.tranContent }
}
