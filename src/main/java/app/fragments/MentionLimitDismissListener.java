package app.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import com.soltator.fragments.DecimalReviewFragment;

/**
 * Closing the "no characters left" alert cuts the review text back to the length limit.
 */
public class MentionLimitDismissListener implements DialogInterface.OnDismissListener {
    public final DecimalReviewFragment fragment;
    public final String text;

    public MentionLimitDismissListener(DecimalReviewFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EditText notes = fragment.notesText;
        notes.setText(text.substring(0, 512));
        notes.setSelection(notes.getText().length());
    }
}
