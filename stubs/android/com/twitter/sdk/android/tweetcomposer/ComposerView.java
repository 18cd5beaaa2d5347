// Stand-in for Twitter Kit's ComposerView, the tweet composer's layout: a text field whose tweet
// goes to the composer callbacks in K1.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public a_2.a_3 K1;
    private final EditText tweetText;

    public ComposerView(Context context) {
        this(context, null);
    }

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tweetText = new EditText(context);
        addView(tweetText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getTweetText() {
        return tweetText.getText().toString();
    }
}
