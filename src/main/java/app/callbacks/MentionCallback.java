package app.callbacks;

import app.adapters.MentionAdapter;

/**
 * The mention list's listener of a review being written: target is the review fragment that
 * inserts the chosen user (MultiClickListener case 2 does the insert).
 */
public class MentionCallback implements MentionAdapter.OnUserSelectedListener {
    public final Object target;

    public MentionCallback(Object target) {
        this.target = target;
    }
}
