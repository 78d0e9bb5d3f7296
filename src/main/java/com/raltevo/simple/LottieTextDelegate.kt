package com.raltevo.simple

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/**
 * Lottie's TextDelegate with its replacements in [textMap]: a text layer showing a key of the map
 * shows the mapped text instead.
 */
class LottieTextDelegate(val animationView: LottieAnimationView?) : TextDelegate(animationView) {
    val textMap = HashMap<String, String>()

    /**
     * A text not in textMap is returned as is, so the layer keeps its own text.
     */
    override fun getText(input: String): String = textMap[input] ?: input
}
