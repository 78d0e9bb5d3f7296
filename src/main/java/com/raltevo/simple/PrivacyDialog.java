/*
 * A modal dialog that shows privacy text with two tappable titles and agree and reject buttons.
 * The constructor makes it impossible to dismiss by touch or cancel. onCreate inflates the layout
 * and finds the three views, and onStart builds the text and wires the clicks, so the views must
 * already exist when onStart runs. Each tappable title opens WebClientActivity with a bundle
 * holding a url and a title. Button clicks go to DispatchClickListener and ClickRouter, which each
 * receive the dialog itself.
 */
package com.raltevo.simple;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.raltevo.simple.module.setting.WebClientActivity;
import com.universal.translator.R;

public class PrivacyDialog extends Dialog {

    public PrivacyListener listener;
    public AppCompatTextView contentView;
    public AppCompatTextView agreeButton;
    public AppCompatTextView rejectButton;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.TSDialog);
        // Back presses and outside touches cannot close the dialog, so closing depends on the
        // button handlers.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_layout);
        contentView = findViewById(R.id.content);
        agreeButton = findViewById(R.id.agree);
        rejectButton = findViewById(R.id.reject);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both titles are wrapped in 《》 brackets and inserted into the formatted text, so indexOf
        // can find them again to place the spans.
        String book = "《" + getContext().getString(R.string.ts_privacy_policy) + "》";
        String privacy = "《" + getContext().getString(R.string.ts_user_protocol_str) + "》";
        String content = getContext().getString(R.string.ts_privacy_content,
                book,
                privacy);
        SpannableString spannableString = new SpannableString(content);
        // indexOf returns -1 if the formatted string lacks a title, and setSpan would then throw
        // for the negative start.
        int startBook = content.indexOf(book);
        int startPrivacy = content.indexOf(privacy);
        UrlClickSpan clickBook = new UrlClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showBook(getContext());
            }
        };
        UrlClickSpan clickPrivacy = new UrlClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPrivacy(getContext());
            }
        };
        spannableString.setSpan(clickBook, startBook, startBook + book.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickPrivacy, startPrivacy, startPrivacy + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spannableString);
        // The movement method is needed for the spans in the text to receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // onStart can run more than once; each run rebuilds the text and replaces both button
        // listeners.
        agreeButton.setOnClickListener(new DispatchClickListener(this));

        rejectButton.setOnClickListener(new ClickRouter(this));
    }


    /**
     * Opens the user agreement URL titled with the user protocol string, while showBook opens the
     * privacy policy URL.
     */
    private void showPrivacy(final Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", context.getResources().getString(R.string.ts_user_agreement_url));
        bundle.putString("title", context.getString(R.string.ts_user_protocol_str));
        WebClientActivity.start(context, bundle);
    }

    private void showBook(final Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", context.getResources().getString(R.string.ts_privacy_policy_url));
        bundle.putString("title", context.getString(R.string.ts_privacy_policy));
        WebClientActivity.start(context, bundle);
    }

    /**
     * Callback for the two choices; nothing in this class invokes it.
     */
    public interface PrivacyListener {
        void onAgree();

        void onReject();
    }
}
