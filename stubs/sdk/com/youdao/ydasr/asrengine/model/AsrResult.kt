// Stand-in for the Youdao streaming speech SDK's result message: one message of the speech
// service, as JSON: its error code, and for a recognized sentence its text, its translation and
// whether the sentence is still running (partial) or finished.
package com.youdao.ydasr.asrengine.model

class AsrResult {
    var errorCode: String = ""
    var action: String? = null
    var lang: String? = null
    var result: Sentence? = null

    class Sentence {
        var text: String = ""
        var translation: String = ""
        var partial: Boolean = true
    }
}
