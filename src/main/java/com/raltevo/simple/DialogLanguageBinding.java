/*
 * Adds no members: the constructor hands the binding component, root, local field count and twelve
 * views of the language sheet to TextTranslationBinding in the order it receives them.
 */
package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of dialog_language_layout as the type LanguageChoiceDialog holds.
 */
public abstract class DialogLanguageBinding extends TextTranslationBinding {
    /**
     * The twelve views come sorted by field name, not by layout position;
     * DialogLanguageLayoutBinding maps its slots onto this order.
     */
    public DialogLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText dialogLanguageEtSearch, AppCompatImageView dialogLanguageIvClear,
            AppCompatImageView dialogLanguageIvClose, AppCompatImageView dialogLanguageIvEmpty,
            AppCompatImageView dialogLanguageIvNetError, LinearLayout dialogLanguageLlEmpty,
            LinearLayout dialogLanguageLlNetError, LinearLayout dialogLanguageRoot, RecyclerView dialogLanguageRv,
            AppCompatTextView dialogLanguageTvCancel, AppCompatTextView dialogLanguageTvCurrent,
            AppCompatTextView dialogLanguageTvTitle) {
        // Order matters here: swapping two views of the same type would still compile but bind the
        // wrong view.
        super(_bindingComponent, _root, _localFieldCount, dialogLanguageEtSearch, dialogLanguageIvClear, dialogLanguageIvClose,
                dialogLanguageIvEmpty, dialogLanguageIvNetError, dialogLanguageLlEmpty, dialogLanguageLlNetError,
                dialogLanguageRoot, dialogLanguageRv, dialogLanguageTvCancel, dialogLanguageTvCurrent,
                dialogLanguageTvTitle);
    }
}
