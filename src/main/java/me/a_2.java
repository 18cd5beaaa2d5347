/*
 * Formats an EditText's text against a list of rules as the user types: each slot rule takes one
 * accepted input character and each Character rule adds fixed text. afterTextChanged runs apply(),
 * writes the formatted text back while the editing flag blocks the nested callback, passes
 * completeness, the typed characters and the shown text to the value listener, then forwards to
 * the wrapped TextWatcher. Gaining focus on an empty field with autocomplete set runs the same
 * pass.
 */
package me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import k3.h_2;

/**
 * A masked text listener under its shrunk name: it rewrites what is typed into the mask's rules
 * (k3.h_2.c), adding the mask's fixed text and dropping characters that fit no slot.
 */
public final class a_2 implements TextWatcher, View.OnFocusChangeListener {
    public final String format;
    /**
     * Holds h_2.Slot objects and Character objects; apply() casts every non-slot rule to
     * Character, so any other element type fails there.
     */
    public final List rules;
    public final boolean autocomplete;
    public final EditText field;
    public final TextWatcher listener;
    public final android.support.v4.media.d_2 valueListener;
    /**
     * True only while afterTextChanged replaces the text, because that replace calls
     * afterTextChanged again.
     */
    public boolean editing;

    public a_2(String format, List rules, List customNotations, int affinityStrategy, boolean autocomplete, boolean autoskip,
               EditText field, TextWatcher listener, android.support.v4.media.d_2 valueListener, boolean rightToLeft, int defaults) {
        this.format = format;
        this.rules = rules;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    /** The text as the mask shows it, and the typed characters alone. */
    public String[] apply(String text) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int next = 0;
        for (Object rule : rules) {
            if (rule instanceof h_2.Slot) {
                // Characters this slot rejects are skipped and dropped; if none is left,
                // formatting stops at this slot.
                while (next < text.length() && !((h_2.Slot) rule).accepts(text.charAt(next))) {
                    next++;
                }
                if (next == text.length()) {
                    break;
                }
                formatted.append(text.charAt(next));
                extracted.append(text.charAt(next));
                next++;
            } else {
                // Fixed text is shown once something follows it, and skipped when typed.
                if (next == text.length() && !autocomplete) {
                    break;
                }
                // A typed fixed character is consumed; otherwise the fixed character is inserted
                // without consuming input, e.g. rules slot, '-', slot with text "12", where both
                // slots accept the digits, give "1-2" shown and "12" typed.
                if (next < text.length() && text.charAt(next) == (Character) rule) {
                    next++;
                } else if (next == text.length()) {
                    break;
                }
                formatted.append((char) (Character) rule);
            }
        }
        return new String[]{formatted.toString(), extracted.toString()};
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String[] result = apply(s.toString());
        // The text is replaced only when formatting changed it, so an already formatted text
        // causes no edit.
        if (!result[0].equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), result[0]);
            editing = false;
        }
        if (valueListener != null) {
            int slots = 0;
            for (Object rule : rules) {
                if (rule instanceof h_2.Slot) {
                    slots++;
                }
            }
            // Complete means every slot got a character, e.g. 2 of 3 slots filled reports false.
            valueListener.onTextChanged(result[1].length() == slots, result[1], result[0]);
        }
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && autocomplete && field.getText().length() == 0) {
            afterTextChanged(field.getText());
        }
    }
}
