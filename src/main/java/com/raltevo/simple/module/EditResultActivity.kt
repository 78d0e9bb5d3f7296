/*
 * Reads the TranslateShowBean once in initData, then fills the source and translation text views
 * and wires the four image buttons. getShowBean exposes the bean to code that holds the activity.
 * The copy, full-screen and share actions act on the translated text.
 */
package com.raltevo.simple.module

import android.os.Bundle
import androidx.core.view.ViewCompat
import com.raltevo.simple.ActivityEditResultBinding
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.EditResultClickListener
import com.raltevo.simple.EditResultClickListener2
import com.raltevo.simple.InsetsListener
import com.raltevo.simple.bean.TranslateShowBean
import com.universal.translator.R

/**
 * Shows a text and its translation (a TranslateShowBean under the extra "extra_name") with copy,
 * share and full-screen buttons for the translation.
 */
class EditResultActivity : BaseBindingActivity<ActivityEditResultBinding>(R.layout.activity_edit_result) {

    private var showBean: TranslateShowBean? = null

    fun getShowBean(): TranslateShowBean? = showBean

    override fun initData(savedInstanceState: Bundle?) {
        // With no extra, showBean stays null: both text views show nothing and the share button
        // does nothing.
        showBean = intent?.getParcelableExtra("extra_name")
        // Without a binding it returns before any inset handler or click listener is set.
        val binding = binding ?: return
        ViewCompat.setOnApplyWindowInsetsListener(binding.view1, InsetsListener(binding.view1, 0))
        binding.textView1.text = showBean?.source
        binding.textView2.text = showBean?.target
        binding.imageView1.setOnClickListener(EditResultClickListener(this, 0))
        binding.imageView2.setOnClickListener(EditResultClickListener(this, 1))
        binding.imageView3.setOnClickListener(EditResultClickListener2(this, 1))
        binding.imageView4.setOnClickListener {
            // Only the translated text is shared, not the source.
            showBean?.let { AppContextHolder.shareText(this, it.target) }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
