package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import soltator.web.app.R;

/**
 * A text input layout that brings its own edit text, with the text read and written on the layout.
 */
public class TextInputLayoutWithEditText extends TextInputLayout {

    public TextInputLayoutWithEditText(Context context) {
        this(context, null);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextInputEditText editText = new TextInputEditText(getContext());
        editText.setInputType(getInputTypeFrom(attrs));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static int getInputTypeFrom(AttributeSet attrs) {
        // The layout's android:inputType goes to the edit text; plain text without one.
        return attrs == null ? android.text.InputType.TYPE_CLASS_TEXT
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", android.text.InputType.TYPE_CLASS_TEXT);
    }

    public String getText() {
        return getEditText() == null ? "" : getEditText().getText().toString();
    }

    public void setText(CharSequence text) {
        if (getEditText() != null) {
            getEditText().setText(text);
        }
    }

    /**
     * Marks the field as wrong: its text and line turn ruby.
     */
    public void setRubyColor() {
        int ruby = ContextCompat.getColor(getContext(), R.color.ruby_bold);
        if (getEditText() != null) {
            getEditText().setTextColor(ruby);
            getEditText().setBackgroundTintList(ColorStateList.valueOf(ruby));
        }
    }
}
