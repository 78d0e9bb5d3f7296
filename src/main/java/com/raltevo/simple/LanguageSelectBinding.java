package com.raltevo.simple;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_language_layout, the language picker sheet, under the names the picker dialogs
 * read: a title bar, the current language, a search field, the language list, and the panels
 * shown when a search finds nothing or the network fails.
 */
public abstract class LanguageSelectBinding extends ViewDataBinding {
    /** The sheet; the dialogs set its height. */
    @NonNull public final LinearLayout layoutResult;
    /** Closes the dialog. */
    @NonNull public final AppCompatImageView speakButton;
    /** Title: source or target language. */
    @NonNull public final AppCompatTextView targetText;
    /** The current language. */
    @NonNull public final AppCompatTextView sourceText;
    /**
     * The search field.
     */
    @NonNull public final AppCompatEditText editText;
    /**
     * Visible only while the trimmed search text is non-empty (LanguageSearchWatcher).
     */
    @NonNull public final AppCompatImageView clearButton;
    /** Shown beside the search field while it holds text. */
    @NonNull public final AppCompatTextView titleText;
    /**
     * The language list.
     */
    @NonNull public final RecyclerView historyList;
    /**
     * The same LinearLayout as emptyLayout, so hiding either hides the no-results panel.
     */
    @NonNull public final LinearLayout layoutTop;
    @NonNull public final LinearLayout emptyLayout;
    /**
     * The same image as emptyIcon.
     */
    @NonNull public final AppCompatImageView copyButton;
    @NonNull public final AppCompatImageView emptyIcon;
    /**
     * The same LinearLayout as netErrorLayout.
     */
    @NonNull public final LinearLayout layoutBottom;
    @NonNull public final LinearLayout netErrorLayout;
    /**
     * The same image as netErrorIcon.
     */
    @NonNull public final AppCompatImageView shareButton;
    @NonNull public final AppCompatImageView netErrorIcon;

    /**
     * Parameters come in alphabetical id order. Each field holds the view assigned below, not the
     * view its name suggests: speakButton is the close icon, targetText the title and titleText
     * the cancel text.
     */
    public LanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText dialogLanguageEtSearch, AppCompatImageView dialogLanguageIvClear,
            AppCompatImageView dialogLanguageIvClose, AppCompatImageView dialogLanguageIvEmpty,
            AppCompatImageView dialogLanguageIvNetError, LinearLayout dialogLanguageLlEmpty,
            LinearLayout dialogLanguageLlNetError, LinearLayout dialogLanguageRoot, RecyclerView dialogLanguageRv,
            AppCompatTextView dialogLanguageTvCancel, AppCompatTextView dialogLanguageTvCurrent,
            AppCompatTextView dialogLanguageTvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutResult = dialogLanguageRoot;
        this.speakButton = dialogLanguageIvClose;
        this.targetText = dialogLanguageTvTitle;
        this.sourceText = dialogLanguageTvCurrent;
        this.editText = dialogLanguageEtSearch;
        this.clearButton = dialogLanguageIvClear;
        this.titleText = dialogLanguageTvCancel;
        this.historyList = dialogLanguageRv;
        this.layoutTop = dialogLanguageLlEmpty;
        this.emptyLayout = dialogLanguageLlEmpty;
        this.copyButton = dialogLanguageIvEmpty;
        this.emptyIcon = dialogLanguageIvEmpty;
        this.layoutBottom = dialogLanguageLlNetError;
        this.netErrorLayout = dialogLanguageLlNetError;
        this.shareButton = dialogLanguageIvNetError;
        this.netErrorIcon = dialogLanguageIvNetError;
    }
}
