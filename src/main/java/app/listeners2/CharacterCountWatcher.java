/*
 * Text watcher for the tweet editor: after each edit it recomputes the characters left from the
 * activity's maxTweetLength and shows that count as a plural string. It enables Done only for text
 * that is not empty and within the limit.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.ShareToTwitterActivity;

import soltator.web.app.R;

/**
 * Keeps the tweet screen's characters-left counter and its Done item in step with the text.
 */
public class CharacterCountWatcher implements TextWatcher {
    public final ShareToTwitterActivity activity;

    public CharacterCountWatcher(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count goes negative once the text runs past the limit; for example, maxTweetLength
        // 280 with 285 characters gives -5, which is shown as is and disables Done.
        int charactersLeft = activity.maxTweetLength - s.length();
        activity.charactersLeftView.setText(activity.getResources().getQuantityString(
                R.plurals.characters_left_plural, charactersLeft, charactersLeft));
        // The Done item can be null, and then only the counter is updated.
        if (activity.doneMenuItem != null) {
            activity.doneMenuItem.setEnabled(s.length() > 0 && charactersLeft >= 0);
        }
    }
}
