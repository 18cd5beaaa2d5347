// Stand-in for Twitter Kit's ObservableScrollView: a ScrollView that tells a listener (a_2) it scrolled.
package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scroll listener; the app's MultiCallback declares it and implements no method of it. */
    public interface a_2 {
    }
}
