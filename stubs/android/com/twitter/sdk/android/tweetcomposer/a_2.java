// Stand-in for Twitter Kit's composer controller (shrunk name a_2): holds the composer view; its
// callbacks (b_2) post a tweet, which fails since Twitter is not reachable in this build, as does
// loading the user's photo.
package com.twitter.sdk.android.tweetcomposer;

import android.widget.Toast;

public class a_2 {
    public final ComposerView a;

    public a_2(ComposerView view) {
        this.a = view;
        view.K1 = new b_2(this);
        // The composer asks Twitter for the user's photo; Twitter is not reachable, so it fails.
        new app.listeners.ProfilePhotoCallback(this).onFailure(new auth.ApiError("Twitter is not available"));
    }

    /** The composer's callbacks. */
    public interface a_3 {
        /** Posts the tweet text. */
        void a(String tweetText);
    }

    public static class b_2 implements a_3 {
        private final a_2 controller;

        public b_2(a_2 controller) {
            this.controller = controller;
        }

        @Override
        public void a(String tweetText) {
            Toast.makeText(controller.a.getContext(), "Twitter is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
