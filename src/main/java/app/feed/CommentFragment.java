package app.feed;

import android.app.Activity;
import android.view.View;

import com.soltator.restmanager.jsonModels.CommentBasic;

import app.listeners2.ActionClickListener;

/**
 * One comment row of a comment screen; a tap hands the comment to the host screen.
 */
public class CommentFragment {
    public final Activity host;

    public CommentFragment(Activity host) {
        this.host = host;
    }

    public void bind(View row, CommentBasic comment) {
        row.setOnClickListener(new ActionClickListener(this, comment, 13));
    }
}
