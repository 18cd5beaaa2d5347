/*
 * Builds the about text by appending the feedback link to the info string, then makes only that
 * appended tail clickable.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.views.ClickSpan;

import soltator.web.app.R;

/**
 * About the app: its text ends with a link that writes feedback to the team by email (y5.r_2's
 * ClickSpan case).
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        TextView text = findViewById(R.id.info_text);
        String link = getString(R.string.send_feedback);
        SpannableString spannable = new SpannableString(getString(R.string.info_text) + " " + link);
        // The span starts at the total length minus the link's length, so it covers only the link.
        // For example, 10 info characters, the space and a 13-character link give 24 characters,
        // spanned from 11 to 24.
        spannable.setSpan(new ClickSpan(new y5.r_2(this, 0)), spannable.length() - link.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannable);
        // Without a movement method the TextView does not pass taps to the ClickSpan.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
