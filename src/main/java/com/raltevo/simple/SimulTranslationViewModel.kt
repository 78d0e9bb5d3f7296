package com.raltevo.simple

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raltevo.simple.bean.Language

/** The simultaneous interpretation screen's language pair, which its views observe. */
class SimulTranslationViewModel : ViewModel() {
    /**
     * Both hold null until a language is first set.
     */
    val sourceLiveData = MutableLiveData<Language>()
    val targetLiveData = MutableLiveData<Language>()
}
