// Stand-in for the Youdao streaming speech SDK's session parameters (com.youdao.ydasr is not served
// by any repository): the language pair and the audio format the recognizer is told about.
package com.youdao.ydasr

class AsrParams(
    var from: String,
    var to: String,
    var appKey: String = "",
    var recordRate: Int = 16000,
    var channel: Int = 1,
    var format: String = "wav",
    var transPattern: String = "stream",
)
