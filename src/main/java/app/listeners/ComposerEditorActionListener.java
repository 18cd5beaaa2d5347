/*
 * Handles an editor action on a text field by reading the composer's current tweet text and
 * passing it to the listener held in the composer's K1 field, through its a method.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    public final ComposerView composer;

    public ComposerEditorActionListener(final ComposerView composer) {
        this.composer = composer;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        final ComposerView composer = this.composer;
        final com.twitter.sdk.android.tweetcomposer.a_2.a_3 listener = composer.K1;
        // K1 must hold a b_2, or the cast on the next line throws ClassCastException.
        final String tweetText = composer.getTweetText();
        ((com.twitter.sdk.android.tweetcomposer.a_2.b_2) listener).a(tweetText);
        // Returning true marks the action as consumed for every action id and key event, neither
        // of which is read.
        return true;
    }
}
