/*
 * Shows the full language list as its own screen. The title and the current-language line come
 * from the intent, every language is listed, and the one matching the passed code is marked.
 * Closing or tapping any row ends the activity. The list gets its layout manager from
 * LanguageAdapterFactory and its Language row binder from AdapterBinder before the items are set.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.simple.bean.Language
import com.universal.translator.R

/** The extras LanguageSelectDialog opens LanguageListActivity with. */
object LanguageListConst {
    const val SOURCE_TEXT = "source_text"
    const val SELECTED_LANGUAGE_CODE = "selected_language_code"
    const val LANGUAGE_TYPE = "language_type"
}

/** Every language, for LanguageSelectDialog when its caller hands it none. */
class AllLanguagesGetter {
    fun getData(): List<Language> = LanguageList.allLanguages.map { Language(it.language, it.name) }
}

/**
 * The full language list, opened from the current-language line of LanguageSelectDialog: the
 * current language is marked; the close button or a pick closes it.
 */
class LanguageListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_language_layout)
        // 1900 picks the source-language title, and a missing extra defaults to it; any other
        // value shows the target-language title.
        val type = intent.getIntExtra(LanguageListConst.LANGUAGE_TYPE, 1900)
        findViewById<TextView>(R.id.dialogLanguageTvTitle)!!.setText(
            if (type == 1900) R.string.ts_translator_source_language else R.string.ts_translator_target_language)
        findViewById<TextView>(R.id.dialogLanguageTvCurrent)!!.text = intent.getStringExtra(LanguageListConst.SOURCE_TEXT)
        findViewById<View>(R.id.dialogLanguageIvClose)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.dialogLanguageRv)!!
        val adapter = LanguageAdapterFactory.create(list, LinearLayoutManager(this))
        AdapterBinder.bind(adapter, Language::class.java)
        val selected = intent.getStringExtra(LanguageListConst.SELECTED_LANGUAGE_CODE)
        // Every row's flag is set here, so the language whose code equals the extra is marked and
        // all others are cleared.
        adapter.setItems(AllLanguagesGetter().getData().onEach { it.isSelected = it.language == selected })
        adapter.itemClickListener = object : ItemClickListener {
            // A tap only closes the screen; no result is set for the caller.
            override fun onItemClick(view: View, holder: BaseViewHolder, item: Any, position: Int) = finish()
        }
        list.adapter = adapter
    }
}
