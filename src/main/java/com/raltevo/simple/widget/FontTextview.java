/*
 * Text view that reads a font path and a font source from XML attributes. Whenever the source
 * equals "asset", each setText call loads the typeface from the app assets at that path before the
 * text is applied.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvavel.translate.R;

public class FontTextview extends AppCompatTextView {
    public String fontPath;
    public String fontSource;

    public FontTextview(@NonNull Context context) {
        this(context, null);
    }

    public FontTextview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Index 0 is read as the font path and index 1 as the font source; when attrs is null
            // both fields stay null.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextview);
            fontPath = typedArray.getString(0);
            fontSource = typedArray.getString(1);
            typedArray.recycle();
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Checked on every setText, including any call made from the superclass constructor before
        // these fields are assigned. At that point fontSource is null, TextUtils.equals returns
        // false, and the default typeface stays. Each match creates a new Typeface from the asset
        // file.
        if (TextUtils.equals("asset", fontSource)) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        }
        super.setText(text, type);
    }
}
