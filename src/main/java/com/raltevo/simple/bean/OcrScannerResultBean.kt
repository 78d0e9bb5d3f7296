/*
 * OCR result: detected language, orientation, text regions and text angle.
 */
package com.raltevo.simple.bean

import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult.Region

data class OcrScannerResultBean(
    val language: String,
    val orientation: String,
    val regions: List<Region>,
    val textAngle: Double
)
