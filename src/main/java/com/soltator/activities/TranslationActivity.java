/*
 * Shows the original text at once with a "translating" placeholder, then replaces the placeholder
 * with the translator's result or a not-available message.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import app.listeners2.TranslationBaseActivity;
import app.navigation.LanguageUtils;
import app.navigation.TranslationList;
import soltator.web.app.R;
import translator.BingTranslator;

/**
 * A review's text (BUNDLE_KEY_TEXT_TO_TRANSLATE, in language BUNDLE_KEY_FROM) and, under it, the
 * translator's answer in the user's language. Injection comes from TranslationBaseActivity.
 */
public class TranslationActivity extends TranslationBaseActivity {

    public TextView translatedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        String text = getIntent().getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE");
        ((TextView) findViewById(R.id.original_text)).setText(text);
        translatedText = findViewById(R.id.translated_text);
        translatedText.setText(R.string.translating);
        // The target language is picked from the translator's supported-language list, localized
        // for the user.
        LanguageUtils.LanguageOption into = new LanguageUtils.LanguageOption(0);
        into.code = LanguageUtils.pickLocalizedLanguage(LanguageUtils.getBingSupportedLanguages());
        new BingTranslator().translate(text, getIntent().getStringExtra("BUNDLE_KEY_FROM"), new TranslationList(into), new BingTranslator.Callback() {
            @Override
            public void onTranslated(String translation) {
                // The text is posted with runOnUiThread, so the TextView is touched only on the UI
                // thread whatever thread the callback runs on.
                runOnUiThread(() -> translatedText.setText(translation));
            }

            @Override
            public void onFailure(Exception e) {
                // On any failure a fixed message replaces the placeholder, and the exception is
                // not shown.
                runOnUiThread(() -> translatedText.setText(R.string.translation_not_available));
            }
        });
    }
}
